/*
 * Stand-in for the host's types model (no registry serves it):
 * an annotation with its type and arguments.
 */
package com.syvilia.base.types;

import com.syvilia.base.base.ModelObject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Annotation extends EObject {
  default AnnotationType getType() {
    return ModelObject.get(this, "type");
  }

  default void setType(final AnnotationType value) {
    ModelObject.set(this, "type", value);
  }

  default EList<Expression> getArguments() {
    return ModelObject.list(this, "arguments");
  }
}
