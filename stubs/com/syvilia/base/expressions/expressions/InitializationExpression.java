/*
 * Stand-in for the host's expressions model (no registry serves it):
 * the creation of an object.
 */
package com.syvilia.base.expressions.expressions;

import com.syvilia.base.base.ModelObject;
import com.syvilia.base.types.Argument;
import com.syvilia.base.types.Expression;
import org.eclipse.emf.common.util.EList;

public interface InitializationExpression extends Expression {
  default EList<Argument> getArguments() {
    return ModelObject.list(this, "arguments");
  }
}
