/*
 * Stand-in for the host's expressions model (no registry serves it):
 * an expression that takes arguments.
 */
package com.syvilia.base.expressions.expressions;

import com.syvilia.base.base.ModelObject;
import com.syvilia.base.types.Argument;
import com.syvilia.base.types.Expression;
import org.eclipse.emf.common.util.EList;

public interface ArgumentExpression extends Expression {
  default EList<Argument> getArguments() {
    return ModelObject.list(this, "arguments");
  }

  default boolean isOperationCall() {
    return ModelObject.<Boolean>get(this, "operationCall");
  }

  default void setOperationCall(final boolean value) {
    ModelObject.set(this, "operationCall", value);
  }
}
