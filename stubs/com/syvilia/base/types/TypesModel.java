/*
 * Stand-in for the host's types metamodel, which no registry serves: builds its EPackage in code
 * and creates its objects, so that EcoreUtil copies them as the same Java types.
 */
package com.syvilia.base.types;

import com.syvilia.base.base.BaseModel;
import com.syvilia.base.base.ModelObject;
import com.syvilia.base.base.ModelPackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EcorePackage;

public class TypesModel extends ModelPackage implements TypesFactory {
  public static TypesModel get() {
    return (TypesModel) TypesFactory.eINSTANCE;
  }

  private final EDataType DIRECTION = enumType(Direction.class);
  public final EClass ANNOTATABLE_ELEMENT = type("AnnotatableElement", null);
  public final EClass ANNOTATION_TYPE = type("AnnotationType", AnnotationTypeImpl::new, BaseModel.get().NAMED_ELEMENT);
  public final EClass ANNOTATION = type("Annotation", AnnotationImpl::new);
  public final EClass EXPRESSION = type("Expression", null);
  public final EClass DECLARATION = type("Declaration", null, BaseModel.get().NAMED_ELEMENT, ANNOTATABLE_ELEMENT);
  public final EClass PACKAGE = type("Package", PackageImpl::new, DECLARATION);
  public final EClass TYPE = type("Type", null, DECLARATION);
  public final EClass PRIMITIVE_TYPE = type("PrimitiveType", PrimitiveTypeImpl::new, TYPE);
  public final EClass COMPLEX_TYPE = type("ComplexType", ComplexTypeImpl::new, TYPE);
  public final EClass ENUMERATOR = type("Enumerator", EnumeratorImpl::new, DECLARATION);
  public final EClass ENUMERATION_TYPE = type("EnumerationType", EnumerationTypeImpl::new, COMPLEX_TYPE);
  public final EClass TYPE_SPECIFIER = type("TypeSpecifier", TypeSpecifierImpl::new);
  public final EClass TYPED_DECLARATION = type("TypedDeclaration", null, DECLARATION);
  public final EClass PROPERTY = type("Property", PropertyImpl::new, TYPED_DECLARATION);
  public final EClass PART = type("Part", PartImpl::new, PROPERTY);
  public final EClass EVENT = type("Event", EventImpl::new, TYPED_DECLARATION);
  public final EClass PARAMETER = type("Parameter", ParameterImpl::new, TYPED_DECLARATION);
  public final EClass TYPE_PARAMETER = type("TypeParameter", TypeParameterImpl::new, BaseModel.get().NAMED_ELEMENT);
  public final EClass OPERATION = type("Operation", OperationImpl::new, TYPED_DECLARATION);
  public final EClass ARGUMENT = type("Argument", ArgumentImpl::new);

  public TypesModel() {
    super("types", "http://syvilia.com/base/types");
    reference(ANNOTATABLE_ELEMENT, "annotations", ANNOTATION, true, true);
    reference(ANNOTATION, "type", ANNOTATION_TYPE, false, false);
    reference(ANNOTATION, "arguments", EXPRESSION, true, true);
    attribute(DECLARATION, "visibility", EcorePackage.Literals.ESTRING, false);
    reference(PACKAGE, "member", DECLARATION, true, true);
    attribute(PACKAGE, "imports", EcorePackage.Literals.ESTRING, true);
    reference(TYPE, "superTypes", TYPE_SPECIFIER, true, true);
    reference(COMPLEX_TYPE, "features", DECLARATION, true, true);
    reference(ENUMERATION_TYPE, "enumerator", ENUMERATOR, true, true);
    reference(TYPE_SPECIFIER, "type", TYPE, false, false);
    reference(TYPED_DECLARATION, "typeSpecifier", TYPE_SPECIFIER, true, false);
    reference(PROPERTY, "initialValue", EXPRESSION, true, false);
    attribute(EVENT, "direction", DIRECTION, false);
    reference(TYPE_PARAMETER, "bound", TYPE, false, false);
    reference(OPERATION, "parameters", PARAMETER, true, true);
    reference(OPERATION, "typeParameters", TYPE_PARAMETER, true, true);
    reference(OPERATION, "implementation", EXPRESSION, true, false);
    reference(ARGUMENT, "parameter", TYPED_DECLARATION, false, false);
    reference(ARGUMENT, "value", EXPRESSION, true, false);
  }

  @Override
  public AnnotationType createAnnotationType() {
    return (AnnotationType) create(ANNOTATION_TYPE);
  }

  @Override
  public Annotation createAnnotation() {
    return (Annotation) create(ANNOTATION);
  }

  @Override
  public Package createPackage() {
    return (Package) create(PACKAGE);
  }

  @Override
  public PrimitiveType createPrimitiveType() {
    return (PrimitiveType) create(PRIMITIVE_TYPE);
  }

  @Override
  public ComplexType createComplexType() {
    return (ComplexType) create(COMPLEX_TYPE);
  }

  @Override
  public Enumerator createEnumerator() {
    return (Enumerator) create(ENUMERATOR);
  }

  @Override
  public EnumerationType createEnumerationType() {
    return (EnumerationType) create(ENUMERATION_TYPE);
  }

  @Override
  public TypeSpecifier createTypeSpecifier() {
    return (TypeSpecifier) create(TYPE_SPECIFIER);
  }

  @Override
  public Property createProperty() {
    return (Property) create(PROPERTY);
  }

  @Override
  public Part createPart() {
    return (Part) create(PART);
  }

  @Override
  public Event createEvent() {
    return (Event) create(EVENT);
  }

  @Override
  public Parameter createParameter() {
    return (Parameter) create(PARAMETER);
  }

  @Override
  public TypeParameter createTypeParameter() {
    return (TypeParameter) create(TYPE_PARAMETER);
  }

  @Override
  public Operation createOperation() {
    return (Operation) create(OPERATION);
  }

  @Override
  public Argument createArgument() {
    return (Argument) create(ARGUMENT);
  }

  static class AnnotationTypeImpl extends ModelObject implements AnnotationType {
  }

  static class AnnotationImpl extends ModelObject implements Annotation {
  }

  static class PackageImpl extends ModelObject implements Package {
  }

  static class PrimitiveTypeImpl extends ModelObject implements PrimitiveType {
  }

  static class ComplexTypeImpl extends ModelObject implements ComplexType {
  }

  static class EnumeratorImpl extends ModelObject implements Enumerator {
  }

  static class EnumerationTypeImpl extends ModelObject implements EnumerationType {
  }

  static class TypeSpecifierImpl extends ModelObject implements TypeSpecifier {
  }

  static class PropertyImpl extends ModelObject implements Property {
  }

  static class PartImpl extends ModelObject implements Part {
  }

  static class EventImpl extends ModelObject implements Event {
  }

  static class ParameterImpl extends ModelObject implements Parameter {
  }

  static class TypeParameterImpl extends ModelObject implements TypeParameter {
  }

  static class OperationImpl extends ModelObject implements Operation {
  }

  static class ArgumentImpl extends ModelObject implements Argument {
  }
}
