/*
 * Stand-in for the host's types model (no registry serves it):
 * a type with its super types.
 */
package com.syvilia.base.types;

import com.syvilia.base.base.ModelObject;
import org.eclipse.emf.common.util.EList;

public interface Type extends Declaration {
  default EList<TypeSpecifier> getSuperTypes() {
    return ModelObject.list(this, "superTypes");
  }
}
