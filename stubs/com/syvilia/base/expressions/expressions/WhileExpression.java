/*
 * Stand-in for the host's expressions model (no registry serves it):
 * a loop.
 */
package com.syvilia.base.expressions.expressions;

import com.syvilia.base.base.ModelObject;
import com.syvilia.base.types.Expression;

public interface WhileExpression extends Expression {
  default Expression getCondition() {
    return ModelObject.get(this, "condition");
  }

  default void setCondition(final Expression value) {
    ModelObject.set(this, "condition", value);
  }

  default Expression getBody() {
    return ModelObject.get(this, "body");
  }

  default void setBody(final Expression value) {
    ModelObject.set(this, "body", value);
  }
}
