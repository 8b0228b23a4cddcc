/*
 * Stand-in for the host's expressions model (no registry serves it):
 * the product or quotient of two operands; no operator means a product.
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

  default MultiplicativeOperator getOperator() {
    return ModelObject.get(this, "operator");
  }

  default void setOperator(final MultiplicativeOperator value) {
    ModelObject.set(this, "operator", value);
  }
}
