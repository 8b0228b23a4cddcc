/*
 * Stand-in for the host's SCTUnit model (no registry serves it):
 * a block of statements.
 */
package com.syvilia.sctunit.sCTUnit;

import com.syvilia.base.base.ModelObject;
import org.eclipse.emf.common.util.EList;

public interface CodeBlock extends TestStatement {
  default EList<TestStatement> getCode() {
    return ModelObject.list(this, "code");
  }
}
