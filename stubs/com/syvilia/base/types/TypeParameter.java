/*
 * Stand-in for the host's types model (no registry serves it):
 * a type parameter with its bound.
 */
package com.syvilia.base.types;

import com.syvilia.base.base.ModelObject;
import com.syvilia.base.base.NamedElement;

public interface TypeParameter extends NamedElement {
  default Type getBound() {
    return ModelObject.get(this, "bound");
  }

  default void setBound(final Type value) {
    ModelObject.set(this, "bound", value);
  }
}
