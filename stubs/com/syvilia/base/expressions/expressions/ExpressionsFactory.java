/*
 * Stand-in for the host's expressions factory, which no registry serves.
 */
package com.syvilia.base.expressions.expressions;

import org.eclipse.emf.ecore.EFactory;

public interface ExpressionsFactory extends EFactory {
  /**
   * Generated EMF factories take this instance from the package registry; this stub instead builds
   * its whole model in code when the field is first read.
   */
  ExpressionsFactory eINSTANCE = new ExpressionsModel();

  ElementReferenceExpression createElementReferenceExpression();

  FeatureCall createFeatureCall();

  AssignmentExpression createAssignmentExpression();

  BlockExpression createBlockExpression();

  EventRaisingExpression createEventRaisingExpression();

  EventValueReferenceExpression createEventValueReferenceExpression();

  InitializationExpression createInitializationExpression();

  LambdaExpression createLambdaExpression();

  IntLiteral createIntLiteral();

  BoolLiteral createBoolLiteral();

  StringLiteral createStringLiteral();

  NullLiteral createNullLiteral();

  PrimitiveValueExpression createPrimitiveValueExpression();

  NumericalMultiplyDivideExpression createNumericalMultiplyDivideExpression();

  TimeEventSpec createTimeEventSpec();

  IfExpression createIfExpression();

  WhileExpression createWhileExpression();

  ReturnExpression createReturnExpression();

  DeclarationExpression createDeclarationExpression();
}
