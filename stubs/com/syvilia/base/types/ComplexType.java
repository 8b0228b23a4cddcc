/*
 * Stand-in for the host's types model (no registry serves it):
 * a type that holds features.
 */
package com.syvilia.base.types;

import com.syvilia.base.base.ModelObject;
import org.eclipse.emf.common.util.EList;

public interface ComplexType extends Type {
  default EList<Declaration> getFeatures() {
    return ModelObject.list(this, "features");
  }
}
