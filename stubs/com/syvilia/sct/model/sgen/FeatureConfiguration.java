/*
 * Stand-in for the host's generator model (no registry serves it):
 * the configuration of one feature of an entry.
 */
package com.syvilia.sct.model.sgen;

import com.syvilia.base.base.ModelObject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface FeatureConfiguration extends EObject {
  default FeatureType getType() {
    return ModelObject.get(this, "type");
  }

  default void setType(final FeatureType value) {
    ModelObject.set(this, "type", value);
  }

  default EList<FeatureParameterValue> getParameterValues() {
    return ModelObject.list(this, "parameterValues");
  }

  /**
   * The value set for the parameter of this name, or null.
   */
  default FeatureParameterValue getParameterValue(final String parameterName) {
    for (final FeatureParameterValue value : getParameterValues()) {
      if (value.getParameter() != null && parameterName.equals(value.getParameter().getName())) {
        return value;
      }
    }
    return null;
  }
}
