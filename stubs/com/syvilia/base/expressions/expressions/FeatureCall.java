/*
 * Stand-in for the host's expressions model (no registry serves it):
 * a feature reached through an owner expression.
 */
package com.syvilia.base.expressions.expressions;

import com.syvilia.base.base.ModelObject;
import com.syvilia.base.types.Expression;
import org.eclipse.emf.ecore.EObject;

public interface FeatureCall extends ArgumentExpression {
  default Expression getOwner() {
    return ModelObject.get(this, "owner");
  }

  default void setOwner(final Expression value) {
    ModelObject.set(this, "owner", value);
  }

  default EObject getFeature() {
    return ModelObject.get(this, "feature");
  }

  default void setFeature(final EObject value) {
    ModelObject.set(this, "feature", value);
  }
}
