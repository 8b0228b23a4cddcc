/*
 * Stand-in for the host's types model (no registry serves it):
 * a declaration that has a type.
 */
package com.syvilia.base.types;

import com.syvilia.base.base.ModelObject;

public interface TypedDeclaration extends Declaration {
  default TypeSpecifier getTypeSpecifier() {
    return ModelObject.get(this, "typeSpecifier");
  }

  default void setTypeSpecifier(final TypeSpecifier value) {
    ModelObject.set(this, "typeSpecifier", value);
  }

  default Type getType() {
    final TypeSpecifier typeSpecifier = getTypeSpecifier();
    return typeSpecifier == null ? null : typeSpecifier.getType();
  }
}
