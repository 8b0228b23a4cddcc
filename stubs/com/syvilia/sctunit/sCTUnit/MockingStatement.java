/*
 * Stand-in for the host's SCTUnit model (no registry serves it):
 * mock operation.
 */
package com.syvilia.sctunit.sCTUnit;

import com.syvilia.base.base.ModelObject;
import com.syvilia.base.types.Expression;

public interface MockingStatement extends TestStatement {
  default Expression getReference() {
    return ModelObject.get(this, "reference");
  }

  default void setReference(final Expression value) {
    ModelObject.set(this, "reference", value);
  }
}
