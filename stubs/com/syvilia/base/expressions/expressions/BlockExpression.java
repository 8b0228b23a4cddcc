/*
 * Stand-in for the host's expressions model (no registry serves it):
 * a block of expressions.
 */
package com.syvilia.base.expressions.expressions;

import com.syvilia.base.base.ModelObject;
import com.syvilia.base.types.Expression;
import org.eclipse.emf.common.util.EList;

public interface BlockExpression extends Expression {
  default EList<Expression> getExpressions() {
    return ModelObject.list(this, "expressions");
  }
}
