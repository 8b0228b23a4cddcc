/*
 * Stand-in for the host's expressions model (no registry serves it):
 * the raising of an event with an optional value.
 */
package com.syvilia.base.expressions.expressions;

import com.syvilia.base.base.ModelObject;
import com.syvilia.base.types.Expression;

public interface EventRaisingExpression extends Expression {
  default Expression getEvent() {
    return ModelObject.get(this, "event");
  }

  default void setEvent(final Expression value) {
    ModelObject.set(this, "event", value);
  }

  default Expression getValue() {
    return ModelObject.get(this, "value");
  }

  default void setValue(final Expression value) {
    ModelObject.set(this, "value", value);
  }
}
