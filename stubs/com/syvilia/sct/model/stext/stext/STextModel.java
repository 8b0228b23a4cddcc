/*
 * Stand-in for the host's statechart text metamodel, which no registry serves: builds its EPackage in code
 * and creates its objects, so that EcoreUtil copies them as the same Java types.
 */
package com.syvilia.sct.model.stext.stext;

import com.syvilia.base.base.ModelObject;
import com.syvilia.base.base.ModelPackage;
import com.syvilia.base.types.TypesModel;
import com.syvilia.sct.model.sgraph.SGraphModel;
import org.eclipse.emf.ecore.EClass;

public class STextModel extends ModelPackage implements STextFactory {
  public static STextModel get() {
    return (STextModel) STextFactory.eINSTANCE;
  }

  public final EClass EVENT_DEFINITION = type("EventDefinition", EventDefinitionImpl::new, TypesModel.get().EVENT);
  public final EClass VARIABLE_DEFINITION = type("VariableDefinition", VariableDefinitionImpl::new, TypesModel.get().PROPERTY);
  public final EClass ACTIVE_STATE_REFERENCE_EXPRESSION = type("ActiveStateReferenceExpression", ActiveStateReferenceExpressionImpl::new, TypesModel.get().EXPRESSION);

  public STextModel() {
    super("stext", "http://syvilia.com/sct/stext");
    reference(ACTIVE_STATE_REFERENCE_EXPRESSION, "value", SGraphModel.get().REGULAR_STATE, false, false);
  }

  @Override
  public EventDefinition createEventDefinition() {
    return (EventDefinition) create(EVENT_DEFINITION);
  }

  @Override
  public VariableDefinition createVariableDefinition() {
    return (VariableDefinition) create(VARIABLE_DEFINITION);
  }

  @Override
  public ActiveStateReferenceExpression createActiveStateReferenceExpression() {
    return (ActiveStateReferenceExpression) create(ACTIVE_STATE_REFERENCE_EXPRESSION);
  }

  static class EventDefinitionImpl extends ModelObject implements EventDefinition {
  }

  static class VariableDefinitionImpl extends ModelObject implements VariableDefinition {
  }

  static class ActiveStateReferenceExpressionImpl extends ModelObject implements ActiveStateReferenceExpression {
  }
}
