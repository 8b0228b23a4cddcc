/*
 * Stand-in for the host's SCTUnit model (no registry serves it):
 * var name : type = value.
 */
package com.syvilia.sctunit.sCTUnit;

import com.syvilia.base.base.ModelObject;
import com.syvilia.sct.model.stext.stext.VariableDefinition;

public interface VariableDefinitionStatement extends TestStatement {
  default VariableDefinition getDefinition() {
    return ModelObject.get(this, "definition");
  }

  default void setDefinition(final VariableDefinition value) {
    ModelObject.set(this, "definition", value);
  }
}
