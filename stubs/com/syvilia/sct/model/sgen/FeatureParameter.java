/*
 * Stand-in for the host's generator model (no registry serves it):
 * a parameter of a feature type.
 */
package com.syvilia.sct.model.sgen;

import com.syvilia.base.base.ModelObject;
import com.syvilia.base.base.NamedElement;
import com.syvilia.base.types.Type;

public interface FeatureParameter extends NamedElement {
  default boolean isOptional() {
    return ModelObject.<Boolean>get(this, "optional");
  }

  default void setOptional(final boolean value) {
    ModelObject.set(this, "optional", value);
  }

  default Type getParameterType() {
    return ModelObject.get(this, "parameterType");
  }

  default void setParameterType(final Type value) {
    ModelObject.set(this, "parameterType", value);
  }
}
