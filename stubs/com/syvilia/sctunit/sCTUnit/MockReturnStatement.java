/*
 * Stand-in for the host's SCTUnit model (no registry serves it):
 * mock operation returns (value).
 */
package com.syvilia.sctunit.sCTUnit;

import com.syvilia.base.base.ModelObject;
import com.syvilia.base.types.Expression;

public interface MockReturnStatement extends MockingStatement {
  default Expression getValue() {
    return ModelObject.get(this, "value");
  }

  default void setValue(final Expression value) {
    ModelObject.set(this, "value", value);
  }
}
