/*
 * Turns types of the model into the type names written in C# code. A null type gives void. A
 * primitive type is mapped by its name. Any other type gets a name built from its enclosing types,
 * and for a complex type marked as internally defined, a list of type arguments.
 */
package com.garvolio.create.statechart.generator.csharp.types;

import com.google.inject.Inject;
import com.garvolio.create.base.generator.core.concepts.InternallyDefinedTypeAnnotation;
import com.garvolio.create.base.generator.core.types.ICodegenTypeSystemAccess;
import com.garvolio.create.base.generator.csharp.codemodel.CsharpNaming;
import com.syvilia.base.types.ComplexType;
import com.syvilia.base.types.PrimitiveType;
import com.syvilia.base.types.Type;
import com.syvilia.base.types.TypeSpecifier;
import com.syvilia.base.types.typesystem.GenericTypeSystem;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.Functions;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.ListExtensions;

/**
 * C# type names. Primitive types map to C# types; a nested type is named through the types around
 * it, up to the outermost class, as code inside that class reaches it. A generic type lists its
 * super types as type arguments: Mock&lt;LightSwitch.IOperationCallback&gt;.
 */
public class CsharpTypeSystemAccess implements ICodegenTypeSystemAccess {
  @Inject
  @Extension
  protected CsharpNaming _csharpNaming;

  @Inject
  @Extension
  protected InternallyDefinedTypeAnnotation _internallyDefinedTypeAnnotation;

  @Override
  public String getTargetLanguageTypeName(final Type it) {
    // For example, an operation without a type is written as returning void.
    if ((it == null)) {
      return "void";
    }
    if ((it instanceof PrimitiveType)) {
      return this.primitiveTypeName(it.getName());
    }
    String _qualifiedName = this.qualifiedName(it);
    // Only complex types that carry the internally defined type annotation get type arguments.
    if (((it instanceof ComplexType) && this._internallyDefinedTypeAnnotation.hasInternallyDefinedType(((ComplexType) it)))) {
      final Functions.Function1<TypeSpecifier, String> _function = (TypeSpecifier spec) -> {
        return this.getTargetLanguageTypeName(spec.getType());
      };
      // Each super type is named by this same method, so arguments can be primitive, nested or
      // generic themselves. For example, super types a nested IOperationCallback and boolean give
      // "<Outer.IOperationCallback, bool>".
      String _join = IterableExtensions.join(ListExtensions.<TypeSpecifier, String>map(it.getSuperTypes(), _function), ", ");
      return (((_qualifiedName + "<") + _join) + ">");
    }
    return _qualifiedName;
  }

  /**
   * Adds the enclosing type's name only while that type is itself inside a complex type, so the
   * outermost class's name is never included. For T in C in D in a package: C's container D is a
   * complex type, so the result is qualifiedName(C) + ".T". C's own parent is D, but D's container
   * is not a complex type, so qualifiedName(C) is just "C", and the result is "C.T".
   */
  protected String qualifiedName(final Type it) {
    final EObject container = it.eContainer();
    if (((container instanceof ComplexType) && (container.eContainer() instanceof ComplexType))) {
      String _qualifiedName = this.qualifiedName(((Type) container));
      String _plus = (_qualifiedName + ".");
      String _csharpName = this._csharpNaming.csharpName(it);
      return (_plus + _csharpName);
    }
    return this._csharpNaming.csharpName(it);
  }

  protected String primitiveTypeName(final String name) {
    if (name != null) {
      switch (name) {
        // The integer, real, boolean and any types map to long, double, bool and object.
        case GenericTypeSystem.INTEGER:
          return "long";
        case GenericTypeSystem.REAL:
          return "double";
        case GenericTypeSystem.BOOLEAN:
          return "bool";
        case GenericTypeSystem.ANY:
          return "object";
        default:
          // Any other primitive name is kept as it is, and a null name gives null.
          return name;
      }
    }
    return name;
  }
}
