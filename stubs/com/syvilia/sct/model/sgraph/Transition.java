/*
 * Stand-in for the host's statechart graph model (no registry serves it):
 * a transition with its trigger.
 */
package com.syvilia.sct.model.sgraph;

import com.syvilia.base.base.ModelObject;
import org.eclipse.emf.ecore.EObject;

public interface Transition extends EObject {
  default RegularState getTarget() {
    return ModelObject.get(this, "target");
  }

  default void setTarget(final RegularState value) {
    ModelObject.set(this, "target", value);
  }

  default EObject getTrigger() {
    return ModelObject.get(this, "trigger");
  }

  default void setTrigger(final EObject value) {
    ModelObject.set(this, "trigger", value);
  }
}
