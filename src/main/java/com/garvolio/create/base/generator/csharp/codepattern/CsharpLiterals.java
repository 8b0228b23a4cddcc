/*
 * Turns a literal value or a type into C# text. asLiteral picks an overload from the runtime class
 * of its argument. Types are named through ICodegenTypeSystemAccess, and any other object,
 * including null, throws an IllegalArgumentException.
 */
package com.garvolio.create.base.generator.csharp.codepattern;

import com.google.inject.Inject;
import com.garvolio.create.base.generator.core.types.ICodegenTypeSystemAccess;
import com.garvolio.create.base.generator.core.types.Literals;
import com.syvilia.base.expressions.expressions.BoolLiteral;
import com.syvilia.base.expressions.expressions.IntLiteral;
import com.syvilia.base.expressions.expressions.NullLiteral;
import com.syvilia.base.expressions.expressions.StringLiteral;
import com.syvilia.base.types.Type;

import java.util.Arrays;

import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.XbaseGenerated;

/**
 * C# literals: numbers, true and false, quoted strings, null, and type names.
 */
public class CsharpLiterals implements Literals {
  @Inject
  @Extension
  protected ICodegenTypeSystemAccess _iCodegenTypeSystemAccess;

  protected String _asLiteral(final Type it) {
    return this._iCodegenTypeSystemAccess.getTargetLanguageTypeName(it);
  }

  protected String _asLiteral(final IntLiteral it) {
    // Written in decimal, with a leading minus sign for negative values; 42 becomes 42.
    return Long.toString(it.getValue());
  }

  protected String _asLiteral(final BoolLiteral it) {
    // Gives "true" or "false", which are also the C# keywords.
    return Boolean.toString(it.isValue());
  }

  protected String _asLiteral(final StringLiteral it) {
    // Backslashes are doubled first so that the backslashes added before quotes are not doubled
    // again. The text a"b\ becomes "a\"b\\".
    String _replace = it.getValue().replace("\\", "\\\\").replace("\"", "\\\"");
    return (("\"" + _replace) + "\"");
  }

  protected String _asLiteral(final NullLiteral it) {
    return "null";
  }

  @XbaseGenerated
  @Override
  public String asLiteral(final Object it) {
    // Type is tested first, then each literal class; null matches none of them and reaches the
    // exception.
    if (it instanceof Type) {
      return _asLiteral((Type)it);
    } else if (it instanceof IntLiteral) {
      return _asLiteral((IntLiteral)it);
    } else if (it instanceof BoolLiteral) {
      return _asLiteral((BoolLiteral)it);
    } else if (it instanceof StringLiteral) {
      return _asLiteral((StringLiteral)it);
    } else if (it instanceof NullLiteral) {
      return _asLiteral((NullLiteral)it);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(it).toString());
    }
  }
}
