/*
 * Stand-in for the host's types model (no registry serves it):
 * a package of declarations with its imports.
 */
package com.syvilia.base.types;

import com.syvilia.base.base.ModelObject;
import org.eclipse.emf.common.util.EList;

public interface Package extends Declaration {
  default EList<Declaration> getMember() {
    return ModelObject.list(this, "member");
  }

  default EList<String> getImports() {
    return ModelObject.list(this, "imports");
  }
}
