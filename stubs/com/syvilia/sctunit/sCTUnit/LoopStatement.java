/*
 * Stand-in for the host's SCTUnit model (no registry serves it):
 * a while loop.
 */
package com.syvilia.sctunit.sCTUnit;

import com.syvilia.base.base.ModelObject;
import com.syvilia.base.types.Expression;

public interface LoopStatement extends TestStatement {
  default Expression getGuard() {
    return ModelObject.get(this, "guard");
  }

  default void setGuard(final Expression value) {
    ModelObject.set(this, "guard", value);
  }

  default TestStatement getBody() {
    return ModelObject.get(this, "body");
  }

  default void setBody(final TestStatement value) {
    ModelObject.set(this, "body", value);
  }
}
