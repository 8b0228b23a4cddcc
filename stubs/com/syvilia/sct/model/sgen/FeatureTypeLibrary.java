/*
 * Stand-in for the host's generator model (no registry serves it):
 * a library of generator feature types.
 */
package com.syvilia.sct.model.sgen;

import com.syvilia.base.base.ModelObject;
import com.syvilia.base.base.NamedElement;
import org.eclipse.emf.common.util.EList;

public interface FeatureTypeLibrary extends NamedElement {
  default EList<FeatureType> getTypes() {
    return ModelObject.list(this, "types");
  }
}
