/*
 * Stand-in for the host's types model (no registry serves it):
 * an element that carries annotations.
 */
package com.syvilia.base.types;

import com.syvilia.base.base.ModelObject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface AnnotatableElement extends EObject {
  default EList<Annotation> getAnnotations() {
    return ModelObject.list(this, "annotations");
  }

  /**
   * The first annotation whose type has the given name, or null.
   */
  default Annotation getAnnotationOfType(final String typeName) {
    for (final Annotation annotation : getAnnotations()) {
      if (annotation.getType() != null && typeName.equals(annotation.getType().getName())) {
        return annotation;
      }
    }
    return null;
  }
}
