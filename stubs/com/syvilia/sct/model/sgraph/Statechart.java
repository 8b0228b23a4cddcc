/*
 * Stand-in for the host's statechart graph model (no registry serves it):
 * a statechart with its interface scopes and regions.
 */
package com.syvilia.sct.model.sgraph;

import com.syvilia.base.base.ModelObject;
import com.syvilia.base.base.NamedElement;
import com.syvilia.base.types.AnnotatableElement;
import org.eclipse.emf.common.util.EList;

public interface Statechart extends NamedElement, AnnotatableElement {
  default String getNamespace() {
    return ModelObject.get(this, "namespace");
  }

  default void setNamespace(final String value) {
    ModelObject.set(this, "namespace", value);
  }

  default EList<Scope> getScopes() {
    return ModelObject.list(this, "scopes");
  }

  default EList<Region> getRegions() {
    return ModelObject.list(this, "regions");
  }
}
