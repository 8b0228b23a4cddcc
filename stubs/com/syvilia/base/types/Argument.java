/*
 * Stand-in for the host's types model (no registry serves it):
 * an argument of a call or initialization.
 */
package com.syvilia.base.types;

import com.syvilia.base.base.ModelObject;
import org.eclipse.emf.ecore.EObject;

public interface Argument extends EObject {
  default TypedDeclaration getParameter() {
    return ModelObject.get(this, "parameter");
  }

  default void setParameter(final TypedDeclaration value) {
    ModelObject.set(this, "parameter", value);
  }

  default Expression getValue() {
    return ModelObject.get(this, "value");
  }

  default void setValue(final Expression value) {
    ModelObject.set(this, "value", value);
  }
}
