/*
 * Stand-in for the host's types model (no registry serves it):
 * a variable or field.
 */
package com.syvilia.base.types;

import com.syvilia.base.base.ModelObject;

public interface Property extends TypedDeclaration {
  default Expression getInitialValue() {
    return ModelObject.get(this, "initialValue");
  }

  default void setInitialValue(final Expression value) {
    ModelObject.set(this, "initialValue", value);
  }
}
