/*
 * Stand-in for the host's expressions model (no registry serves it):
 * a reference to an element.
 */
package com.syvilia.base.expressions.expressions;

import com.syvilia.base.base.ModelObject;
import org.eclipse.emf.ecore.EObject;

public interface ElementReferenceExpression extends ArgumentExpression {
  default EObject getReference() {
    return ModelObject.get(this, "reference");
  }

  default void setReference(final EObject value) {
    ModelObject.set(this, "reference", value);
  }
}
