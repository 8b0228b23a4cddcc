/*
 * Stand-in for the host's SCTUnit model (no registry serves it):
 * an operation of a test class.
 */
package com.syvilia.sctunit.sCTUnit;

import com.syvilia.base.base.ModelObject;
import com.syvilia.base.types.Annotation;
import com.syvilia.base.types.Declaration;
import com.syvilia.base.types.Parameter;
import com.syvilia.base.types.TypeSpecifier;
import org.eclipse.emf.common.util.EList;

public interface SCTUnitOperation extends Declaration {
  default TypeSpecifier getTypeSpecifier() {
    return ModelObject.get(this, "typeSpecifier");
  }

  default void setTypeSpecifier(final TypeSpecifier value) {
    ModelObject.set(this, "typeSpecifier", value);
  }

  default EList<Parameter> getParameters() {
    return ModelObject.list(this, "parameters");
  }

  default CodeBlock getBody() {
    return ModelObject.get(this, "body");
  }

  default void setBody(final CodeBlock value) {
    ModelObject.set(this, "body", value);
  }

  default EList<Annotation> getAnnotation() {
    return ModelObject.list(this, "annotation");
  }
}
