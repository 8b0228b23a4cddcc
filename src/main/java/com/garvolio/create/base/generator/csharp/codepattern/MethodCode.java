/*
 * Builds the C# text of one method from an operation of the type model. The text is, in order: the
 * operation's attributes, its visibility, return type, name, parameter list and body statement.
 * Type names come from the injected type system access. Names come from the C# naming rules. The
 * body is written by the expression code pattern.
 */
package com.garvolio.create.base.generator.csharp.codepattern;

import com.google.inject.Inject;
import com.garvolio.create.base.generator.core.codepattern.IMethodCode;
import com.garvolio.create.base.generator.core.codepattern.TypeSystemAccessExpressionCode;
import com.garvolio.create.base.generator.core.types.ICodegenTypeSystemAccess;
import com.garvolio.create.base.generator.csharp.codemodel.CsharpNaming;
import com.garvolio.create.base.generator.csharp.codemodel.CsharpTypeBuilder;
import com.syvilia.base.expressions.ExpressionBuilder;
import com.syvilia.base.types.Expression;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.Parameter;

import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.Functions;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.ListExtensions;

/**
 * A C# method with its attributes, one per line, and its body.
 */
public class MethodCode implements IMethodCode {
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

  @Inject
  @Extension
  protected ExpressionBuilder _expressionBuilder;

  @Override
  public CharSequence methodDefinitionCode(final Operation it) {
    // Each append adds to the same line, so the method's header and the start of its body end up
    // on a single line.
    StringConcatenation _builder = new StringConcatenation();
    _builder.append(this._csharpTypeBuilder.attributes(it));
    _builder.append(this._csharpTypeBuilder.visibility(it));
    _builder.append(" ");
    _builder.append(this._iCodegenTypeSystemAccess.getTargetLanguageTypeName(it.getType()));
    _builder.append(" ");
    _builder.append(this._csharpNaming.csharpName(it));
    _builder.append("(");
    // Writes each parameter as its type name, a space and its C# name.
    final Functions.Function1<Parameter, String> _function = (Parameter p) -> {
      String _targetLanguageTypeName = this._iCodegenTypeSystemAccess.getTargetLanguageTypeName(p.getType());
      String _plus = (_targetLanguageTypeName + " ");
      String _csharpName = this._csharpNaming.csharpName(p);
      return (_plus + _csharpName);
    };
    // Parameters are joined with ", " in model order. For example, two parameters give "T1 a, T2
    // b", and an operation without parameters gives "()".
    _builder.append(IterableExtensions.join(ListExtensions.<Parameter, String>map(it.getParameters(), _function), ", "));
    _builder.append(") ");
    // An operation without an implementation still gets a body: an empty block from the expression
    // builder. Without it, the text would end after the parameter list.
    Expression _implementation = it.getImplementation();
    if ((_implementation == null)) {
      _implementation = this._expressionBuilder._block();
    }
    // The body is written as a statement rather than as an expression, so a block keeps its
    // braces.
    _builder.append(this._typeSystemAccessExpressionCode.statement(_implementation));
    // Ends the line only when something was written on it.
    _builder.newLineIfNotEmpty();
    return _builder;
  }
}
