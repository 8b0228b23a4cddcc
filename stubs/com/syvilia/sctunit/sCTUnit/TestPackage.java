/*
 * Stand-in for the host's SCTUnit model (no registry serves it):
 * a package of test classes.
 */
package com.syvilia.sctunit.sCTUnit;

import com.syvilia.base.base.ModelObject;
import com.syvilia.base.types.Declaration;
import org.eclipse.emf.common.util.EList;

public interface TestPackage extends Declaration {
  default EList<Declaration> getMember() {
    return ModelObject.list(this, "member");
  }
}
