/*
 * Stand-in for the host's EMF model base (no registry serves it): every object of the stand-in
 * models is a dynamic EObject of its EClass, and the typed interfaces reach their features by
 * name through these helpers.
 */
package com.syvilia.base.base;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

public class ModelObject extends MinimalEObjectImpl.Container.Dynamic {
  @SuppressWarnings("unchecked")
  public static <T> T get(final EObject object, final String featureName) {
    return (T) object.eGet(feature(object, featureName));
  }

  public static <T> EList<T> list(final EObject object, final String featureName) {
    return get(object, featureName);
  }

  public static void set(final EObject object, final String featureName, final Object value) {
    object.eSet(feature(object, featureName), value);
  }

  private static EStructuralFeature feature(final EObject object, final String featureName) {
    final EStructuralFeature feature = object.eClass().getEStructuralFeature(featureName);
    if (feature == null) {
      throw new IllegalArgumentException(object.eClass().getName() + " has no feature " + featureName);
    }
    return feature;
  }
}
