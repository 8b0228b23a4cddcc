/*
 * Stand-in for the host's type builder (no registry serves it): creates the elements of the types
 * model and marks them up in place.
 */
package com.syvilia.base.types;

import com.syvilia.base.types.typesystem.GenericTypeSystem;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.ObjectExtensions;
import org.eclipse.xtext.xbase.lib.Procedures;

public class TypeBuilder {
  public static final String NO_NAMESPACE_ANNOTATION = "__no_namespace__";

  @Extension
  protected TypesFactory tFactory = TypesFactory.eINSTANCE;

  public ComplexType _complexType(final String name) {
    final Procedures.Procedure1<ComplexType> _function = (ComplexType it) -> {
      it.setName(name);
    };
    return ObjectExtensions.<ComplexType>operator_doubleArrow(this.tFactory.createComplexType(), _function);
  }

  public com.syvilia.base.types.Package _package() {
    return this.tFactory.createPackage();
  }

  public com.syvilia.base.types.Package _package(final String name) {
    final Procedures.Procedure1<com.syvilia.base.types.Package> _function = (com.syvilia.base.types.Package it) -> {
      it.setName(name);
    };
    return ObjectExtensions.<com.syvilia.base.types.Package>operator_doubleArrow(this._package(), _function);
  }

  public Operation _op(final String name) {
    final Procedures.Procedure1<Operation> _function = (Operation it) -> {
      it.setName(name);
    };
    return ObjectExtensions.<Operation>operator_doubleArrow(this.tFactory.createOperation(), _function);
  }

  public Operation _op(final String name, final Type returnType) {
    final Procedures.Procedure1<Operation> _function = (Operation it) -> {
      it.setTypeSpecifier(this._typeSpecifier(returnType));
    };
    return ObjectExtensions.<Operation>operator_doubleArrow(this._op(name), _function);
  }

  public Parameter _param(final Operation op, final String name, final TypeSpecifier typeSpecifier) {
    final Parameter parameter = this.tFactory.createParameter();
    parameter.setName(name);
    parameter.setTypeSpecifier(this._typeSpecifier(typeSpecifier));
    op.getParameters().add(parameter);
    return parameter;
  }

  public Parameter _lambda_param(final String name, final Type type) {
    final Parameter parameter = this.tFactory.createParameter();
    parameter.setName(name);
    parameter.setTypeSpecifier(this._typeSpecifier(type));
    return parameter;
  }

  public Part _part(final String name, final Type type) {
    final Part part = this.tFactory.createPart();
    part.setName(name);
    part.setTypeSpecifier(this._typeSpecifier(type));
    return part;
  }

  public Property _variable(final String name, final Type type) {
    return this._variable(name, this._typeSpecifier(type));
  }

  public Property _variable(final String name, final TypeSpecifier typeSpecifier) {
    final Property property = this.tFactory.createProperty();
    property.setName(name);
    property.setTypeSpecifier(this._typeSpecifier(typeSpecifier));
    return property;
  }

  public TypeSpecifier _typeSpecifier(final Type type) {
    final TypeSpecifier typeSpecifier = this.tFactory.createTypeSpecifier();
    typeSpecifier.setType(type);
    return typeSpecifier;
  }

  /**
   * A type specifier that another element already holds is copied, so that element keeps its own.
   */
  public TypeSpecifier _typeSpecifier(final TypeSpecifier typeSpecifier) {
    if (typeSpecifier != null && typeSpecifier.eContainer() != null) {
      return EcoreUtil.copy(typeSpecifier);
    }
    return typeSpecifier;
  }

  public <T extends Declaration> T _public(final T it) {
    it.setVisibility("public");
    return it;
  }

  public <T extends Declaration> T _protected(final T it) {
    it.setVisibility("protected");
    return it;
  }

  public <T extends Declaration> T _private(final T it) {
    it.setVisibility("private");
    return it;
  }

  public <T extends AnnotatableElement> T _annotate(final T it, final String typeName, final Expression... arguments) {
    final AnnotationType type = this.tFactory.createAnnotationType();
    type.setName(typeName);
    final Annotation annotation = this.tFactory.createAnnotation();
    annotation.setType(type);
    for (final Expression argument : arguments) {
      annotation.getArguments().add(argument);
    }
    it.getAnnotations().add(annotation);
    return it;
  }

  /**
   * The imports are a set: an import that is there already is not added again.
   */
  public com.syvilia.base.types.Package _import(final com.syvilia.base.types.Package it, final String importedNamespace) {
    it.getImports().add(importedNamespace);
    return it;
  }

  public <T extends Declaration> T _no_namespace(final T it) {
    return this._annotate(it, TypeBuilder.NO_NAMESPACE_ANNOTATION);
  }

  /**
   * Adds the member to the list that holds the anchor, at its end: a walk over the containment
   * tree that stands at the anchor meets it later, and members added in turn keep their order.
   */
  @SuppressWarnings("unchecked")
  public <T extends Declaration> T addSibling(final EObject anchor, final T member) {
    ((EList<EObject>) anchor.eContainer().eGet(anchor.eContainmentFeature())).add(member);
    return member;
  }

  public Type _boolean() {
    return GenericTypeSystem.INSTANCE.getType(GenericTypeSystem.BOOLEAN);
  }

  public Type _integer() {
    return GenericTypeSystem.INSTANCE.getType(GenericTypeSystem.INTEGER);
  }

  public Type _any() {
    return GenericTypeSystem.INSTANCE.getType(GenericTypeSystem.ANY);
  }

  public Type _void() {
    return GenericTypeSystem.INSTANCE.getType(GenericTypeSystem.VOID);
  }
}
