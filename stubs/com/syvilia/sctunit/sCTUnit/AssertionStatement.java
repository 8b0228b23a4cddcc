/*
 * Stand-in for the host's SCTUnit model (no registry serves it):
 * assert expression, with an optional message.
 */
package com.syvilia.sctunit.sCTUnit;

import com.syvilia.base.base.ModelObject;
import com.syvilia.base.types.Expression;

public interface AssertionStatement extends TestStatement {
  default Expression getExpression() {
    return ModelObject.get(this, "expression");
  }

  default void setExpression(final Expression value) {
    ModelObject.set(this, "expression", value);
  }

  default String getErrorMsg() {
    return ModelObject.get(this, "errorMsg");
  }

  default void setErrorMsg(final String value) {
    ModelObject.set(this, "errorMsg", value);
  }
}
