/*
 * Builds C# classes, interfaces, methods and fields in the types model. A class is a plain complex
 * type. An interface is a complex type carrying a marker annotation, which isCsharpInterface tests
 * and CSharpFile uses to choose between "class" and "interface". Methods and variables get a
 * definition generator registered through GeneratorAssignment. That generator is given as a
 * function that calls IMethodCode or IVariableCode on the element, so the element is rendered by
 * those code patterns.
 */
package com.garvolio.create.base.generator.csharp.codemodel;

import com.google.inject.Inject;
import com.garvolio.create.base.generator.core.GeneratorAssignment;
import com.garvolio.create.base.generator.core.codepattern.IMethodCode;
import com.garvolio.create.base.generator.core.codepattern.IVariableCode;
import com.syvilia.base.types.ComplexType;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.Property;
import com.syvilia.base.types.TypeBuilder;
import com.syvilia.base.types.TypeSpecifier;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.Functions;
import org.eclipse.xtext.xbase.lib.ObjectExtensions;
import org.eclipse.xtext.xbase.lib.Procedures;

/**
 * C# classes, interfaces and their members. Methods and variables made here are defined by the
 * generated class through their method or variable code.
 */
public class CsharpClass {
  /**
   * The name starts with "__", so CsharpTypeBuilder.attributes treats it as a marker and never
   * writes it out as a C# attribute.
   */
  public static final String CSHARP_INTERFACE_ANNOTATION = "__csharp_interface__";

  @Inject
  @Extension
  protected TypeBuilder _typeBuilder;

  @Inject
  @Extension
  protected GeneratorAssignment _generatorAssignment;

  @Inject
  @Extension
  protected IMethodCode _iMethodCode;

  @Inject
  @Extension
  protected IVariableCode _iVariableCode;

  public ComplexType _csharpClass(final String name) {
    return this._typeBuilder._complexType(name);
  }

  public ComplexType _csharpInterface(final String name) {
    return this._typeBuilder.<ComplexType>_annotate(this._typeBuilder._complexType(name), CsharpClass.CSHARP_INTERFACE_ANNOTATION);
  }

  /**
   * Takes any EObject and returns false for anything that is not a ComplexType, without looking at
   * annotations.
   */
  public boolean isCsharpInterface(final EObject it) {
    return ((it instanceof ComplexType) && (((ComplexType) it).getAnnotationOfType(CsharpClass.CSHARP_INTERFACE_ANNOTATION) != null));
  }

  /**
   * A public method; the return type is copied when another element holds it.
   */
  public Operation _csharpMethod(final String name, final TypeSpecifier returnType) {
    final Procedures.Procedure1<Operation> _function = (Operation it) -> {
      it.setTypeSpecifier(this._typeBuilder._typeSpecifier(returnType));
      // The definition is registered as a function of the operation, not as finished text, so the
      // text is produced by IMethodCode for this operation.
      final Functions.Function0<CharSequence> _function_1 = () -> {
        return this._iMethodCode.methodDefinitionCode(it);
      };
      this._generatorAssignment.generateDefinitionWith(it, _function_1);
    };
    // The operation is made public before the procedure runs; operator_doubleArrow applies the
    // procedure to the object and returns that same object.
    return ObjectExtensions.<Operation>operator_doubleArrow(this._typeBuilder.<Operation>_public(this._typeBuilder._op(name)), _function);
  }

  /**
   * A copy of the variable or part, as a field of the generated class.
   */
  public <T extends Property> T _csharpVariable(final T it) {
    // The procedure runs on the copy made below, so the generator is registered on the copy and
    // the element passed in is left without one.
    final Procedures.Procedure1<T> _function = (T variable) -> {
      final Functions.Function0<CharSequence> _function_1 = () -> {
        return this._iVariableCode.variableDeclarationCode(variable);
      };
      this._generatorAssignment.generateDefinitionWith(variable, _function_1);
    };
    return ObjectExtensions.<T>operator_doubleArrow(EcoreUtil.<T>copy(it), _function);
  }
}
