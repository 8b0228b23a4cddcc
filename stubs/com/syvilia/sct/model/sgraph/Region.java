/*
 * Stand-in for the host's statechart graph model (no registry serves it):
 * a region of states.
 */
package com.syvilia.sct.model.sgraph;

import com.syvilia.base.base.ModelObject;
import com.syvilia.base.base.NamedElement;
import org.eclipse.emf.common.util.EList;

public interface Region extends NamedElement {
  default EList<RegularState> getVertices() {
    return ModelObject.list(this, "vertices");
  }
}
