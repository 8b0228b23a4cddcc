/*
 * Stand-in for the host's SCTUnit model (no registry serves it):
 * an expression used as a statement.
 */
package com.syvilia.sctunit.sCTUnit;

import com.syvilia.base.base.ModelObject;
import com.syvilia.base.types.Expression;

public interface ExpressionStatement extends TestStatement {
  default Expression getExpression() {
    return ModelObject.get(this, "expression");
  }

  default void setExpression(final Expression value) {
    ModelObject.set(this, "expression", value);
  }
}
