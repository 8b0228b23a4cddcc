/*
 * Stand-in for the host's SCTUnit model (no registry serves it):
 * a test class for a statechart.
 */
package com.syvilia.sctunit.sCTUnit;

import com.syvilia.base.base.ModelObject;
import com.syvilia.base.types.Declaration;
import com.syvilia.sct.model.sgraph.Statechart;
import org.eclipse.emf.common.util.EList;

public interface SCTUnitClass extends Declaration {
  default Statechart getStatechart() {
    return ModelObject.get(this, "statechart");
  }

  default void setStatechart(final Statechart value) {
    ModelObject.set(this, "statechart", value);
  }

  default EList<VariableDefinitionStatement> getVariableDefinitions() {
    return ModelObject.list(this, "variableDefinitions");
  }

  default EList<Declaration> getFeatures() {
    return ModelObject.list(this, "features");
  }
}
