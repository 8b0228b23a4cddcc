/*
 * Stand-in for the host's expressions model (no registry serves it):
 * a lambda with its parameters and body.
 */
package com.syvilia.base.expressions.expressions;

import com.syvilia.base.base.ModelObject;
import com.syvilia.base.types.Expression;
import com.syvilia.base.types.Parameter;
import org.eclipse.emf.common.util.EList;

public interface LambdaExpression extends Expression {
  default EList<Parameter> getParameters() {
    return ModelObject.list(this, "parameters");
  }

  default Expression getExpression() {
    return ModelObject.get(this, "expression");
  }

  default void setExpression(final Expression value) {
    ModelObject.set(this, "expression", value);
  }
}
