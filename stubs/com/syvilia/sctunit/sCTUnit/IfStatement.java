/*
 * Stand-in for the host's SCTUnit model (no registry serves it):
 * if, with an optional else.
 */
package com.syvilia.sctunit.sCTUnit;

import com.syvilia.base.base.ModelObject;
import com.syvilia.base.types.Expression;

public interface IfStatement extends TestStatement {
  default Expression getCondition() {
    return ModelObject.get(this, "condition");
  }

  default void setCondition(final Expression value) {
    ModelObject.set(this, "condition", value);
  }

  default TestStatement getThen() {
    return ModelObject.get(this, "then");
  }

  default void setThen(final TestStatement value) {
    ModelObject.set(this, "then", value);
  }

  default TestStatement getElse() {
    return ModelObject.get(this, "else");
  }

  default void setElse(final TestStatement value) {
    ModelObject.set(this, "else", value);
  }
}
