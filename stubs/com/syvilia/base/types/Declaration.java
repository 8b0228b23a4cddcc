/*
 * Stand-in for the host's types model (no registry serves it):
 * a named, annotatable member of a package or type.
 */
package com.syvilia.base.types;

import com.syvilia.base.base.ModelObject;
import com.syvilia.base.base.NamedElement;

public interface Declaration extends NamedElement, AnnotatableElement {
  default String getVisibility() {
    return ModelObject.get(this, "visibility");
  }

  default void setVisibility(final String value) {
    ModelObject.set(this, "visibility", value);
  }
}
