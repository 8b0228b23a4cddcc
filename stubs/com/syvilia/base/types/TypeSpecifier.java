/*
 * Stand-in for the host's types model (no registry serves it):
 * a use of a type.
 */
package com.syvilia.base.types;

import com.syvilia.base.base.ModelObject;
import org.eclipse.emf.ecore.EObject;

public interface TypeSpecifier extends EObject {
  default Type getType() {
    return ModelObject.get(this, "type");
  }

  default void setType(final Type value) {
    ModelObject.set(this, "type", value);
  }
}
