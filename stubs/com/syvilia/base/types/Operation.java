/*
 * Stand-in for the host's types model (no registry serves it):
 * an operation; its type specifier is the return type.
 */
package com.syvilia.base.types;

import com.syvilia.base.base.ModelObject;
import org.eclipse.emf.common.util.EList;

public interface Operation extends TypedDeclaration {
  default EList<Parameter> getParameters() {
    return ModelObject.list(this, "parameters");
  }

  default EList<TypeParameter> getTypeParameters() {
    return ModelObject.list(this, "typeParameters");
  }

  default Expression getImplementation() {
    return ModelObject.get(this, "implementation");
  }

  default void setImplementation(final Expression value) {
    ModelObject.set(this, "implementation", value);
  }
}
