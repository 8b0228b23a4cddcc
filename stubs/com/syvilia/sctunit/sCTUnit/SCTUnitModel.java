/*
 * Stand-in for the host's SCTUnit metamodel, which no registry serves: builds its EPackage in code
 * and creates its objects, so that EcoreUtil copies them as the same Java types.
 */
package com.syvilia.sctunit.sCTUnit;

import com.syvilia.base.base.ModelObject;
import com.syvilia.base.base.ModelPackage;
import com.syvilia.base.expressions.expressions.ExpressionsModel;
import com.syvilia.base.types.TypesModel;
import com.syvilia.sct.model.sgraph.SGraphModel;
import com.syvilia.sct.model.stext.stext.STextModel;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EcorePackage;

public class SCTUnitModel extends ModelPackage implements SCTUnitFactory {
  public static SCTUnitModel get() {
    return (SCTUnitModel) SCTUnitFactory.eINSTANCE;
  }

  private final EDataType PROCEED_UNIT = enumType(ProceedUnit.class);
  public final EClass TEST_PACKAGE = type("TestPackage", TestPackageImpl::new, TypesModel.get().DECLARATION);
  public final EClass S_C_T_UNIT_CLASS = type("SCTUnitClass", SCTUnitClassImpl::new, TypesModel.get().DECLARATION);
  public final EClass S_C_T_UNIT_OPERATION = type("SCTUnitOperation", SCTUnitOperationImpl::new, TypesModel.get().DECLARATION);
  public final EClass TEST_STATEMENT = type("TestStatement", null);
  public final EClass CODE_BLOCK = type("CodeBlock", CodeBlockImpl::new, TEST_STATEMENT);
  public final EClass ASSERTION_STATEMENT = type("AssertionStatement", AssertionStatementImpl::new, TEST_STATEMENT);
  public final EClass EXPRESSION_STATEMENT = type("ExpressionStatement", ExpressionStatementImpl::new, TEST_STATEMENT);
  public final EClass IF_STATEMENT = type("IfStatement", IfStatementImpl::new, TEST_STATEMENT);
  public final EClass LOOP_STATEMENT = type("LoopStatement", LoopStatementImpl::new, TEST_STATEMENT);
  public final EClass MOCKING_STATEMENT = type("MockingStatement", MockingStatementImpl::new, TEST_STATEMENT);
  public final EClass MOCK_RETURN_STATEMENT = type("MockReturnStatement", MockReturnStatementImpl::new, MOCKING_STATEMENT);
  public final EClass RETURN_STATEMENT = type("ReturnStatement", ReturnStatementImpl::new, TEST_STATEMENT);
  public final EClass VARIABLE_DEFINITION_STATEMENT = type("VariableDefinitionStatement", VariableDefinitionStatementImpl::new, TEST_STATEMENT);
  public final EClass VERIFY_CALLED_STATEMENT = type("VerifyCalledStatement", VerifyCalledStatementImpl::new, TEST_STATEMENT);
  public final EClass ENTER_EXPRESSION = type("EnterExpression", EnterExpressionImpl::new, TypesModel.get().EXPRESSION);
  public final EClass EXIT_EXPRESSION = type("ExitExpression", ExitExpressionImpl::new, TypesModel.get().EXPRESSION);
  public final EClass STATECHART_ACTIVE_EXPRESSION = type("StatechartActiveExpression", StatechartActiveExpressionImpl::new, TypesModel.get().EXPRESSION);
  public final EClass STATECHART_FINAL_EXPRESSION = type("StatechartFinalExpression", StatechartFinalExpressionImpl::new, TypesModel.get().EXPRESSION);
  public final EClass TRIGGER_WITHOUT_EVENT_EXPRESSION = type("TriggerWithoutEventExpression", TriggerWithoutEventExpressionImpl::new, TypesModel.get().EXPRESSION);
  public final EClass PROCEED_EXPRESSION = type("ProceedExpression", ProceedExpressionImpl::new, TypesModel.get().EXPRESSION);

  public SCTUnitModel() {
    super("sCTUnit", "http://syvilia.com/sctunit");
    reference(TEST_PACKAGE, "member", TypesModel.get().DECLARATION, true, true);
    reference(S_C_T_UNIT_CLASS, "statechart", SGraphModel.get().STATECHART, false, false);
    reference(S_C_T_UNIT_CLASS, "variableDefinitions", VARIABLE_DEFINITION_STATEMENT, true, true);
    reference(S_C_T_UNIT_CLASS, "features", TypesModel.get().DECLARATION, true, true);
    reference(S_C_T_UNIT_OPERATION, "typeSpecifier", TypesModel.get().TYPE_SPECIFIER, true, false);
    reference(S_C_T_UNIT_OPERATION, "parameters", TypesModel.get().PARAMETER, true, true);
    reference(S_C_T_UNIT_OPERATION, "body", CODE_BLOCK, true, false);
    reference(S_C_T_UNIT_OPERATION, "annotation", TypesModel.get().ANNOTATION, true, true);
    reference(CODE_BLOCK, "code", TEST_STATEMENT, true, true);
    reference(ASSERTION_STATEMENT, "expression", TypesModel.get().EXPRESSION, true, false);
    attribute(ASSERTION_STATEMENT, "errorMsg", EcorePackage.Literals.ESTRING, false);
    reference(EXPRESSION_STATEMENT, "expression", TypesModel.get().EXPRESSION, true, false);
    reference(IF_STATEMENT, "condition", TypesModel.get().EXPRESSION, true, false);
    reference(IF_STATEMENT, "then", TEST_STATEMENT, true, false);
    reference(IF_STATEMENT, "else", TEST_STATEMENT, true, false);
    reference(LOOP_STATEMENT, "guard", TypesModel.get().EXPRESSION, true, false);
    reference(LOOP_STATEMENT, "body", TEST_STATEMENT, true, false);
    reference(MOCKING_STATEMENT, "reference", TypesModel.get().EXPRESSION, true, false);
    reference(MOCK_RETURN_STATEMENT, "value", TypesModel.get().EXPRESSION, true, false);
    reference(RETURN_STATEMENT, "returnValue", TypesModel.get().EXPRESSION, true, false);
    reference(VARIABLE_DEFINITION_STATEMENT, "definition", STextModel.get().VARIABLE_DEFINITION, true, false);
    reference(VERIFY_CALLED_STATEMENT, "reference", TypesModel.get().EXPRESSION, true, false);
    reference(VERIFY_CALLED_STATEMENT, "times", ExpressionsModel.get().INT_LITERAL, true, false);
    attribute(VERIFY_CALLED_STATEMENT, "negated", EcorePackage.Literals.EBOOLEAN, false);
    reference(PROCEED_EXPRESSION, "value", TypesModel.get().EXPRESSION, true, false);
    attribute(PROCEED_EXPRESSION, "unit", PROCEED_UNIT, false);
  }

  @Override
  public TestPackage createTestPackage() {
    return (TestPackage) create(TEST_PACKAGE);
  }

  @Override
  public SCTUnitClass createSCTUnitClass() {
    return (SCTUnitClass) create(S_C_T_UNIT_CLASS);
  }

  @Override
  public SCTUnitOperation createSCTUnitOperation() {
    return (SCTUnitOperation) create(S_C_T_UNIT_OPERATION);
  }

  @Override
  public CodeBlock createCodeBlock() {
    return (CodeBlock) create(CODE_BLOCK);
  }

  @Override
  public AssertionStatement createAssertionStatement() {
    return (AssertionStatement) create(ASSERTION_STATEMENT);
  }

  @Override
  public ExpressionStatement createExpressionStatement() {
    return (ExpressionStatement) create(EXPRESSION_STATEMENT);
  }

  @Override
  public IfStatement createIfStatement() {
    return (IfStatement) create(IF_STATEMENT);
  }

  @Override
  public LoopStatement createLoopStatement() {
    return (LoopStatement) create(LOOP_STATEMENT);
  }

  @Override
  public MockingStatement createMockingStatement() {
    return (MockingStatement) create(MOCKING_STATEMENT);
  }

  @Override
  public MockReturnStatement createMockReturnStatement() {
    return (MockReturnStatement) create(MOCK_RETURN_STATEMENT);
  }

  @Override
  public ReturnStatement createReturnStatement() {
    return (ReturnStatement) create(RETURN_STATEMENT);
  }

  @Override
  public VariableDefinitionStatement createVariableDefinitionStatement() {
    return (VariableDefinitionStatement) create(VARIABLE_DEFINITION_STATEMENT);
  }

  @Override
  public VerifyCalledStatement createVerifyCalledStatement() {
    return (VerifyCalledStatement) create(VERIFY_CALLED_STATEMENT);
  }

  @Override
  public EnterExpression createEnterExpression() {
    return (EnterExpression) create(ENTER_EXPRESSION);
  }

  @Override
  public ExitExpression createExitExpression() {
    return (ExitExpression) create(EXIT_EXPRESSION);
  }

  @Override
  public StatechartActiveExpression createStatechartActiveExpression() {
    return (StatechartActiveExpression) create(STATECHART_ACTIVE_EXPRESSION);
  }

  @Override
  public StatechartFinalExpression createStatechartFinalExpression() {
    return (StatechartFinalExpression) create(STATECHART_FINAL_EXPRESSION);
  }

  @Override
  public TriggerWithoutEventExpression createTriggerWithoutEventExpression() {
    return (TriggerWithoutEventExpression) create(TRIGGER_WITHOUT_EVENT_EXPRESSION);
  }

  @Override
  public ProceedExpression createProceedExpression() {
    return (ProceedExpression) create(PROCEED_EXPRESSION);
  }

  static class TestPackageImpl extends ModelObject implements TestPackage {
  }

  static class SCTUnitClassImpl extends ModelObject implements SCTUnitClass {
  }

  static class SCTUnitOperationImpl extends ModelObject implements SCTUnitOperation {
  }

  static class CodeBlockImpl extends ModelObject implements CodeBlock {
  }

  static class AssertionStatementImpl extends ModelObject implements AssertionStatement {
  }

  static class ExpressionStatementImpl extends ModelObject implements ExpressionStatement {
  }

  static class IfStatementImpl extends ModelObject implements IfStatement {
  }

  static class LoopStatementImpl extends ModelObject implements LoopStatement {
  }

  static class MockingStatementImpl extends ModelObject implements MockingStatement {
  }

  static class MockReturnStatementImpl extends ModelObject implements MockReturnStatement {
  }

  static class ReturnStatementImpl extends ModelObject implements ReturnStatement {
  }

  static class VariableDefinitionStatementImpl extends ModelObject implements VariableDefinitionStatement {
  }

  static class VerifyCalledStatementImpl extends ModelObject implements VerifyCalledStatement {
  }

  static class EnterExpressionImpl extends ModelObject implements EnterExpression {
  }

  static class ExitExpressionImpl extends ModelObject implements ExitExpression {
  }

  static class StatechartActiveExpressionImpl extends ModelObject implements StatechartActiveExpression {
  }

  static class StatechartFinalExpressionImpl extends ModelObject implements StatechartFinalExpression {
  }

  static class TriggerWithoutEventExpressionImpl extends ModelObject implements TriggerWithoutEventExpression {
  }

  static class ProceedExpressionImpl extends ModelObject implements ProceedExpression {
  }
}
