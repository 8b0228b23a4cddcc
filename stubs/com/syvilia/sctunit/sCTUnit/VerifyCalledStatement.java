/*
 * Stand-in for the host's SCTUnit model (no registry serves it):
 * called operation, called ... times n, not called ....
 */
package com.syvilia.sctunit.sCTUnit;

import com.syvilia.base.base.ModelObject;
import com.syvilia.base.expressions.expressions.IntLiteral;
import com.syvilia.base.types.Expression;

public interface VerifyCalledStatement extends TestStatement {
  default Expression getReference() {
    return ModelObject.get(this, "reference");
  }

  default void setReference(final Expression value) {
    ModelObject.set(this, "reference", value);
  }

  default IntLiteral getTimes() {
    return ModelObject.get(this, "times");
  }

  default void setTimes(final IntLiteral value) {
    ModelObject.set(this, "times", value);
  }

  default boolean isNegated() {
    return ModelObject.<Boolean>get(this, "negated");
  }

  default void setNegated(final boolean value) {
    ModelObject.set(this, "negated", value);
  }
}
