/*
 * Stand-in for the host's types factory, which no registry serves.
 */
package com.syvilia.base.types;

import org.eclipse.emf.ecore.EFactory;

public interface TypesFactory extends EFactory {
  TypesFactory eINSTANCE = new TypesModel();

  AnnotationType createAnnotationType();

  Annotation createAnnotation();

  Package createPackage();

  PrimitiveType createPrimitiveType();

  ComplexType createComplexType();

  Enumerator createEnumerator();

  EnumerationType createEnumerationType();

  TypeSpecifier createTypeSpecifier();

  Property createProperty();

  Part createPart();

  Event createEvent();

  Parameter createParameter();

  TypeParameter createTypeParameter();

  Operation createOperation();

  Argument createArgument();
}
