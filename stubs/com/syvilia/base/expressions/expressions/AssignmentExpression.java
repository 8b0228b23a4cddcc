/*
 * Stand-in for the host's expressions model (no registry serves it):
 * an assignment; no operator means a plain one.
 */
package com.syvilia.base.expressions.expressions;

import com.syvilia.base.base.ModelObject;
import com.syvilia.base.types.Expression;

public interface AssignmentExpression extends Expression {
  default Expression getVarRef() {
    return ModelObject.get(this, "varRef");
  }

  default void setVarRef(final Expression value) {
    ModelObject.set(this, "varRef", value);
  }

  default Expression getExpression() {
    return ModelObject.get(this, "expression");
  }

  default void setExpression(final Expression value) {
    ModelObject.set(this, "expression", value);
  }

  default AssignmentOperator getOperator() {
    return ModelObject.get(this, "operator");
  }

  default void setOperator(final AssignmentOperator value) {
    ModelObject.set(this, "operator", value);
  }
}
