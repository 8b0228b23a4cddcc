/*
 * Stand-in for the host's expression builder (no registry serves it): creates the expressions of
 * the expressions model.
 */
package com.syvilia.base.expressions;

import com.syvilia.base.expressions.expressions.ArgumentExpression;
import com.syvilia.base.expressions.expressions.AssignmentExpression;
import com.syvilia.base.expressions.expressions.BlockExpression;
import com.syvilia.base.expressions.expressions.BoolLiteral;
import com.syvilia.base.expressions.expressions.DeclarationExpression;
import com.syvilia.base.expressions.expressions.ElementReferenceExpression;
import com.syvilia.base.expressions.expressions.ExpressionsFactory;
import com.syvilia.base.expressions.expressions.FeatureCall;
import com.syvilia.base.expressions.expressions.IfExpression;
import com.syvilia.base.expressions.expressions.IntLiteral;
import com.syvilia.base.expressions.expressions.LambdaExpression;
import com.syvilia.base.expressions.expressions.Literal;
import com.syvilia.base.expressions.expressions.PrimitiveValueExpression;
import com.syvilia.base.expressions.expressions.ReturnExpression;
import com.syvilia.base.expressions.expressions.StringLiteral;
import com.syvilia.base.expressions.expressions.WhileExpression;
import com.syvilia.base.types.Argument;
import com.syvilia.base.types.Declaration;
import com.syvilia.base.types.Expression;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.Parameter;
import com.syvilia.base.types.TypesFactory;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.xbase.lib.Extension;

public class ExpressionBuilder {
  @Extension
  protected ExpressionsFactory expFactory = ExpressionsFactory.eINSTANCE;

  public AssignmentExpression _assignment(final Expression varRef, final Expression value) {
    final AssignmentExpression assignment = this.expFactory.createAssignmentExpression();
    assignment.setVarRef(varRef);
    assignment.setExpression(value);
    return assignment;
  }

  public BlockExpression _block(final Expression... expressions) {
    final BlockExpression block = this.expFactory.createBlockExpression();
    for (final Expression expression : expressions) {
      block.getExpressions().add(expression);
    }
    return block;
  }

  public ElementReferenceExpression _call(final Operation operation) {
    final ElementReferenceExpression call = this._ref(operation);
    call.setOperationCall(true);
    return call;
  }

  public FeatureCall _call(final Expression owner, final Operation operation) {
    final FeatureCall call = this._dot(owner, operation);
    call.setOperationCall(true);
    return call;
  }

  public FeatureCall _dot(final Expression owner, final EObject feature) {
    final FeatureCall call = this.expFactory.createFeatureCall();
    call.setOwner(owner);
    call.setFeature(feature);
    return call;
  }

  public ElementReferenceExpression _ref(final EObject element) {
    final ElementReferenceExpression reference = this.expFactory.createElementReferenceExpression();
    reference.setReference(element);
    return reference;
  }

  /**
   * Makes the expression a call with exactly these arguments, in order; a null expression gives an
   * argument without value.
   */
  public <T extends ArgumentExpression> T _with(final T call, final Expression... arguments) {
    call.getArguments().clear();
    for (final Expression value : arguments) {
      final Argument argument = TypesFactory.eINSTANCE.createArgument();
      argument.setValue(value);
      call.getArguments().add(argument);
    }
    call.setOperationCall(true);
    return call;
  }

  public LambdaExpression _lambda(final Expression body, final Parameter... parameters) {
    final LambdaExpression lambda = this.expFactory.createLambdaExpression();
    for (final Parameter parameter : parameters) {
      lambda.getParameters().add(parameter);
    }
    lambda.setExpression(body);
    return lambda;
  }

  public Expression _declare(final Declaration declaration) {
    final DeclarationExpression expression = this.expFactory.createDeclarationExpression();
    expression.setDeclaration(declaration);
    return expression;
  }

  public Expression _if(final Expression condition, final Expression then, final Expression otherwise) {
    final IfExpression expression = this.expFactory.createIfExpression();
    expression.setCondition(condition);
    expression.setThen(then);
    expression.setElse(otherwise);
    return expression;
  }

  public Expression _while(final Expression condition, final Expression body) {
    final WhileExpression expression = this.expFactory.createWhileExpression();
    expression.setCondition(condition);
    expression.setBody(body);
    return expression;
  }

  public Expression _return(final Expression value) {
    final ReturnExpression expression = this.expFactory.createReturnExpression();
    expression.setExpression(value);
    return expression;
  }

  public PrimitiveValueExpression _integer(final long value) {
    final IntLiteral literal = this.expFactory.createIntLiteral();
    literal.setValue(value);
    return this._primitive(literal);
  }

  public PrimitiveValueExpression _string(final String value) {
    final StringLiteral literal = this.expFactory.createStringLiteral();
    literal.setValue(value);
    return this._primitive(literal);
  }

  public Expression _false() {
    return this._value(Boolean.FALSE);
  }

  public Expression _null() {
    return this._primitive(this.expFactory.createNullLiteral());
  }

  /**
   * The literal expression of a Java value: a number, a boolean, a string or null.
   */
  public Expression _value(final Object value) {
    if (value instanceof Number) {
      return this._integer(((Number) value).longValue());
    }
    if (value instanceof Boolean) {
      final BoolLiteral literal = this.expFactory.createBoolLiteral();
      literal.setValue(((Boolean) value).booleanValue());
      return this._primitive(literal);
    }
    if (value == null) {
      return this._null();
    }
    return this._string(value.toString());
  }

  protected PrimitiveValueExpression _primitive(final Literal literal) {
    final PrimitiveValueExpression expression = this.expFactory.createPrimitiveValueExpression();
    expression.setValue(literal);
    return expression;
  }
}
