/*
 * Stand-in for the host's SCTUnit factory, which no registry serves.
 */
package com.syvilia.sctunit.sCTUnit;

import org.eclipse.emf.ecore.EFactory;

public interface SCTUnitFactory extends EFactory {
  /**
   * Here the factory is the SCTUnitModel object itself, while generated EMF code keeps the package
   * and the factory as separate objects.
   */
  SCTUnitFactory eINSTANCE = new SCTUnitModel();

  TestPackage createTestPackage();

  SCTUnitClass createSCTUnitClass();

  SCTUnitOperation createSCTUnitOperation();

  CodeBlock createCodeBlock();

  AssertionStatement createAssertionStatement();

  ExpressionStatement createExpressionStatement();

  IfStatement createIfStatement();

  LoopStatement createLoopStatement();

  MockingStatement createMockingStatement();

  MockReturnStatement createMockReturnStatement();

  ReturnStatement createReturnStatement();

  VariableDefinitionStatement createVariableDefinitionStatement();

  VerifyCalledStatement createVerifyCalledStatement();

  EnterExpression createEnterExpression();

  ExitExpression createExitExpression();

  StatechartActiveExpression createStatechartActiveExpression();

  StatechartFinalExpression createStatechartFinalExpression();

  TriggerWithoutEventExpression createTriggerWithoutEventExpression();

  ProceedExpression createProceedExpression();
}
