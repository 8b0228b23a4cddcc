/*
 * Stand-in for the host's execution model (no registry serves it):
 * the flattened states of a statechart.
 */
package com.syvilia.sct.model.sexec;

import com.syvilia.base.base.ModelObject;
import com.syvilia.base.base.NamedElement;
import org.eclipse.emf.common.util.EList;

public interface ExecutionFlow extends NamedElement {
  default EList<ExecutionState> getStates() {
    return ModelObject.list(this, "states");
  }
}
