/*
 * Stand-in for the host's expressions model (no registry serves it):
 * a return with an optional value.
 */
package com.syvilia.base.expressions.expressions;

import com.syvilia.base.base.ModelObject;
import com.syvilia.base.types.Expression;

public interface ReturnExpression extends Expression {
  default Expression getExpression() {
    return ModelObject.get(this, "expression");
  }

  default void setExpression(final Expression value) {
    ModelObject.set(this, "expression", value);
  }
}
