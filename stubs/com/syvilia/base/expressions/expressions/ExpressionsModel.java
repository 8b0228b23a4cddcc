/*
 * Stand-in for the host's expressions metamodel, which no registry serves: builds its EPackage in code
 * and creates its objects, so that EcoreUtil copies them as the same Java types.
 */
package com.syvilia.base.expressions.expressions;

import com.syvilia.base.base.ModelObject;
import com.syvilia.base.base.ModelPackage;
import com.syvilia.base.types.TypesModel;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EcorePackage;

public class ExpressionsModel extends ModelPackage implements ExpressionsFactory {
  /**
   * Generated EMF code keeps the package and the factory as separate singleton objects, but in
   * this stub one object serves as both, so this cast of the factory instance always succeeds.
   */
  public static ExpressionsModel get() {
    return (ExpressionsModel) ExpressionsFactory.eINSTANCE;
  }

  private final EDataType ASSIGNMENT_OPERATOR = enumType(AssignmentOperator.class);
  private final EDataType MULTIPLICATIVE_OPERATOR = enumType(MultiplicativeOperator.class);
  private final EDataType TIME_UNIT = enumType(TimeUnit.class);
  public final EClass ARGUMENT_EXPRESSION = type("ArgumentExpression", null, TypesModel.get().EXPRESSION);
  public final EClass ELEMENT_REFERENCE_EXPRESSION = type("ElementReferenceExpression", ElementReferenceExpressionImpl::new, ARGUMENT_EXPRESSION);
  public final EClass FEATURE_CALL = type("FeatureCall", FeatureCallImpl::new, ARGUMENT_EXPRESSION);
  public final EClass ASSIGNMENT_EXPRESSION = type("AssignmentExpression", AssignmentExpressionImpl::new, TypesModel.get().EXPRESSION);
  public final EClass BLOCK_EXPRESSION = type("BlockExpression", BlockExpressionImpl::new, TypesModel.get().EXPRESSION);
  public final EClass EVENT_RAISING_EXPRESSION = type("EventRaisingExpression", EventRaisingExpressionImpl::new, TypesModel.get().EXPRESSION);
  public final EClass EVENT_VALUE_REFERENCE_EXPRESSION = type("EventValueReferenceExpression", EventValueReferenceExpressionImpl::new, TypesModel.get().EXPRESSION);
  public final EClass INITIALIZATION_EXPRESSION = type("InitializationExpression", InitializationExpressionImpl::new, TypesModel.get().EXPRESSION);
  public final EClass LAMBDA_EXPRESSION = type("LambdaExpression", LambdaExpressionImpl::new, TypesModel.get().EXPRESSION);
  public final EClass LITERAL = type("Literal", null);
  public final EClass INT_LITERAL = type("IntLiteral", IntLiteralImpl::new, LITERAL);
  public final EClass BOOL_LITERAL = type("BoolLiteral", BoolLiteralImpl::new, LITERAL);
  public final EClass STRING_LITERAL = type("StringLiteral", StringLiteralImpl::new, LITERAL);
  public final EClass NULL_LITERAL = type("NullLiteral", NullLiteralImpl::new, LITERAL);
  public final EClass PRIMITIVE_VALUE_EXPRESSION = type("PrimitiveValueExpression", PrimitiveValueExpressionImpl::new, TypesModel.get().EXPRESSION);
  public final EClass NUMERICAL_MULTIPLY_DIVIDE_EXPRESSION = type("NumericalMultiplyDivideExpression", NumericalMultiplyDivideExpressionImpl::new, TypesModel.get().EXPRESSION);
  public final EClass TIME_EVENT_SPEC = type("TimeEventSpec", TimeEventSpecImpl::new);
  public final EClass IF_EXPRESSION = type("IfExpression", IfExpressionImpl::new, TypesModel.get().EXPRESSION);
  public final EClass WHILE_EXPRESSION = type("WhileExpression", WhileExpressionImpl::new, TypesModel.get().EXPRESSION);
  public final EClass RETURN_EXPRESSION = type("ReturnExpression", ReturnExpressionImpl::new, TypesModel.get().EXPRESSION);
  public final EClass DECLARATION_EXPRESSION = type("DeclarationExpression", DeclarationExpressionImpl::new, TypesModel.get().EXPRESSION);

  public ExpressionsModel() {
    super("expressions", "http://syvilia.com/base/expressions");
    reference(ARGUMENT_EXPRESSION, "arguments", TypesModel.get().ARGUMENT, true, true);
    attribute(ARGUMENT_EXPRESSION, "operationCall", EcorePackage.Literals.EBOOLEAN, false);
    reference(ELEMENT_REFERENCE_EXPRESSION, "reference", EcorePackage.Literals.EOBJECT, false, false);
    reference(FEATURE_CALL, "owner", TypesModel.get().EXPRESSION, true, false);
    reference(FEATURE_CALL, "feature", EcorePackage.Literals.EOBJECT, false, false);
    reference(ASSIGNMENT_EXPRESSION, "varRef", TypesModel.get().EXPRESSION, true, false);
    reference(ASSIGNMENT_EXPRESSION, "expression", TypesModel.get().EXPRESSION, true, false);
    attribute(ASSIGNMENT_EXPRESSION, "operator", ASSIGNMENT_OPERATOR, false);
    reference(BLOCK_EXPRESSION, "expressions", TypesModel.get().EXPRESSION, true, true);
    reference(EVENT_RAISING_EXPRESSION, "event", TypesModel.get().EXPRESSION, true, false);
    reference(EVENT_RAISING_EXPRESSION, "value", TypesModel.get().EXPRESSION, true, false);
    reference(EVENT_VALUE_REFERENCE_EXPRESSION, "value", TypesModel.get().EXPRESSION, true, false);
    reference(INITIALIZATION_EXPRESSION, "arguments", TypesModel.get().ARGUMENT, true, true);
    reference(LAMBDA_EXPRESSION, "parameters", TypesModel.get().PARAMETER, true, true);
    reference(LAMBDA_EXPRESSION, "expression", TypesModel.get().EXPRESSION, true, false);
    attribute(INT_LITERAL, "value", EcorePackage.Literals.ELONG, false);
    attribute(BOOL_LITERAL, "value", EcorePackage.Literals.EBOOLEAN, false);
    attribute(STRING_LITERAL, "value", EcorePackage.Literals.ESTRING, false);
    reference(PRIMITIVE_VALUE_EXPRESSION, "value", LITERAL, true, false);
    reference(NUMERICAL_MULTIPLY_DIVIDE_EXPRESSION, "leftOperand", TypesModel.get().EXPRESSION, true, false);
    reference(NUMERICAL_MULTIPLY_DIVIDE_EXPRESSION, "rightOperand", TypesModel.get().EXPRESSION, true, false);
    attribute(NUMERICAL_MULTIPLY_DIVIDE_EXPRESSION, "operator", MULTIPLICATIVE_OPERATOR, false);
    reference(TIME_EVENT_SPEC, "value", TypesModel.get().EXPRESSION, true, false);
    attribute(TIME_EVENT_SPEC, "unit", TIME_UNIT, false);
    reference(IF_EXPRESSION, "condition", TypesModel.get().EXPRESSION, true, false);
    reference(IF_EXPRESSION, "then", TypesModel.get().EXPRESSION, true, false);
    reference(IF_EXPRESSION, "else", TypesModel.get().EXPRESSION, true, false);
    reference(WHILE_EXPRESSION, "condition", TypesModel.get().EXPRESSION, true, false);
    reference(WHILE_EXPRESSION, "body", TypesModel.get().EXPRESSION, true, false);
    reference(RETURN_EXPRESSION, "expression", TypesModel.get().EXPRESSION, true, false);
    reference(DECLARATION_EXPRESSION, "declaration", TypesModel.get().DECLARATION, true, false);
  }

  @Override
  public ElementReferenceExpression createElementReferenceExpression() {
    return (ElementReferenceExpression) create(ELEMENT_REFERENCE_EXPRESSION);
  }

  @Override
  public FeatureCall createFeatureCall() {
    return (FeatureCall) create(FEATURE_CALL);
  }

  @Override
  public AssignmentExpression createAssignmentExpression() {
    return (AssignmentExpression) create(ASSIGNMENT_EXPRESSION);
  }

  @Override
  public BlockExpression createBlockExpression() {
    return (BlockExpression) create(BLOCK_EXPRESSION);
  }

  @Override
  public EventRaisingExpression createEventRaisingExpression() {
    return (EventRaisingExpression) create(EVENT_RAISING_EXPRESSION);
  }

  @Override
  public EventValueReferenceExpression createEventValueReferenceExpression() {
    return (EventValueReferenceExpression) create(EVENT_VALUE_REFERENCE_EXPRESSION);
  }

  @Override
  public InitializationExpression createInitializationExpression() {
    return (InitializationExpression) create(INITIALIZATION_EXPRESSION);
  }

  @Override
  public LambdaExpression createLambdaExpression() {
    return (LambdaExpression) create(LAMBDA_EXPRESSION);
  }

  @Override
  public IntLiteral createIntLiteral() {
    return (IntLiteral) create(INT_LITERAL);
  }

  @Override
  public BoolLiteral createBoolLiteral() {
    return (BoolLiteral) create(BOOL_LITERAL);
  }

  @Override
  public StringLiteral createStringLiteral() {
    return (StringLiteral) create(STRING_LITERAL);
  }

  @Override
  public NullLiteral createNullLiteral() {
    return (NullLiteral) create(NULL_LITERAL);
  }

  @Override
  public PrimitiveValueExpression createPrimitiveValueExpression() {
    return (PrimitiveValueExpression) create(PRIMITIVE_VALUE_EXPRESSION);
  }

  @Override
  public NumericalMultiplyDivideExpression createNumericalMultiplyDivideExpression() {
    return (NumericalMultiplyDivideExpression) create(NUMERICAL_MULTIPLY_DIVIDE_EXPRESSION);
  }

  @Override
  public TimeEventSpec createTimeEventSpec() {
    return (TimeEventSpec) create(TIME_EVENT_SPEC);
  }

  @Override
  public IfExpression createIfExpression() {
    return (IfExpression) create(IF_EXPRESSION);
  }

  @Override
  public WhileExpression createWhileExpression() {
    return (WhileExpression) create(WHILE_EXPRESSION);
  }

  @Override
  public ReturnExpression createReturnExpression() {
    return (ReturnExpression) create(RETURN_EXPRESSION);
  }

  @Override
  public DeclarationExpression createDeclarationExpression() {
    return (DeclarationExpression) create(DECLARATION_EXPRESSION);
  }

  static class ElementReferenceExpressionImpl extends ModelObject implements ElementReferenceExpression {
  }

  static class FeatureCallImpl extends ModelObject implements FeatureCall {
  }

  static class AssignmentExpressionImpl extends ModelObject implements AssignmentExpression {
  }

  static class BlockExpressionImpl extends ModelObject implements BlockExpression {
  }

  static class EventRaisingExpressionImpl extends ModelObject implements EventRaisingExpression {
  }

  static class EventValueReferenceExpressionImpl extends ModelObject implements EventValueReferenceExpression {
  }

  static class InitializationExpressionImpl extends ModelObject implements InitializationExpression {
  }

  static class LambdaExpressionImpl extends ModelObject implements LambdaExpression {
  }

  static class IntLiteralImpl extends ModelObject implements IntLiteral {
  }

  static class BoolLiteralImpl extends ModelObject implements BoolLiteral {
  }

  static class StringLiteralImpl extends ModelObject implements StringLiteral {
  }

  static class NullLiteralImpl extends ModelObject implements NullLiteral {
  }

  static class PrimitiveValueExpressionImpl extends ModelObject implements PrimitiveValueExpression {
  }

  static class NumericalMultiplyDivideExpressionImpl extends ModelObject implements NumericalMultiplyDivideExpression {
  }

  static class TimeEventSpecImpl extends ModelObject implements TimeEventSpec {
  }

  static class IfExpressionImpl extends ModelObject implements IfExpression {
  }

  static class WhileExpressionImpl extends ModelObject implements WhileExpression {
  }

  static class ReturnExpressionImpl extends ModelObject implements ReturnExpression {
  }

  static class DeclarationExpressionImpl extends ModelObject implements DeclarationExpression {
  }
}
