/*
 * Models the part of the NUnit and mocking API that generated tests call, as a package tree built
 * with TypeBuilder, and finds elements of that tree again by name. defineNunitPackage builds a
 * package "NUnit" with no namespace, holding an Assert class and a Mock class. Mock holds an
 * Object part, Setup, Returns and Verify operations, and nested Times and It classes. The lookup
 * methods walk this same structure from a context object: the package among all contents of the
 * context, classes among the package members or among Mock's features, and operations among a
 * class's features. So the lookups find elements only after the defined package has been placed
 * somewhere below the context.
 */
package com.garvolio.create.sunit.generator.csharp.nunit.codemodel;

import com.google.common.collect.Iterables;
import com.google.common.collect.Iterators;
import com.google.inject.Inject;
import com.garvolio.create.base.generator.core.concepts.InternallyDefinedTypeAnnotation;
import com.syvilia.base.types.ComplexType;
import com.syvilia.base.types.Declaration;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.Part;
import com.syvilia.base.types.TypeBuilder;

import java.util.Objects;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.Functions;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.IteratorExtensions;
import org.eclipse.xtext.xbase.lib.ObjectExtensions;
import org.eclipse.xtext.xbase.lib.Procedures;

/**
 * Library of NUnit standard classes.
 */
public class NUnitLib {
	/**
	 * Each name constant is compared with Objects.equals against element names. Matching is
	 * therefore case-sensitive, and each constant must equal the name given when the element was
	 * defined below.
	 */
	public static final String NUNIT_PACKAGE_NAME = "NUnit";

	public static final String ASSERT_CLASS_NAME = "Assert";

	/**
	 * This constant holds "That", so defineIsTrueMethod and nunitAssertIsTrue both use that
	 * operation name.
	 */
	public static final String IS_TRUE_METHOD_NAME = "That";

	public static final String MOCK_CLASS_NAME = "Mock";

	public static final String SETUP_METHOD_NAME = "Setup";

	public static final String VERIFY_METHOD_NAME = "Verify";

	public static final String RETURNS_METHOD_NAME = "Returns";

	public static final String OBJECT_PART_NAME = "Object";

	public static final String TIMES_CLASS_NAME = "Times";

	public static final String ONCE_METHOD_NAME = "Once";

	public static final String AT_LEAST_METHOD_NAME = "AtLeast";

	public static final String EXACTLY_METHOD_NAME = "Exactly";

	public static final String NEVER_METHOD_NAME = "Never";

	public static final String IT_CLASS_NAME = "It";

	public static final String IS_ANY_METHOD_NAME = "IsAny";

	/**
	 * Both builders are field-injected. An instance created with new rather than through the
	 * injector has null fields, and every define method then fails on first use.
	 */
	@Inject @Extension
	protected TypeBuilder _typeBuilder;

	@Inject @Extension
	protected InternallyDefinedTypeAnnotation _internallyDefinedTypeAnnotation;

	/**
	 * Iterates eAllContents of the context, which covers every descendant at any depth but not the
	 * context itself. It keeps only Package instances and returns the first one named "NUnit" in
	 * traversal order; if there is none, head yields null.
	 */
	public com.syvilia.base.types.Package nunitPackage(final EObject context) {
		final Functions.Function1<com.syvilia.base.types.Package, Boolean> _function = (com.syvilia.base.types.Package it) -> {
			String _name = it.getName();
			return Boolean.valueOf(Objects.equals(NUnitLib.NUNIT_PACKAGE_NAME, _name));
		};
		return IteratorExtensions.<com.syvilia.base.types.Package>head(IteratorExtensions.<com.syvilia.base.types.Package>filter(Iterators.<com.syvilia.base.types.Package>filter(context.eAllContents(), com.syvilia.base.types.Package.class), _function));
	}

	/**
	 * Searches only the direct members of the package, so a class named "Assert" nested deeper is
	 * not found. If nunitPackage returned null, the getMember call throws NullPointerException.
	 */
	public ComplexType nunitAssertClass(final EObject context) {
		final Functions.Function1<ComplexType, Boolean> _function = (ComplexType it) -> {
			String _name = it.getName();
			return Boolean.valueOf(Objects.equals(NUnitLib.ASSERT_CLASS_NAME, _name));
		};
		return IterableExtensions.<ComplexType>head(IterableExtensions.<ComplexType>filter(Iterables.<ComplexType>filter(this.nunitPackage(context).getMember(), ComplexType.class), _function));
	}

	/**
	 * Goes through nunitAssertClass, so each call repeats the full content traversal from the
	 * context. A caller that needs several elements pays for one traversal per lookup.
	 */
	public Operation nunitAssertIsTrue(final EObject context) {
		final Functions.Function1<Operation, Boolean> _function = (Operation it) -> {
			String _name = it.getName();
			return Boolean.valueOf(Objects.equals(NUnitLib.IS_TRUE_METHOD_NAME, _name));
		};
		return IterableExtensions.<Operation>head(IterableExtensions.<Operation>filter(Iterables.<Operation>filter(this.nunitAssertClass(context).getFeatures(), Operation.class), _function));
	}

	/**
	 * The Object part is looked up among Mock's features, keeping only Part instances, so an
	 * operation named "Object" would not be returned.
	 */
	public Part nunitMockObject(final EObject context) {
		final Functions.Function1<Part, Boolean> _function = (Part it) -> {
			String _name = it.getName();
			return Boolean.valueOf(Objects.equals(NUnitLib.OBJECT_PART_NAME, _name));
		};
		return IterableExtensions.<Part>head(IterableExtensions.<Part>filter(Iterables.<Part>filter(this.nunitMockClass(context).getFeatures(), Part.class), _function));
	}

	/**
	 * Searches the package members in the same way as nunitAssertClass. Every Mock-related lookup
	 * passes through here: Object, Setup, Returns, Verify, Times and It, and through the last two
	 * also Exactly, Never and IsAny.
	 */
	public ComplexType nunitMockClass(final EObject context) {
		final Functions.Function1<ComplexType, Boolean> _function = (ComplexType it) -> {
			String _name = it.getName();
			return Boolean.valueOf(Objects.equals(NUnitLib.MOCK_CLASS_NAME, _name));
		};
		return IterableExtensions.<ComplexType>head(IterableExtensions.<ComplexType>filter(Iterables.<ComplexType>filter(this.nunitPackage(context).getMember(), ComplexType.class), _function));
	}

	/**
	 * Times sits among Mock's features, not among the package members, matching defineMockClass.
	 * The package itself holds only Assert and Mock, so searching its members for Times would give
	 * null.
	 */
	public ComplexType nunitTimesClass(final EObject context) {
		final Functions.Function1<ComplexType, Boolean> _function = (ComplexType it) -> {
			String _name = it.getName();
			return Boolean.valueOf(Objects.equals(NUnitLib.TIMES_CLASS_NAME, _name));
		};
		return IterableExtensions.<ComplexType>head(IterableExtensions.<ComplexType>filter(Iterables.<ComplexType>filter(this.nunitMockClass(context).getFeatures(), ComplexType.class), _function));
	}

	/**
	 * Example path: from the context, the "NUnit" package among its contents, then its member
	 * "Mock", then Mock's feature "Times", then the operation "Exactly". A missing link before the
	 * last step throws NullPointerException, while a missing final operation just returns null.
	 */
	public Operation nunitExactly(final EObject context) {
		final Functions.Function1<Operation, Boolean> _function = (Operation it) -> {
			String _name = it.getName();
			return Boolean.valueOf(Objects.equals(NUnitLib.EXACTLY_METHOD_NAME, _name));
		};
		return IterableExtensions.<Operation>head(IterableExtensions.<Operation>filter(Iterables.<Operation>filter(this.nunitTimesClass(context).getFeatures(), Operation.class), _function));
	}

	public Operation nunitNever(final EObject context) {
		final Functions.Function1<Operation, Boolean> _function = (Operation it) -> {
			String _name = it.getName();
			return Boolean.valueOf(Objects.equals(NUnitLib.NEVER_METHOD_NAME, _name));
		};
		return IterableExtensions.<Operation>head(IterableExtensions.<Operation>filter(Iterables.<Operation>filter(this.nunitTimesClass(context).getFeatures(), Operation.class), _function));
	}

	/**
	 * Like Times, the It class lives among Mock's features, so IsAny is found through nunitItClass
	 * rather than through the package.
	 */
	public Operation nunitIsAny(final EObject context) {
		final Functions.Function1<Operation, Boolean> _function = (Operation it) -> {
			String _name = it.getName();
			return Boolean.valueOf(Objects.equals(NUnitLib.IS_ANY_METHOD_NAME, _name));
		};
		return IterableExtensions.<Operation>head(IterableExtensions.<Operation>filter(Iterables.<Operation>filter(this.nunitItClass(context).getFeatures(), Operation.class), _function));
	}

	public ComplexType nunitItClass(final EObject context) {
		final Functions.Function1<ComplexType, Boolean> _function = (ComplexType it) -> {
			String _name = it.getName();
			return Boolean.valueOf(Objects.equals(NUnitLib.IT_CLASS_NAME, _name));
		};
		return IterableExtensions.<ComplexType>head(IterableExtensions.<ComplexType>filter(Iterables.<ComplexType>filter(this.nunitMockClass(context).getFeatures(), ComplexType.class), _function));
	}

	/**
	 * Verify, Setup and Returns are direct operations of Mock. Filtering Mock's features to
	 * Operation skips the nested Times and It classes and the Object part.
	 */
	public Operation nunitMockVerify(final EObject context) {
		final Functions.Function1<Operation, Boolean> _function = (Operation it) -> {
			String _name = it.getName();
			return Boolean.valueOf(Objects.equals(NUnitLib.VERIFY_METHOD_NAME, _name));
		};
		return IterableExtensions.<Operation>head(IterableExtensions.<Operation>filter(Iterables.<Operation>filter(this.nunitMockClass(context).getFeatures(), Operation.class), _function));
	}

	public Operation nunitMockSetup(final EObject context) {
		final Functions.Function1<Operation, Boolean> _function = (Operation it) -> {
			String _name = it.getName();
			return Boolean.valueOf(Objects.equals(NUnitLib.SETUP_METHOD_NAME, _name));
		};
		return IterableExtensions.<Operation>head(IterableExtensions.<Operation>filter(Iterables.<Operation>filter(this.nunitMockClass(context).getFeatures(), Operation.class), _function));
	}

	public Operation nunitMockReturns(final EObject context) {
		final Functions.Function1<Operation, Boolean> _function = (Operation it) -> {
			String _name = it.getName();
			return Boolean.valueOf(Objects.equals(NUnitLib.RETURNS_METHOD_NAME, _name));
		};
		return IterableExtensions.<Operation>head(IterableExtensions.<Operation>filter(Iterables.<Operation>filter(this.nunitMockClass(context).getFeatures(), Operation.class), _function));
	}

	/**
	 * Builds a fresh tree on every call, and nothing here attaches it to a model. The name-based
	 * lookups above see it only once the caller has added it below the context they pass. Adding
	 * two results would leave two "NUnit" packages, and nunitPackage would return whichever comes
	 * first in traversal.
	 */
	public com.syvilia.base.types.Package defineNunitPackage() {
		com.syvilia.base.types.Package _xblockexpression = null;
		{
			final com.syvilia.base.types.Package packageElement = this._typeBuilder._package(NUnitLib.NUNIT_PACKAGE_NAME);
			final Procedures.Procedure1<com.syvilia.base.types.Package> _function = (com.syvilia.base.types.Package it) -> {
				this._typeBuilder._no_namespace(it);
				// These additions run inside the arrow procedure before the package is returned,
				// so callers get it already holding Assert followed by Mock.
				EList<Declaration> _member = it.getMember();
				ComplexType _defineAssertClass = this.defineAssertClass();
				_member.add(_defineAssertClass);
				EList<Declaration> _member_1 = it.getMember();
				ComplexType _defineMockClass = this.defineMockClass();
				_member_1.add(_defineMockClass);
			};
			_xblockexpression = ObjectExtensions.<com.syvilia.base.types.Package>operator_doubleArrow(packageElement, _function);
		}
		return _xblockexpression;
	}

	/**
	 * The Assert class holds a single operation, named "That", which defineIsTrueMethod builds.
	 */
	protected ComplexType defineAssertClass() {
		ComplexType _xblockexpression = null;
		{
			final ComplexType assertType = this._typeBuilder._complexType(NUnitLib.ASSERT_CLASS_NAME);
			final Procedures.Procedure1<ComplexType> _function = (ComplexType it) -> {
				EList<Declaration> _features = it.getFeatures();
				Operation _defineIsTrueMethod = this.defineIsTrueMethod();
				_features.add(_defineIsTrueMethod);
			};
			_xblockexpression = ObjectExtensions.<ComplexType>operator_doubleArrow(assertType, _function);
		}
		return _xblockexpression;
	}

	/**
	 * Adds six features in this order: Object, Setup, Returns, Verify, Times, It. The name lookups
	 * do not depend on this order unless two features share both a name and a type.
	 */
	protected ComplexType defineMockClass() {
		ComplexType _xblockexpression = null;
		{
			final ComplexType mockType = this._typeBuilder._complexType(NUnitLib.MOCK_CLASS_NAME);
			final Procedures.Procedure1<ComplexType> _function = (ComplexType it) -> {
				EList<Declaration> _features = it.getFeatures();
				Part _defineObjectPart = this.defineObjectPart();
				_features.add(_defineObjectPart);
				EList<Declaration> _features_1 = it.getFeatures();
				Operation _defineSetupMethod = this.defineSetupMethod();
				_features_1.add(_defineSetupMethod);
				EList<Declaration> _features_2 = it.getFeatures();
				Operation _defineReturnsMethod = this.defineReturnsMethod();
				_features_2.add(_defineReturnsMethod);
				EList<Declaration> _features_3 = it.getFeatures();
				Operation _defineVerifyMethod = this.defineVerifyMethod();
				_features_3.add(_defineVerifyMethod);
				EList<Declaration> _features_4 = it.getFeatures();
				ComplexType _defineTimesClass = this.defineTimesClass();
				_features_4.add(_defineTimesClass);
				EList<Declaration> _features_5 = it.getFeatures();
				ComplexType _defineItClass = this.defineItClass();
				_features_5.add(_defineItClass);
			};
			_xblockexpression = ObjectExtensions.<ComplexType>operator_doubleArrow(mockType, _function);
		}
		return _xblockexpression;
	}

	/**
	 * The Object part is typed with _any, and is then passed to _internallyDefinedType before it
	 * is returned.
	 */
	protected Part defineObjectPart() {
		Part _xblockexpression = null;
		{
			final Part objectPart = this._typeBuilder._part(NUnitLib.OBJECT_PART_NAME, this._typeBuilder._any());
			final Procedures.Procedure1<Part> _function = (Part it) -> {
				this._internallyDefinedTypeAnnotation._internallyDefinedType(it);
			};
			_xblockexpression = ObjectExtensions.<Part>operator_doubleArrow(objectPart, _function);
		}
		return _xblockexpression;
	}

	protected ComplexType defineItClass() {
		ComplexType _xblockexpression = null;
		{
			final ComplexType type = this._typeBuilder._complexType(NUnitLib.IT_CLASS_NAME);
			final Procedures.Procedure1<ComplexType> _function = (ComplexType it) -> {
				EList<Declaration> _features = it.getFeatures();
				Operation _defineIsAnyMethod = this.defineIsAnyMethod();
				_features.add(_defineIsAnyMethod);
			};
			_xblockexpression = ObjectExtensions.<ComplexType>operator_doubleArrow(type, _function);
		}
		return _xblockexpression;
	}

	/**
	 * The procedure does nothing, so IsAny is a bare operation with no parameters, returned as _op
	 * created it.
	 */
	protected Operation defineIsAnyMethod() {
		Operation _xblockexpression = null;
		{
			final Operation method = this._typeBuilder._op(NUnitLib.IS_ANY_METHOD_NAME);
			final Procedures.Procedure1<Operation> _function = (Operation it) -> {
			};
			_xblockexpression = ObjectExtensions.<Operation>operator_doubleArrow(method, _function);
		}
		return _xblockexpression;
	}

	/**
	 * Times gets Exactly, Never and AtLeast, in that order. Exactly and AtLeast each take one
	 * integer parameter named "times", and Never takes none.
	 */
	protected ComplexType defineTimesClass() {
		ComplexType _xblockexpression = null;
		{
			final ComplexType timesType = this._typeBuilder._complexType(NUnitLib.TIMES_CLASS_NAME);
			final Procedures.Procedure1<ComplexType> _function = (ComplexType it) -> {
				EList<Declaration> _features = it.getFeatures();
				Operation _defineExactlyMethod = this.defineExactlyMethod();
				_features.add(_defineExactlyMethod);
				EList<Declaration> _features_1 = it.getFeatures();
				Operation _defineNeverMethod = this.defineNeverMethod();
				_features_1.add(_defineNeverMethod);
				EList<Declaration> _features_2 = it.getFeatures();
				Operation _defineAtLeastMethod = this.defineAtLeastMethod();
				_features_2.add(_defineAtLeastMethod);
			};
			_xblockexpression = ObjectExtensions.<ComplexType>operator_doubleArrow(timesType, _function);
		}
		return _xblockexpression;
	}

	/**
	 * Setup takes one parameter "ocb" whose type specifier wraps _any, so this model places no
	 * type constraint on it. Returns below follows the same pattern with a parameter named
	 * "returns".
	 */
	protected Operation defineSetupMethod() {
		Operation _xblockexpression = null;
		{
			final Operation method = this._typeBuilder._op(NUnitLib.SETUP_METHOD_NAME);
			final Procedures.Procedure1<Operation> _function = (Operation it) -> {
				this._typeBuilder._param(it, "ocb", this._typeBuilder._typeSpecifier(this._typeBuilder._any()));
			};
			_xblockexpression = ObjectExtensions.<Operation>operator_doubleArrow(method, _function);
		}
		return _xblockexpression;
	}

	protected Operation defineReturnsMethod() {
		Operation _xblockexpression = null;
		{
			final Operation method = this._typeBuilder._op(NUnitLib.RETURNS_METHOD_NAME);
			final Procedures.Procedure1<Operation> _function = (Operation it) -> {
				this._typeBuilder._param(it, "returns", this._typeBuilder._typeSpecifier(this._typeBuilder._any()));
			};
			_xblockexpression = ObjectExtensions.<Operation>operator_doubleArrow(method, _function);
		}
		return _xblockexpression;
	}

	/**
	 * Verify declares three parameters, each with an _any type specifier, added in the order op,
	 * times, condition.
	 */
	protected Operation defineVerifyMethod() {
		Operation _xblockexpression = null;
		{
			final Operation method = this._typeBuilder._op(NUnitLib.VERIFY_METHOD_NAME);
			final Procedures.Procedure1<Operation> _function = (Operation it) -> {
				this._typeBuilder._param(it, "op", this._typeBuilder._typeSpecifier(this._typeBuilder._any()));
				this._typeBuilder._param(it, "times", this._typeBuilder._typeSpecifier(this._typeBuilder._any()));
				this._typeBuilder._param(it, "condition", this._typeBuilder._typeSpecifier(this._typeBuilder._any()));
			};
			_xblockexpression = ObjectExtensions.<Operation>operator_doubleArrow(method, _function);
		}
		return _xblockexpression;
	}

	protected Operation defineExactlyMethod() {
		Operation _xblockexpression = null;
		{
			final Operation method = this._typeBuilder._op(NUnitLib.EXACTLY_METHOD_NAME);
			final Procedures.Procedure1<Operation> _function = (Operation it) -> {
				this._typeBuilder._param(it, "times", this._typeBuilder._typeSpecifier(this._typeBuilder._integer()));
			};
			_xblockexpression = ObjectExtensions.<Operation>operator_doubleArrow(method, _function);
		}
		return _xblockexpression;
	}

	/**
	 * Never gets no parameters: the procedure passed to the arrow operator does nothing.
	 */
	protected Operation defineNeverMethod() {
		Operation _xblockexpression = null;
		{
			final Operation method = this._typeBuilder._op(NUnitLib.NEVER_METHOD_NAME);
			final Procedures.Procedure1<Operation> _function = (Operation it) -> {
			};
			_xblockexpression = ObjectExtensions.<Operation>operator_doubleArrow(method, _function);
		}
		return _xblockexpression;
	}

	protected Operation defineAtLeastMethod() {
		Operation _xblockexpression = null;
		{
			final Operation method = this._typeBuilder._op(NUnitLib.AT_LEAST_METHOD_NAME);
			final Procedures.Procedure1<Operation> _function = (Operation it) -> {
				this._typeBuilder._param(it, "times", this._typeBuilder._typeSpecifier(this._typeBuilder._integer()));
			};
			_xblockexpression = ObjectExtensions.<Operation>operator_doubleArrow(method, _function);
		}
		return _xblockexpression;
	}

	/**
	 * The single parameter "condition" is typed with _boolean, unlike the Mock operations, whose
	 * parameters all use _any.
	 */
	protected Operation defineIsTrueMethod() {
		Operation _xblockexpression = null;
		{
			final Operation isTrueOperation = this._typeBuilder._op(NUnitLib.IS_TRUE_METHOD_NAME);
			final Procedures.Procedure1<Operation> _function = (Operation it) -> {
				this._typeBuilder._param(it, "condition", this._typeBuilder._typeSpecifier(this._typeBuilder._boolean()));
			};
			_xblockexpression = ObjectExtensions.<Operation>operator_doubleArrow(isTrueOperation, _function);
		}
		return _xblockexpression;
	}
}
