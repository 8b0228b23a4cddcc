/*
 * Stand-in for the host's expressions model (no registry serves it):
 * a string literal.
 */
package com.syvilia.base.expressions.expressions;

import com.syvilia.base.base.ModelObject;

public interface StringLiteral extends Literal {
  default String getValue() {
    return ModelObject.get(this, "value");
  }

  default void setValue(final String value) {
    ModelObject.set(this, "value", value);
  }
}
