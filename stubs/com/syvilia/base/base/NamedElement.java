/*
 * Stand-in for the host's base model (no registry serves it):
 * an element with a name.
 */
package com.syvilia.base.base;

import org.eclipse.emf.ecore.EObject;

public interface NamedElement extends EObject {
  default String getName() {
    return ModelObject.get(this, "name");
  }

  default void setName(final String value) {
    ModelObject.set(this, "name", value);
  }
}
