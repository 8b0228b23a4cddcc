/*
 * Stand-in for the host's SCTUnit model (no registry serves it):
 * return, with an optional value.
 */
package com.syvilia.sctunit.sCTUnit;

import com.syvilia.base.base.ModelObject;
import com.syvilia.base.types.Expression;

public interface ReturnStatement extends TestStatement {
  default Expression getReturnValue() {
    return ModelObject.get(this, "returnValue");
  }

  default void setReturnValue(final Expression value) {
    ModelObject.set(this, "returnValue", value);
  }
}
