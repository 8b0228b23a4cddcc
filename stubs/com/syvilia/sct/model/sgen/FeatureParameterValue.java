/*
 * Stand-in for the host's generator model (no registry serves it):
 * the value of a feature parameter.
 */
package com.syvilia.sct.model.sgen;

import com.syvilia.base.base.ModelObject;
import org.eclipse.emf.ecore.EObject;

public interface FeatureParameterValue extends EObject {
  default FeatureParameter getParameter() {
    return ModelObject.get(this, "parameter");
  }

  default void setParameter(final FeatureParameter value) {
    ModelObject.set(this, "parameter", value);
  }

  default String getValue() {
    return ModelObject.get(this, "value");
  }

  default void setValue(final String value) {
    ModelObject.set(this, "value", value);
  }
}
