/*
 * Stand-in for the host's expressions model (no registry serves it):
 * an integer literal.
 */
package com.syvilia.base.expressions.expressions;

import com.syvilia.base.base.ModelObject;

public interface IntLiteral extends Literal {
  default long getValue() {
    return ModelObject.<Long>get(this, "value");
  }

  default void setValue(final long value) {
    ModelObject.set(this, "value", value);
  }
}
