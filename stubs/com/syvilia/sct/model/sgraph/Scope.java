/*
 * Stand-in for the host's statechart graph model (no registry serves it):
 * an interface scope; the default one has no name.
 */
package com.syvilia.sct.model.sgraph;

import com.syvilia.base.base.ModelObject;
import com.syvilia.base.base.NamedElement;
import com.syvilia.base.types.Declaration;
import org.eclipse.emf.common.util.EList;

public interface Scope extends NamedElement {
  default EList<Declaration> getDeclarations() {
    return ModelObject.list(this, "declarations");
  }
}
