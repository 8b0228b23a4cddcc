/*
 * Stand-in for the host's generator model (no registry serves it):
 * one entry of a generator model: the element and its feature configurations.
 */
package com.syvilia.sct.model.sgen;

import com.syvilia.base.base.ModelObject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface GeneratorEntry extends EObject {
  default EObject getElementRef() {
    return ModelObject.get(this, "elementRef");
  }

  default void setElementRef(final EObject value) {
    ModelObject.set(this, "elementRef", value);
  }

  default EList<FeatureConfiguration> getFeatures() {
    return ModelObject.list(this, "features");
  }

  /**
   * The configuration of the feature type of this name, or null.
   */
  default FeatureConfiguration getFeatureConfiguration(final String featureName) {
    for (final FeatureConfiguration configuration : getFeatures()) {
      if (configuration.getType() != null && featureName.equals(configuration.getType().getName())) {
        return configuration;
      }
    }
    return null;
  }
}
