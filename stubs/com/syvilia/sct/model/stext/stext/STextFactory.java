/*
 * Stand-in for the host's statechart text factory, which no registry serves.
 */
package com.syvilia.sct.model.stext.stext;

import org.eclipse.emf.ecore.EFactory;

public interface STextFactory extends EFactory {
  STextFactory eINSTANCE = new STextModel();

  EventDefinition createEventDefinition();

  VariableDefinition createVariableDefinition();

  ActiveStateReferenceExpression createActiveStateReferenceExpression();
}
