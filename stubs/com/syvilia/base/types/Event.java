/*
 * Stand-in for the host's types model (no registry serves it):
 * an event with its direction.
 */
package com.syvilia.base.types;

import com.syvilia.base.base.ModelObject;

public interface Event extends TypedDeclaration {
  default Direction getDirection() {
    return ModelObject.get(this, "direction");
  }

  default void setDirection(final Direction value) {
    ModelObject.set(this, "direction", value);
  }
}
