/*
 * Stand-in for the host's generator model (no registry serves it):
 * a generator feature type.
 */
package com.syvilia.sct.model.sgen;

import com.syvilia.base.base.ModelObject;
import com.syvilia.base.base.NamedElement;
import org.eclipse.emf.common.util.EList;

public interface FeatureType extends NamedElement {
  default boolean isOptional() {
    return ModelObject.<Boolean>get(this, "optional");
  }

  default void setOptional(final boolean value) {
    ModelObject.set(this, "optional", value);
  }

  default EList<FeatureParameter> getParameters() {
    return ModelObject.list(this, "parameters");
  }
}
