/*
 * Builds the C# declaration of a field from a property of the type model. The declaration is
 * visibility, type name and C# name, then an optional initializer and a closing semicolon. The
 * same type system access and naming rules as for methods supply the type and the name.
 */
package com.garvolio.create.base.generator.csharp.codepattern;

import com.google.inject.Inject;
import com.garvolio.create.base.generator.core.codepattern.IVariableCode;
import com.garvolio.create.base.generator.core.codepattern.TypeSystemAccessExpressionCode;
import com.garvolio.create.base.generator.core.types.ICodegenTypeSystemAccess;
import com.garvolio.create.base.generator.csharp.codemodel.CsharpNaming;
import com.garvolio.create.base.generator.csharp.codemodel.CsharpTypeBuilder;
import com.syvilia.base.types.Expression;
import com.syvilia.base.types.Property;

import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.xbase.lib.Extension;

/**
 * A C# field: private LightSwitch statemachine; or private long Count = 0;
 */
public class VariableCode implements IVariableCode {
  @Inject
  @Extension
  protected ICodegenTypeSystemAccess _iCodegenTypeSystemAccess;

  @Inject
  @Extension
  protected TypeSystemAccessExpressionCode _typeSystemAccessExpressionCode;

  @Inject
  @Extension
  protected CsharpNaming _csharpNaming;

  @Inject
  @Extension
  protected CsharpTypeBuilder _csharpTypeBuilder;

  @Override
  public CharSequence variableDeclarationCode(final Property it) {
    StringConcatenation _builder = new StringConcatenation();
    // The declaration has no attributes, unlike a method, and always starts with the visibility.
    _builder.append(this._csharpTypeBuilder.visibility(it));
    _builder.append(" ");
    _builder.append(this._iCodegenTypeSystemAccess.getTargetLanguageTypeName(it.getType()));
    _builder.append(" ");
    _builder.append(this._csharpNaming.csharpName(it));
    {
      Expression _initialValue = it.getInitialValue();
      // A property without an initial value is only declared. C# then gives the field its default
      // value, as with "private LightSwitch statemachine;".
      if ((_initialValue != null)) {
        _builder.append(" = ");
        // The initial value is written as an expression, not as a statement, because it sits
        // inside the declaration before the semicolon.
        _builder.append(this._typeSystemAccessExpressionCode.code(_initialValue));
      }
    }
    _builder.append(";");
    return _builder;
  }
}
