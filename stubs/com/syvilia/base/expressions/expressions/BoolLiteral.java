/*
 * Stand-in for the host's expressions model (no registry serves it):
 * a boolean literal.
 */
package com.syvilia.base.expressions.expressions;

import com.syvilia.base.base.ModelObject;

public interface BoolLiteral extends Literal {
  default boolean isValue() {
    return ModelObject.<Boolean>get(this, "value");
  }

  default void setValue(final boolean value) {
    ModelObject.set(this, "value", value);
  }
}
