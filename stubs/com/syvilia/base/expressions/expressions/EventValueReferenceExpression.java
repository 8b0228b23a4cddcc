/*
 * Stand-in for the host's expressions model (no registry serves it):
 * the value of an event.
 */
package com.syvilia.base.expressions.expressions;

import com.syvilia.base.base.ModelObject;
import com.syvilia.base.types.Expression;

public interface EventValueReferenceExpression extends Expression {
  default Expression getValue() {
    return ModelObject.get(this, "value");
  }

  default void setValue(final Expression value) {
    ModelObject.set(this, "value", value);
  }
}
