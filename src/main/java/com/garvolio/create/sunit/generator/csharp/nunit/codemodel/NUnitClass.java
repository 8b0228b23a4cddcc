/*
 * Builds C# model elements already marked for NUnit: a public test-fixture class with no
 * namespace, and public methods annotated as a test, a set-up step or a tear-down step. Each
 * factory first gets the base element from CsharpClass and makes it public through TypeBuilder. It
 * then applies a procedure with the Xtend arrow operator, which runs the procedure on the element
 * and returns that same element. The annotation names come from NUnitAnnotations, which is why its
 * predicates recognize the results.
 */
package com.garvolio.create.sunit.generator.csharp.nunit.codemodel;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.garvolio.create.base.generator.csharp.codemodel.CsharpClass;
import com.syvilia.base.expressions.ExpressionBuilder;
import com.syvilia.base.types.ComplexType;
import com.syvilia.base.types.Expression;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.TypeBuilder;
import com.syvilia.base.types.TypeSpecifier;

import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.ObjectExtensions;
import org.eclipse.xtext.xbase.lib.Procedures;

/**
 * One shared instance is injected. Its only fields are the three injected builders, so calls keep
 * no state between them.
 */
@Singleton
public class NUnitClass {
	@Inject @Extension
	protected TypeBuilder _typeBuilder;

	@Inject @Extension
	protected ExpressionBuilder _expressionBuilder;

	@Inject @Extension
	protected CsharpClass _csharpClass;

	public ComplexType _nunitClass(final String name) {
		ComplexType _xblockexpression = null;
		{
			final ComplexType type = this._typeBuilder._public(this._csharpClass._csharpClass(name));
			final Procedures.Procedure1<ComplexType> _function = (ComplexType it) -> {
				// The fixture gets no namespace. The TestFixture annotation is attached with no
				// argument expressions, hence the empty array.
				this._typeBuilder._no_namespace(it);
				this._typeBuilder._annotate(it, NUnitAnnotations.NUNIT_TEST_FIXTURE, new Expression[0]);
			};
			_xblockexpression = ObjectExtensions.<ComplexType>operator_doubleArrow(type, _function);
		}
		return _xblockexpression;
	}

	public Operation _nunitTest(final String name, final TypeSpecifier returnType) {
		Operation _xblockexpression = null;
		{
			// The return type is whatever the caller passes. This factory adds only public
			// visibility and the Test annotation.
			final Operation operation = this._typeBuilder._public(this._csharpClass._csharpMethod(name, returnType));
			final Procedures.Procedure1<Operation> _function = (Operation it) -> {
				this._typeBuilder._annotate(it, NUnitAnnotations.NUNIT_TEST, new Expression[0]);
			};
			_xblockexpression = ObjectExtensions.<Operation>operator_doubleArrow(operation, _function);
		}
		return _xblockexpression;
	}

	/**
	 * Returns a public operation having the annotation [SetUp].
	 */
	public Operation _nunitSetUp(final String name, final TypeSpecifier returnType) {
		Operation _xblockexpression = null;
		{
			final Operation operation = this._typeBuilder._public(this._csharpClass._csharpMethod(name, returnType));
			final Procedures.Procedure1<Operation> _function = (Operation it) -> {
				// Built the same way as _nunitTest, with only the annotation name changed, so
				// isSetUp in NUnitAnnotations matches the result.
				this._typeBuilder._annotate(it, NUnitAnnotations.NUNIT_SETUP, new Expression[0]);
			};
			_xblockexpression = ObjectExtensions.<Operation>operator_doubleArrow(operation, _function);
		}
		return _xblockexpression;
	}

	/**
	 * Returns a public operation having the annotation [TearDown].
	 */
	public Operation _nunitTearDown(final String name, final TypeSpecifier returnType) {
		Operation _xblockexpression = null;
		{
			final Operation operation = this._typeBuilder._public(this._csharpClass._csharpMethod(name, returnType));
			final Procedures.Procedure1<Operation> _function = (Operation it) -> {
				// Same construction again with the TearDown name, which isTearDown in
				// NUnitAnnotations checks for.
				this._typeBuilder._annotate(it, NUnitAnnotations.NUNIT_TEAR_DOWN, new Expression[0]);
			};
			_xblockexpression = ObjectExtensions.<Operation>operator_doubleArrow(operation, _function);
		}
		return _xblockexpression;
	}
}
