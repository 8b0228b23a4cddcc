/*
 * Stand-in for the host's statechart text model (no registry serves it):
 * the test whether a state is active.
 */
package com.syvilia.sct.model.stext.stext;

import com.syvilia.base.base.ModelObject;
import com.syvilia.base.types.Expression;
import com.syvilia.sct.model.sgraph.RegularState;

public interface ActiveStateReferenceExpression extends Expression {
  default RegularState getValue() {
    return ModelObject.get(this, "value");
  }

  default void setValue(final RegularState value) {
    ModelObject.set(this, "value", value);
  }
}
