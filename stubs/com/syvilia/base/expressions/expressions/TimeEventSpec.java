/*
 * Stand-in for the host's expressions model (no registry serves it):
 * a time trigger such as after 5 s.
 */
package com.syvilia.base.expressions.expressions;

import com.syvilia.base.base.ModelObject;
import com.syvilia.base.types.Expression;
import org.eclipse.emf.ecore.EObject;

public interface TimeEventSpec extends EObject {
  default Expression getValue() {
    return ModelObject.get(this, "value");
  }

  default void setValue(final Expression value) {
    ModelObject.set(this, "value", value);
  }

  default TimeUnit getUnit() {
    return ModelObject.get(this, "unit");
  }

  default void setUnit(final TimeUnit value) {
    ModelObject.set(this, "unit", value);
  }
}
