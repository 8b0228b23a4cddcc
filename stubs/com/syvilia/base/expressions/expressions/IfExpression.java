/*
 * Stand-in for the host's expressions model (no registry serves it):
 * a conditional.
 */
package com.syvilia.base.expressions.expressions;

import com.syvilia.base.base.ModelObject;
import com.syvilia.base.types.Expression;

public interface IfExpression extends Expression {
  default Expression getCondition() {
    return ModelObject.get(this, "condition");
  }

  default void setCondition(final Expression value) {
    ModelObject.set(this, "condition", value);
  }

  default Expression getThen() {
    return ModelObject.get(this, "then");
  }

  default void setThen(final Expression value) {
    ModelObject.set(this, "then", value);
  }

  default Expression getElse() {
    return ModelObject.get(this, "else");
  }

  default void setElse(final Expression value) {
    ModelObject.set(this, "else", value);
  }
}
