/*
 * Stand-in for the host's expressions model (no registry serves it):
 * a local declaration.
 */
package com.syvilia.base.expressions.expressions;

import com.syvilia.base.base.ModelObject;
import com.syvilia.base.types.Declaration;
import com.syvilia.base.types.Expression;

public interface DeclarationExpression extends Expression {
  default Declaration getDeclaration() {
    return ModelObject.get(this, "declaration");
  }

  default void setDeclaration(final Declaration value) {
    ModelObject.set(this, "declaration", value);
  }
}
