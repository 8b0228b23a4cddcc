/*
 * Stand-in for the host's EMF metamodels (no registry serves them): builds an EPackage in code and
 * is its factory, creating for each EClass its own Java type.
 */
package com.syvilia.base.base;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public abstract class ModelPackage extends EFactoryImpl {
  private final Map<EClass, Supplier<? extends ModelObject>> implementations = new HashMap<>();

  protected final EPackage ePackage = EcoreFactory.eINSTANCE.createEPackage();

  protected ModelPackage(final String name, final String nsURI) {
    ePackage.setName(name);
    ePackage.setNsPrefix(name);
    ePackage.setNsURI(nsURI);
    ePackage.setEFactoryInstance(this);
  }

  /**
   * An abstract EClass when there is no implementation.
   */
  protected EClass type(final String name, final Supplier<? extends ModelObject> implementation, final EClass... superTypes) {
    final EClass eClass = EcoreFactory.eINSTANCE.createEClass();
    eClass.setName(name);
    eClass.setAbstract(implementation == null);
    for (final EClass superType : superTypes) {
      eClass.getESuperTypes().add(superType);
    }
    ePackage.getEClassifiers().add(eClass);
    if (implementation != null) {
      implementations.put(eClass, implementation);
    }
    return eClass;
  }

  protected EDataType enumType(final Class<? extends Enum<?>> javaEnum) {
    final EDataType dataType = EcoreFactory.eINSTANCE.createEDataType();
    dataType.setName(javaEnum.getSimpleName());
    dataType.setInstanceClass(javaEnum);
    ePackage.getEClassifiers().add(dataType);
    return dataType;
  }

  protected void attribute(final EClass owner, final String name, final EClassifier type, final boolean many) {
    final EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
    attribute.setEType(type);
    add(owner, attribute, name, many);
  }

  protected void reference(final EClass owner, final String name, final EClass type, final boolean containment, final boolean many) {
    final EReference reference = EcoreFactory.eINSTANCE.createEReference();
    reference.setEType(type);
    reference.setContainment(containment);
    add(owner, reference, name, many);
  }

  private void add(final EClass owner, final EStructuralFeature feature, final String name, final boolean many) {
    feature.setName(name);
    feature.setUpperBound(many ? EStructuralFeature.UNBOUNDED_MULTIPLICITY : 1);
    owner.getEStructuralFeatures().add(feature);
  }

  /**
   * EFactoryImpl.create builds a generic dynamic object for a non-abstract class of its package.
   * Here, the supplier registered through type makes the object and its EClass is then set on it,
   * so an EClass without a supplier throws, whether it is abstract or belongs to another package.
   */
  @Override
  public EObject create(final EClass eClass) {
    final Supplier<? extends ModelObject> implementation = implementations.get(eClass);
    if (implementation == null) {
      throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
    }
    final ModelObject object = implementation.get();
    object.eSetClass(eClass);
    return object;
  }
}
