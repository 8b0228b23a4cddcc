/*
 * Stand-in for the host's SCTUnit model (no registry serves it):
 * proceed value unit.
 */
package com.syvilia.sctunit.sCTUnit;

import com.syvilia.base.base.ModelObject;
import com.syvilia.base.types.Expression;

public interface ProceedExpression extends Expression {
  default Expression getValue() {
    return ModelObject.get(this, "value");
  }

  default void setValue(final Expression value) {
    ModelObject.set(this, "value", value);
  }

  default ProceedUnit getUnit() {
    return ModelObject.get(this, "unit");
  }

  default void setUnit(final ProceedUnit value) {
    ModelObject.set(this, "unit", value);
  }
}
