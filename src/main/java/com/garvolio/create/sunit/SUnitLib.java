/*
 * Defines the built-in SUnit library package, named create.sunit, with five operations: assert,
 * mock, called, times and return. It also finds that package and its operations again in an
 * existing model by name. defineSunitPackage builds the package through the injected TypeBuilder.
 * Each lookup walks every descendant of a context object, takes the first Package named
 * create.sunit, and then takes the first Operation member with the wanted name. A lookup returns
 * null when the package or the operation is absent. Every lookup repeats the full tree walk, since
 * nothing is cached.
 */
package com.garvolio.create.sunit;

import com.google.common.collect.Iterables;
import com.google.common.collect.Iterators;
import com.google.inject.Inject;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.TypeBuilder;

import java.util.Objects;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.IteratorExtensions;
import org.eclipse.xtext.xbase.lib.ObjectExtensions;

public class SUnitLib {

	/**
	 * defineSunitPackage and sunitPackage both use this name, so changing it keeps definition and
	 * lookup in step.
	 */
	public static final String SUNIT_PACKAGE_NAME = "create.sunit";
	/**
	 * Each operation name is used both when defining the operation and when looking it up, so
	 * renaming a constant changes both sides together.
	 */
	public static final String ASSERT_METHOD_NAME = "assert";
	public static final String MOCK_METHOD_NAME = "mock";
	public static final String RETURN_METHOD_NAME = "return";
	public static final String CALLED_METHOD_NAME = "called";
	public static final String TIMES_METHOD_NAME = "times";

	@Inject
	@Extension
	protected TypeBuilder _typeBuilder;

	/**
	 * eAllContents visits only descendants, not context itself, so passing the package object as
	 * context finds nothing. If several packages share the name, the first one in traversal order
	 * wins. Objects.equals also copes with packages whose name is null.
	 */
	public com.syvilia.base.types.Package sunitPackage(EObject context) {
		return IteratorExtensions.head(
				IteratorExtensions.filter(Iterators.filter(context.eAllContents(), com.syvilia.base.types.Package.class),
						it -> Objects.equals(SUNIT_PACKAGE_NAME, it.getName())));
	}

	/**
	 * Only direct members that are Operations are searched; if two members are named assert, the
	 * one earlier in getMember order is returned.
	 */
	public Operation sunitAssert(EObject context) {
		com.syvilia.base.types.Package sunitPackage = sunitPackage(context);
		if (sunitPackage == null) {
			return null;
		}
		return IterableExtensions.head(IterableExtensions
				.filter(Iterables.filter(sunitPackage.getMember(),
						Operation.class), it -> Objects.equals(ASSERT_METHOD_NAME, it.getName())));
	}

	public Operation sunitMock(EObject context) {
		com.syvilia.base.types.Package sunitPackage = sunitPackage(context);
		if (sunitPackage == null) {
			return null;
		}
		return IterableExtensions
				.head(IterableExtensions
						.filter(Iterables.filter(
								sunitPackage.getMember(), Operation.class),
								it -> Objects.equals(MOCK_METHOD_NAME, it.getName())));
	}

	public Operation sunitReturn(EObject context) {
		com.syvilia.base.types.Package sunitPackage = sunitPackage(context);
		if (sunitPackage == null) {
			return null;
		}
		return IterableExtensions
				.head(IterableExtensions
						.filter(Iterables.filter(
								sunitPackage.getMember(), Operation.class),
								it -> Objects.equals(RETURN_METHOD_NAME, it.getName())));
	}

	public Operation sunitCalled(EObject context) {
		com.syvilia.base.types.Package sunitPackage = sunitPackage(context);
		if (sunitPackage == null) {
			return null;
		}
		return IterableExtensions
				.head(IterableExtensions
						.filter(Iterables.filter(
								sunitPackage.getMember(), Operation.class),
								it -> Objects.equals(CALLED_METHOD_NAME, it.getName())));
	}

	/**
	 * The match is by operation name only; this operation's single parameter happens to be named
	 * times as well.
	 */
	public Operation sunitTimes(EObject context) {
		com.syvilia.base.types.Package sunitPackage = sunitPackage(context);
		if (sunitPackage == null) {
			return null;
		}
		return IterableExtensions
				.head(IterableExtensions
						.filter(Iterables.filter(
								sunitPackage.getMember(), Operation.class),
								it -> Objects.equals(TIMES_METHOD_NAME, it.getName())));
	}

	// Definition
	public com.syvilia.base.types.Package defineSunitPackage() {
		// Members are added in the order assert, mock, called, times, return; lookups go by name,
		// so the order only affects how getMember iterates.
		return ObjectExtensions.<com.syvilia.base.types.Package>operator_doubleArrow(
				_typeBuilder._package(SUNIT_PACKAGE_NAME), (com.syvilia.base.types.Package it) -> {
					it.getMember().add(defineAssertMethod());
					it.getMember().add(defineMockMethod());
					it.getMember().add(defineCalledMethod());
					it.getMember().add(defineTimesMethod());
					it.getMember().add(defineReturnMethod());
				});
	}

	/**
	 * assert gets one boolean parameter named condition, and no return type is set here.
	 */
	protected Operation defineAssertMethod() {
		return ObjectExtensions.<Operation>operator_doubleArrow(_typeBuilder._op(ASSERT_METHOD_NAME),
				(Operation it) -> {
					this._typeBuilder._param(it, "condition", _typeBuilder._typeSpecifier(_typeBuilder._boolean()));
				});
	}

	/**
	 * mock, return and called each take a single parameter named parameters, typed as any, so the
	 * model accepts any argument type.
	 */
	protected Operation defineMockMethod() {
		return ObjectExtensions.<Operation>operator_doubleArrow(_typeBuilder._op(MOCK_METHOD_NAME), (Operation it) -> {
			this._typeBuilder._param(it, "parameters", _typeBuilder._typeSpecifier(_typeBuilder._any()));
		});
	}

	protected Operation defineReturnMethod() {
		return ObjectExtensions.<Operation>operator_doubleArrow(_typeBuilder._op(RETURN_METHOD_NAME), (Operation it) -> {
			this._typeBuilder._param(it, "parameters", _typeBuilder._typeSpecifier(_typeBuilder._any()));
		});
	}

	protected Operation defineCalledMethod() {
		return ObjectExtensions.<Operation>operator_doubleArrow(_typeBuilder._op(CALLED_METHOD_NAME), (Operation it) -> {
			this._typeBuilder._param(it, "parameters", _typeBuilder._typeSpecifier(_typeBuilder._any()));
		});
	}

	/**
	 * times also takes one parameter of type any, but it is named times rather than parameters.
	 */
	protected Operation defineTimesMethod() {
		return ObjectExtensions.<Operation>operator_doubleArrow(_typeBuilder._op(TIMES_METHOD_NAME), (Operation it) -> {
			this._typeBuilder._param(it, "times", _typeBuilder._typeSpecifier(_typeBuilder._any()));
		});
	}

}
