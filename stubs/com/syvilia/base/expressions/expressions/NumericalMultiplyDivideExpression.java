/*
 * Stand-in for the host's expressions model (no registry serves it):
 * the product of two operands.
 */
package com.syvilia.base.expressions.expressions;

import com.syvilia.base.base.ModelObject;
import com.syvilia.base.types.Expression;

public interface NumericalMultiplyDivideExpression extends Expression {
  default Expression getLeftOperand() {
    return ModelObject.get(this, "leftOperand");
  }

  default void setLeftOperand(final Expression value) {
    ModelObject.set(this, "leftOperand", value);
  }

  default Expression getRightOperand() {
    return ModelObject.get(this, "rightOperand");
  }

  default void setRightOperand(final Expression value) {
    ModelObject.set(this, "rightOperand", value);
  }
}
