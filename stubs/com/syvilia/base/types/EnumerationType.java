/*
 * Stand-in for the host's types model (no registry serves it):
 * an enumeration type.
 */
package com.syvilia.base.types;

import com.syvilia.base.base.ModelObject;
import org.eclipse.emf.common.util.EList;

public interface EnumerationType extends ComplexType {
  default EList<Enumerator> getEnumerator() {
    return ModelObject.list(this, "enumerator");
  }
}
