/*
 * Turns expression trees into C# text. code renders expressions, and statement renders statements;
 * both dispatch on the runtime class to the overloads and fall back to a generic case. statement
 * uses code for conditions and values and adds ";" to plain expressions, while code never calls
 * statement. Referenced elements are named through name, and call adds type arguments and argument
 * lists when a reference is an operation call.
 */
package com.garvolio.create.base.generator.csharp.codepattern;

import com.google.inject.Inject;
import com.garvolio.create.base.generator.core.codepattern.TypeSystemAccessExpressionCode;
import com.garvolio.create.base.generator.core.types.Literals;
import com.garvolio.create.base.generator.csharp.codemodel.CsharpNaming;
import com.syvilia.base.base.NamedElement;
import com.syvilia.base.expressions.expressions.ArgumentExpression;
import com.syvilia.base.expressions.expressions.AssignmentExpression;
import com.syvilia.base.expressions.expressions.AssignmentOperator;
import com.syvilia.base.expressions.expressions.BlockExpression;
import com.syvilia.base.expressions.expressions.DeclarationExpression;
import com.syvilia.base.expressions.expressions.ElementReferenceExpression;
import com.syvilia.base.expressions.expressions.FeatureCall;
import com.syvilia.base.expressions.expressions.IfExpression;
import com.syvilia.base.expressions.expressions.InitializationExpression;
import com.syvilia.base.expressions.expressions.LambdaExpression;
import com.syvilia.base.expressions.expressions.MultiplicativeOperator;
import com.syvilia.base.expressions.expressions.NumericalMultiplyDivideExpression;
import com.syvilia.base.expressions.expressions.PrimitiveValueExpression;
import com.syvilia.base.expressions.expressions.ReturnExpression;
import com.syvilia.base.expressions.expressions.WhileExpression;
import com.syvilia.base.types.Argument;
import com.syvilia.base.types.Enumerator;
import com.syvilia.base.types.Expression;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.Parameter;
import com.syvilia.base.types.Property;
import com.syvilia.base.types.Type;
import com.syvilia.base.types.TypeParameter;

import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.Functions;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.ListExtensions;
import org.eclipse.xtext.xbase.lib.XbaseGenerated;

/**
 * C# code of expressions and statements. Referenced elements are written with their C# names, so
 * that calls into the statemachine API read like C#.
 */
public class ExpressionCode extends TypeSystemAccessExpressionCode {
  @Inject
  @Extension
  protected CsharpNaming _csharpNaming;

  @Inject
  @Extension
  protected Literals _literals;

  /**
   * A call to an operation "start" with no arguments gives "Start()"; a plain read of a property
   * "count" gives "Count".
   */
  protected String _code(final ElementReferenceExpression it) {
    String _name = this.name(it.getReference());
    String _call = this.call(it, it.getReference());
    return (_name + _call);
  }

  /**
   * The owner is rendered recursively first. For timer.cycleLeap(1) this gives
   * "timer.CycleLeap(1)": the part keeps its name, the operation is capitalised and the integer
   * literal gives "1".
   */
  protected String _code(final FeatureCall it) {
    String _code = this.code(it.getOwner());
    String _plus = (_code + ".");
    String _name = this.name(it.getFeature());
    String _call = this.call(it, it.getFeature());
    return ((_plus + _name) + _call);
  }

  protected String _code(final AssignmentExpression it) {
    String _xifexpression = null;
    AssignmentOperator _operator = it.getOperator();
    // ADD_ASSIGN is written as "+="; any other operator is written as "=".
    if ((_operator == AssignmentOperator.ADD_ASSIGN)) {
      _xifexpression = " += ";
    } else {
      _xifexpression = " = ";
    }
    String _code = this.code(it.getVarRef());
    String _code_1 = this.code(it.getExpression());
    return ((_code + _xifexpression) + _code_1);
  }

  protected String _code(final PrimitiveValueExpression it) {
    // The value object is passed to Literals, so any value it cannot handle throws there.
    return this._literals.asLiteral(it.getValue());
  }

  protected String _code(final NumericalMultiplyDivideExpression it) {
    String _xifexpression = null;
    MultiplicativeOperator _operator = it.getOperator();
    // DIV is written as "/" and any other operator as "*"; for example a / 2 gives "a / 2". No
    // parentheses are added around the operands.
    if ((_operator == MultiplicativeOperator.DIV)) {
      _xifexpression = " / ";
    } else {
      _xifexpression = " * ";
    }
    String _code = this.code(it.getLeftOperand());
    String _code_1 = this.code(it.getRightOperand());
    return ((_code + _xifexpression) + _code_1);
  }

  /**
   * An argument with a parameter creates an object of that parameter's type; its value, if any,
   * holds the constructor arguments. Without parameters the arguments are constructor arguments.
   */
  protected String _code(final InitializationExpression it) {
    // Only the first argument with a parameter is used to create the object; any later ones are
    // not rendered.
    final Argument created = IterableExtensions.<Argument>findFirst(it.getArguments(), (Argument argument) -> {
      return Boolean.valueOf((argument.getParameter() != null));
    });
    // With no such argument, the result is the parenthesized list of the arguments that have
    // values, for example "(x, y)".
    if ((created == null)) {
      return this.arguments(it.getArguments());
    }
    String _xifexpression = null;
    Expression _value = created.getValue();
    if ((_value == null)) {
      _xifexpression = "()";
    } else {
      // When the value is itself an initialization without parameters whose arguments are a and b,
      // its code is "(a, b)", so the result is "new T(a, b)"; with no value it is "new T()".
      _xifexpression = this.code(_value);
    }
    String _targetLanguageTypeName = this._iCodegenTypeSystemAccess.getTargetLanguageTypeName(created.getParameter().getType());
    return (("new " + _targetLanguageTypeName) + _xifexpression);
  }

  /**
   * A lambda with one named parameter is written without parentheses; a parameter without name is
   * left out.
   */
  protected String _code(final LambdaExpression it) {
    final Functions.Function1<Parameter, Boolean> _function = (Parameter p) -> {
      // Parameters whose name is null or empty are dropped before counting.
      return Boolean.valueOf(((p.getName() != null) && (!p.getName().isEmpty())));
    };
    final List<String> names = IterableExtensions.<String>toList(IterableExtensions.<Parameter, String>map(IterableExtensions.<Parameter>filter(it.getParameters(), _function), (Parameter p) -> {
      return this._csharpNaming.csharpName(p);
    }));
    String _xifexpression = null;
    int _size = names.size();
    // One name gives "x => ...", two give "(x, y) => ...", and none give "() => ...", since
    // joining an empty list gives "".
    if ((_size == 1)) {
      _xifexpression = names.get(0);
    } else {
      _xifexpression = (("(" + IterableExtensions.join(names, ", ")) + ")");
    }
    // The body goes through code, not statement, so only the expression kinds that code handles
    // can be a lambda body.
    String _code = this.code(it.getExpression());
    return ((_xifexpression + " => ") + _code);
  }

  /**
   * The fallback for expression kinds without an overload fails with the EClass name, for example
   * "No C# code for a BlockExpression".
   */
  protected String _code(final Expression it) {
    String _name = it.eClass().getName();
    String _plus = ("No C# code for a " + _name);
    throw new IllegalArgumentException(_plus);
  }

  @Override
  public String code(final Expression it) {
    // Branches are tested in order and the first match wins. Any other non-null expression goes to
    // the throwing fallback, and null reaches the last branch.
    if (it instanceof ElementReferenceExpression) {
      return _code((ElementReferenceExpression)it);
    } else if (it instanceof FeatureCall) {
      return _code((FeatureCall)it);
    } else if (it instanceof AssignmentExpression) {
      return _code((AssignmentExpression)it);
    } else if (it instanceof PrimitiveValueExpression) {
      return _code((PrimitiveValueExpression)it);
    } else if (it instanceof NumericalMultiplyDivideExpression) {
      return _code((NumericalMultiplyDivideExpression)it);
    } else if (it instanceof InitializationExpression) {
      return _code((InitializationExpression)it);
    } else if (it instanceof LambdaExpression) {
      return _code((LambdaExpression)it);
    } else if (it != null) {
      return _code(it);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(it).toString());
    }
  }

  /**
   * Each inner statement is indented one tab and the braces stand on their own lines, so an empty
   * block gives "{" and "}" on two lines.
   */
  protected CharSequence _statement(final BlockExpression it) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("{");
    _builder.newLine();
    for (final Expression expression : it.getExpressions()) {
      _builder.append("\t");
      _builder.append(this.statement(expression), "\t");
      _builder.newLineIfNotEmpty();
    }
    _builder.append("}");
    return _builder;
  }

  protected CharSequence _statement(final IfExpression it) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("if (");
    _builder.append(this.code(it.getCondition()));
    _builder.append(") ");
    // When the then branch is a block, "else" follows its closing brace on the same line, as in "}
    // else {".
    _builder.append(this.statement(it.getThen()));
    {
      Expression _else = it.getElse();
      if ((_else != null)) {
        _builder.append(" else ");
        _builder.append(this.statement(_else));
      }
    }
    return _builder;
  }

  protected CharSequence _statement(final WhileExpression it) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("while (");
    _builder.append(this.code(it.getCondition()));
    _builder.append(") ");
    // The body goes through statement, so it may be a block or a single statement ending in ";".
    _builder.append(this.statement(it.getBody()));
    return _builder;
  }

  protected CharSequence _statement(final ReturnExpression it) {
    StringConcatenation _builder = new StringConcatenation();
    // A return without an expression gives "return;".
    _builder.append("return");
    {
      Expression _expression = it.getExpression();
      if ((_expression != null)) {
        _builder.append(" ");
        _builder.append(this.code(_expression));
      }
    }
    _builder.append(";");
    return _builder;
  }

  /**
   * A local variable: long count = 3;
   */
  protected CharSequence _statement(final DeclarationExpression it) {
    // The cast requires the declaration to be a Property; any other declaration throws a
    // ClassCastException.
    final Property variable = ((Property) it.getDeclaration());
    StringConcatenation _builder = new StringConcatenation();
    _builder.append(this._iCodegenTypeSystemAccess.getTargetLanguageTypeName(variable.getType()));
    _builder.append(" ");
    // csharpName keeps a property's name when its container is an expression, so a local variable
    // sitting inside its declaration is not capitalised.
    _builder.append(this._csharpNaming.csharpName(variable));
    {
      Expression _initialValue = variable.getInitialValue();
      if ((_initialValue != null)) {
        _builder.append(" = ");
        _builder.append(this.code(_initialValue));
      }
    }
    _builder.append(";");
    return _builder;
  }

  /**
   * Any other expression becomes a statement by adding ";", for example "count = 3;".
   */
  protected CharSequence _statement(final Expression it) {
    String _code = this.code(it);
    return (_code + ";");
  }

  @XbaseGenerated
  @Override
  public CharSequence statement(final Expression it) {
    // Control statements and declarations are tested first; any other non-null expression falls
    // back to code plus ";", and null throws.
    if (it instanceof BlockExpression) {
      return _statement((BlockExpression)it);
    } else if (it instanceof IfExpression) {
      return _statement((IfExpression)it);
    } else if (it instanceof WhileExpression) {
      return _statement((WhileExpression)it);
    } else if (it instanceof ReturnExpression) {
      return _statement((ReturnExpression)it);
    } else if (it instanceof DeclarationExpression) {
      return _statement((DeclarationExpression)it);
    } else if (it != null) {
      return _statement(it);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(it).toString());
    }
  }

  /**
   * A type by its C# type name, an enumerator through its enumeration, anything else by its C#
   * name.
   */
  protected String name(final EObject it) {
    // The type test comes first, so types always get their target language name and not their
    // model name.
    if ((it instanceof Type)) {
      return this._iCodegenTypeSystemAccess.getTargetLanguageTypeName(((Type) it));
    }
    if ((it instanceof Enumerator)) {
      // The enumeration's name is resolved through name as well, so it gets its target type name,
      // and an enumerator main_region_Off comes out as that name followed by ".MainRegionOff".
      String _name = this.name(it.eContainer());
      String _plus = (_name + ".");
      String _csharpName = this._csharpNaming.csharpName(((Enumerator) it));
      return (_plus + _csharpName);
    }
    // Any other object must be a NamedElement; otherwise the cast throws a ClassCastException.
    return this._csharpNaming.csharpName(((NamedElement) it));
  }

  /**
   * The type arguments and arguments of an operation call, nothing for any other reference.
   */
  protected String call(final ArgumentExpression it, final EObject feature) {
    // A reference that is not an operation call gets no brackets at all, while a call with no
    // arguments still gets "()" from arguments.
    boolean _isOperationCall = it.isOperationCall();
    if ((!_isOperationCall)) {
      return "";
    }
    String _typeArguments = "";
    // Type arguments come from the bounds of the operation's own type parameters, not from the
    // call, so every call to the same operation gets the same "<...>".
    if (((feature instanceof Operation) && (!((Operation) feature).getTypeParameters().isEmpty()))) {
      final Functions.Function1<TypeParameter, String> _function = (TypeParameter p) -> {
        return this._iCodegenTypeSystemAccess.getTargetLanguageTypeName(p.getBound());
      };
      String _join = IterableExtensions.join(ListExtensions.<TypeParameter, String>map(((Operation) feature).getTypeParameters(), _function), ", ");
      _typeArguments = (("<" + _join) + ">");
    }
    String _arguments = this.arguments(it.getArguments());
    return (_typeArguments + _arguments);
  }

  /**
   * Arguments without value are left out.
   */
  protected String arguments(final List<Argument> it) {
    // Arguments without a value are skipped, so arguments 1, none and 2 give "(1, 2)".
    final Functions.Function1<Argument, Boolean> _function = (Argument argument) -> {
      return Boolean.valueOf((argument.getValue() != null));
    };
    final Functions.Function1<Argument, String> _function_1 = (Argument argument) -> {
      return this.code(argument.getValue());
    };
    String _join = IterableExtensions.join(IterableExtensions.<Argument, String>map(IterableExtensions.<Argument>filter(it, _function), _function_1), ", ");
    // The parentheses are always written, so an empty or fully skipped list gives "()".
    return (("(" + _join) + ")");
  }
}
