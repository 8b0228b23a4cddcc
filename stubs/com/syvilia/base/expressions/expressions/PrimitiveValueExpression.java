/*
 * Stand-in for the host's expressions model (no registry serves it):
 * a literal value.
 */
package com.syvilia.base.expressions.expressions;

import com.syvilia.base.base.ModelObject;
import com.syvilia.base.types.Expression;

public interface PrimitiveValueExpression extends Expression {
  default Literal getValue() {
    return ModelObject.get(this, "value");
  }

  default void setValue(final Literal value) {
    ModelObject.set(this, "value", value);
  }
}
