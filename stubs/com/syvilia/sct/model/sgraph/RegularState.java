/*
 * Stand-in for the host's statechart graph model (no registry serves it):
 * a state, composite when it has regions.
 */
package com.syvilia.sct.model.sgraph;

import com.syvilia.base.base.ModelObject;
import com.syvilia.base.base.NamedElement;
import org.eclipse.emf.common.util.EList;

public interface RegularState extends NamedElement {
  default EList<Region> getRegions() {
    return ModelObject.list(this, "regions");
  }

  default EList<Transition> getOutgoingTransitions() {
    return ModelObject.list(this, "outgoingTransitions");
  }
}
