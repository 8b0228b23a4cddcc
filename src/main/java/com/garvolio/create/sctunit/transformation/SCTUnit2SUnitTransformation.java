/*
 * Turns a parsed SCTUnit test package into an SUnit type model: a root package that holds the
 * SUnit library package and one test package whose classes, operations and variables mirror the
 * tests. toTarget enters through the toSUnit dispatcher, which sets the shared target root; the
 * toExpression overloads later pass that root to the SUnit library lookups, so the package must be
 * transformed before any statement is converted. For each test class, the statechart under test
 * becomes types, a protected statemachine part is declared, parts for nested child statecharts are
 * added, and the test bodies are converted statement by statement. A series of substitute passes
 * then walks the finished class and replaces test-language expressions (enter, exit, proceed,
 * active-state checks and bare statechart member references) with calls on the statemachine part
 * or on the virtual timer variable.
 */
package com.garvolio.create.sctunit.transformation;

import com.google.common.collect.Iterables;
import com.google.common.collect.Iterators;
import com.google.inject.Inject;
import com.garvolio.create.base.generator.core.Transformation;
import com.garvolio.create.base.generator.core.concepts.TimedInterface;
import com.garvolio.create.base.generator.core.concepts.VirtualTimer;
import com.garvolio.create.sunit.SUnitBuilder;
import com.garvolio.create.sunit.SUnitLib;
import com.syvilia.base.base.NamedElement;
import com.syvilia.base.expressions.ExpressionBuilder;
import com.syvilia.base.expressions.expressions.ArgumentExpression;
import com.syvilia.base.expressions.expressions.BlockExpression;
import com.syvilia.base.expressions.expressions.ElementReferenceExpression;
import com.syvilia.base.expressions.expressions.ExpressionsFactory;
import com.syvilia.base.expressions.expressions.FeatureCall;
import com.syvilia.base.expressions.expressions.IntLiteral;
import com.syvilia.base.expressions.expressions.Literal;
import com.syvilia.base.expressions.expressions.MultiplicativeOperator;
import com.syvilia.base.expressions.expressions.NumericalMultiplyDivideExpression;
import com.syvilia.base.expressions.expressions.PrimitiveValueExpression;
import com.syvilia.base.types.Annotation;
import com.syvilia.base.types.Argument;
import com.syvilia.base.types.ComplexType;
import com.syvilia.base.types.Declaration;
import com.syvilia.base.types.EnumerationType;
import com.syvilia.base.types.Enumerator;
import com.syvilia.base.types.Expression;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.Parameter;
import com.syvilia.base.types.Part;
import com.syvilia.base.types.Property;
import com.syvilia.base.types.Type;
import com.syvilia.base.types.TypeBuilder;
import com.syvilia.base.types.TypeSpecifier;
import com.syvilia.base.types.TypedDeclaration;
import com.syvilia.sct.generator.core.codemodel.StatemachineClass;
import com.syvilia.sct.model.sgraph.RegularState;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.stext.concepts.StatechartAnnotations;
import com.syvilia.sct.model.stext.stext.ActiveStateReferenceExpression;
import com.syvilia.sct.model.stext.stext.VariableDefinition;
import com.syvilia.sct.types.resource.Statechart2TypeTransformation;
import com.syvilia.sctunit.sCTUnit.AssertionStatement;
import com.syvilia.sctunit.sCTUnit.CodeBlock;
import com.syvilia.sctunit.sCTUnit.EnterExpression;
import com.syvilia.sctunit.sCTUnit.ExitExpression;
import com.syvilia.sctunit.sCTUnit.ExpressionStatement;
import com.syvilia.sctunit.sCTUnit.IfStatement;
import com.syvilia.sctunit.sCTUnit.LoopStatement;
import com.syvilia.sctunit.sCTUnit.MockReturnStatement;
import com.syvilia.sctunit.sCTUnit.MockingStatement;
import com.syvilia.sctunit.sCTUnit.ProceedExpression;
import com.syvilia.sctunit.sCTUnit.ProceedUnit;
import com.syvilia.sctunit.sCTUnit.ReturnStatement;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitOperation;
import com.syvilia.sctunit.sCTUnit.StatechartActiveExpression;
import com.syvilia.sctunit.sCTUnit.StatechartFinalExpression;
import com.syvilia.sctunit.sCTUnit.TestPackage;
import com.syvilia.sctunit.sCTUnit.TestStatement;
import com.syvilia.sctunit.sCTUnit.TriggerWithoutEventExpression;
import com.syvilia.sctunit.sCTUnit.VariableDefinitionStatement;
import com.syvilia.sctunit.sCTUnit.VerifyCalledStatement;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xtext.EcoreUtil2;
import org.eclipse.xtext.xbase.lib.CollectionLiterals;
import org.eclipse.xtext.xbase.lib.Conversions;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.Functions;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.IteratorExtensions;
import org.eclipse.xtext.xbase.lib.ListExtensions;
import org.eclipse.xtext.xbase.lib.ObjectExtensions;
import org.eclipse.xtext.xbase.lib.Procedures;
import org.eclipse.xtext.xbase.lib.XbaseGenerated;

/**
 * Dispatch methods come in pairs: each protected underscore method handles one argument type, and
 * the public method of the same name at the end of the class chooses among them with instanceof
 * checks in a fixed order.
 */
@SuppressWarnings("all")
public class SCTUnit2SUnitTransformation extends Transformation<TestPackage, com.syvilia.base.types.Package> {
  /**
   * Supplies the statechart's type, its state enumeration and the check for whether a type comes
   * from a statechart; these are used both for the statemachine part and for the child statechart
   * types.
   */
  @Inject
  @Extension
  protected Statechart2TypeTransformation _statechart2TypeTransformation;
  
  @Inject
  @Extension
  protected TypeBuilder _typeBuilder;
  
  @Inject
  @Extension
  protected ExpressionBuilder _expressionBuilder;
  
  @Inject
  @Extension
  protected SUnitBuilder _sUnitBuilder;
  
  /**
   * Provides the SUnit library package and the operations returned by sunitAssert, sunitMock,
   * sunitCalled, sunitTimes and sunitReturn; each lookup is passed the current target root.
   */
  @Inject
  @Extension
  protected SUnitLib _sUnitLib;
  
  /**
   * Creates the virtual timer type and its variable for proceed statements, and supplies that
   * type's cycle-leap and time-leap operations.
   */
  @Inject
  @Extension
  protected VirtualTimer _virtualTimer;
  
  @Inject
  @Extension
  protected TimedInterface _timedInterface;
  
  @Inject
  @Extension
  protected StatemachineClass _statemachineClass;
  
  @Inject
  @Extension
  protected StatechartAnnotations _statechartAnnotations;
  
  /**
   * Factory singleton used to build raw multiply/divide, primitive value and integer literal nodes
   * when proceed amounts are converted.
   */
  @Extension
  protected ExpressionsFactory expFactory = ExpressionsFactory.eINSTANCE;
  
  /**
   * The cast holds because the dispatcher sends a TestPackage to the package overload, and that
   * overload returns the root package.
   */
  @Override
  protected com.syvilia.base.types.Package toTarget(final TestPackage it) {
    Declaration _sUnit = this.toSUnit(it);
    return ((com.syvilia.base.types.Package) _sUnit);
  }
  
  /**
   * No post-processing; toTarget already builds the whole result.
   */
  @Override
  protected void modifyTarget(final com.syvilia.base.types.Package target) {
  }
  
  /**
   * Builds a fresh root package, records it as the shared target, and fills it with the library
   * package and then the converted test package. Each member of the source package is converted
   * through the toSUnit dispatcher, appended in source order, and followed by an import pass.
   */
  protected Declaration _toSUnit(final TestPackage sctunitPackage) {
    Declaration _xblockexpression = null;
    {
      final com.syvilia.base.types.Package pkg = this._typeBuilder._package();
      final Procedures.Procedure1<com.syvilia.base.types.Package> _function = (com.syvilia.base.types.Package root) -> {
        // target is shared state read by every toExpression overload that calls into the SUnit
        // library, so it has to be set here, before any member is converted.
        this.target = root;
        EList<Declaration> _member = root.getMember();
        // The library package is added first, so the root's members are the library followed by
        // the test package.
        com.syvilia.base.types.Package _defineSunitPackage = this._sUnitLib.defineSunitPackage();
        _member.add(_defineSunitPackage);
        com.syvilia.base.types.Package _sunit = this._sUnitBuilder._sunit(sctunitPackage.getName());
        final Procedures.Procedure1<com.syvilia.base.types.Package> _function_1 = (com.syvilia.base.types.Package it) -> {
          EList<Declaration> _member_1 = root.getMember();
          // The test package is attached to the root before its members are converted; each
          // converted member is appended to it afterwards.
          _member_1.add(it);
          final Consumer<Declaration> _function_2 = (Declaration member) -> {
            EList<Declaration> _member_2 = it.getMember();
            final Declaration sunitMember = this.toSUnit(member);
            _member_2.add(sunitMember);
            // Runs after the member is appended, because the import pass scans every member
            // already in the package.
            this.addStatechartNamespaceAsImport(it, member);
          };
          sctunitPackage.getMember().forEach(_function_2);
          this.<com.syvilia.base.types.Package, TestPackage>transformedRootFrom(it, sctunitPackage);
        };
        ObjectExtensions.<com.syvilia.base.types.Package>operator_doubleArrow(_sunit, _function_1);
      };
      // The => operator returns its receiver, so the result is the outer root package and not the
      // test package.
      _xblockexpression = ObjectExtensions.<com.syvilia.base.types.Package>operator_doubleArrow(pkg, _function);
    }
    return _xblockexpression;
  }
  
  /**
   * Scans every ComplexType member of the package, not only the given class. For each feature that
   * is a statechart type, it imports the namespace of the Statechart that feature was traced from.
   * Because the scan repeats after each member is added, earlier classes are visited again; the
   * contains check keeps each namespace imported once, and a null namespace is skipped.
   */
  protected Object _addStatechartNamespaceAsImport(final com.syvilia.base.types.Package sunitPackage, final SCTUnitClass testClass) {
    final Consumer<Declaration> _function = (Declaration m) -> {
      if ((m instanceof ComplexType)) {
        final Functions.Function1<Declaration, Boolean> _function_1 = (Declaration it) -> {
          return Boolean.valueOf(this._statechart2TypeTransformation.isStatechartType(it));
        };
        final Consumer<Declaration> _function_2 = (Declaration sctType) -> {
          if (((this._originTracing.<EObject, Statechart>originSource(sctType).getNamespace() != null) && 
            (!sunitPackage.getImports().contains(this._originTracing.<EObject, Statechart>originSource(sctType).getNamespace())))) {
            Statechart _originSource = this._originTracing.<EObject, Statechart>originSource(sctType);
            this._typeBuilder._import(sunitPackage, _originSource.getNamespace());
          }
        };
        IterableExtensions.<Declaration>filter(((ComplexType)m).getFeatures(), _function_1).forEach(_function_2);
      }
    };
    sunitPackage.getMember().forEach(_function);
    return null;
  }
  
  /**
   * Fallback for any other non-null member, such as operations or variables; no imports are added.
   */
  protected Object _addStatechartNamespaceAsImport(final com.syvilia.base.types.Package sunitPackage, final EObject it) {
    return null;
  }
  
  /**
   * Builds the test class with features in this order: the annotated copy of the statechart type,
   * the statemachine part with any child statechart types and parts, the class's variables, and
   * then its other features. Every substitute pass runs after all bodies are converted, because
   * the passes search the finished contents of the class.
   */
  protected Declaration _toSUnit(final SCTUnitClass sctunitClass) {
    final ComplexType testClass = this._sUnitBuilder._testClass(sctunitClass.getName());
    final Procedures.Procedure1<ComplexType> _function = (ComplexType it) -> {
      // Runs ahead of the statechartType and stateEnumType lookups for the same chart further
      // down.
      this._statechart2TypeTransformation.createTypeDescription(sctunitClass.getStatechart());
      ComplexType statemachineType = this._statechart2TypeTransformation.statechartType(sctunitClass.getStatechart());
      EList<Declaration> _features = it.getFeatures();
      Declaration _createCopy = this.createCopy(statemachineType);
      final Procedures.Procedure1<Declaration> _function_1 = (Declaration it_1) -> {
        // The marker annotation tags this copy as the statemachine's class type inside the test
        // class.
        this._typeBuilder._annotate(it_1, "__statemachine_class_type__");
      };
      final Declaration statemachineTypeAnnotated = ObjectExtensions.<Declaration>operator_doubleArrow(_createCopy, _function_1);
      _features.add(statemachineTypeAnnotated);
      // The original statemachineType is passed, not the annotated copy, so the part's type and
      // the member lookups in the substitute passes resolve against it.
      final Part statemachine = this.defineStatemachineVar(it, statemachineType);
      // Moves the state enumeration into the statechart type and renames it State. This happens
      // after the copy above was taken and before substituteActiveStateReferenceExpressions looks
      // up enumerators in that enumeration.
      this.moveStateEnumType(sctunitClass.getStatechart());
      final Consumer<VariableDefinitionStatement> _function_2 = (VariableDefinitionStatement f) -> {
        EList<Declaration> _features_1 = it.getFeatures();
        Declaration _sUnit = this.toSUnit(f.getDefinition());
        _features_1.add(_sUnit);
      };
      sctunitClass.getVariableDefinitions().forEach(_function_2);
      final Consumer<Declaration> _function_3 = (Declaration f) -> {
        EList<Declaration> _features_1 = it.getFeatures();
        Declaration _sUnit = this.toSUnit(f);
        _features_1.add(_sUnit);
      };
      sctunitClass.getFeatures().forEach(_function_3);
      // A cycle-based chart passes a copy of its CycleBased annotation on to the test class.
      final boolean isCycleBased = this._statechartAnnotations.isCycleBased(sctunitClass.getStatechart());
      if (isCycleBased) {
        EList<Annotation> _annotations = it.getAnnotations();
        Annotation _annotationOfType = sctunitClass.getStatechart().getAnnotationOfType("CycleBased");
        Annotation _copy = this.<Annotation>copy(_annotationOfType);
        _annotations.add(_copy);
      }
      // The enter, exit and trigger passes each rewrite into a dot call on the statemachine part,
      // resolving the operation by name through lookupMember on the part's type.
      this.substituteEnterExpressions(it, statemachine);
      this.substituteExitExpressions(it, statemachine);
      this.substituteTriggerWithoutEventExpressions(it, statemachine);
      // The timed interface and the virtual timer type are created before the timer variable,
      // whose type substituteProceedExpressions compares with virtualTimerType.
      this._timedInterface.createTimedInterface();
      this._virtualTimer.createVirtualTimer();
      Property _createVirtualTimerVar = this._virtualTimer.createVirtualTimerVar();
      this.substituteProceedExpressions(it, _createVirtualTimerVar);
      this.substituteStatechartActiveExpressions(it, statemachine);
      this.substituteStatechartFinalExpressions(it, statemachine);
      this.substituteActiveStateReferenceExpressions(it, statemachine);
      // Runs after the specific substitutions. Any remaining reference whose target lives under a
      // Statechart is prefixed with the statemachine part, except where it sits inside a mock or
      // called call.
      this.substituteStatechartMemberCalls(it, statemachine);
      this.<ComplexType, Statechart>transformedRootFrom(statemachineType, sctunitClass.getStatechart());
    };
    return ObjectExtensions.<ComplexType>operator_doubleArrow(testClass, _function);
  }
  
  /**
   * Turns a test operation into a public operation. Test and Ignore annotations become SUnit
   * markers, parameters are redeclared by name and type specifier, and the body is converted by
   * toExpression. A null body yields a null implementation through the Void overload.
   */
  protected Declaration _toSUnit(final SCTUnitOperation sctunitOperation) {
    Operation _op = this._typeBuilder._op(sctunitOperation.getName());
    final Operation pub = this._typeBuilder.<Operation>_public(_op);
    final Procedures.Procedure1<Operation> _function = (Operation it) -> {
      boolean _isTest = this.isTest(sctunitOperation);
      if (_isTest) {
        this._sUnitBuilder._test(it);
      }
      boolean _ignored = this.ignored(sctunitOperation);
      if (_ignored) {
        this._sUnitBuilder._ignore(it);
      }
      // The type specifier is assigned as is, whereas variable definitions pass theirs through
      // copy.
      it.setTypeSpecifier(sctunitOperation.getTypeSpecifier());
      final Consumer<Parameter> _function_1 = (Parameter p) -> {
        this._typeBuilder._param(it, p.getName(), p.getTypeSpecifier());
      };
      sctunitOperation.getParameters().forEach(_function_1);
      it.setImplementation(
        this.toExpression(sctunitOperation.getBody()));
      this.<Operation, SCTUnitOperation>transformedFrom(it, sctunitOperation);
    };
    return ObjectExtensions.<Operation>operator_doubleArrow(pub, _function);
  }
  
  /**
   * Produces a Property with the same name, a copied type specifier and a copied initial value,
   * and traces the Property back to the definition.
   */
  protected Declaration _toSUnit(final VariableDefinition varDef) {
    Property _variable = this._typeBuilder._variable(varDef.getName(), 
      this.<TypeSpecifier>copy(varDef.getTypeSpecifier()));
    final Procedures.Procedure1<Property> _function = (Property it) -> {
      it.setInitialValue(this.<Expression>copy(varDef.getInitialValue()));
      this.<Property, VariableDefinition>transformedFrom(it, varDef);
    };
    return ObjectExtensions.<Property>operator_doubleArrow(_variable, _function);
  }
  
  /**
   * Builds a call to the library assert operation with the copied condition and, when present, the
   * error message as a string literal. When there is no message, null is passed to _with as the
   * second argument.
   */
  protected Expression _toExpression(final AssertionStatement ts) {
    Expression _xblockexpression = null;
    {
      ElementReferenceExpression call = this._expressionBuilder._call(this._sUnitLib.sunitAssert(this.target));
      Expression _copy = this.<Expression>copy(ts.getExpression());
      PrimitiveValueExpression errorMessage = null;
      String _errorMsg = ts.getErrorMsg();
      boolean _tripleNotEquals = (_errorMsg != null);
      if (_tripleNotEquals) {
        errorMessage = this._expressionBuilder._string(ts.getErrorMsg());
      }
      _xblockexpression = this._expressionBuilder._with(call, _copy, errorMessage);
    }
    return _xblockexpression;
  }
  
  /**
   * The reference is cast to ElementReferenceExpression without a check. The result is a call to
   * the mock operation whose single argument is a new reference to the same operation, carrying
   * the original argument values. A MockReturnStatement with a value adds a chained call to the
   * return operation with that value; without a value it stays the bare mock call.
   */
  protected Expression _toExpression(final MockingStatement ts) {
    {
      Expression _reference = ts.getReference();
      final Functions.Function1<Argument, Expression> _function = (Argument argument) -> {
        return argument.getValue();
      };
      final List<Expression> argValues = ListExtensions.map(((ElementReferenceExpression) _reference).getArguments(), _function);
      Expression _reference_1 = ts.getReference();
      EObject _reference_2 = ((ElementReferenceExpression) _reference_1).getReference();
      ElementReferenceExpression _ref = this._expressionBuilder._ref(_reference_2);
      ElementReferenceExpression call = this._expressionBuilder._call(this._sUnitLib.sunitMock(this.target));
      // The inner _with attaches the collected argument values to the fresh operation reference,
      // and the outer _with makes that reference the argument of the mock call.
      final ElementReferenceExpression mockExpr = this._expressionBuilder._with(call, this._expressionBuilder._with(_ref, ((Expression[])Conversions.unwrapArray(argValues, Expression.class))));
      if (((ts instanceof MockReturnStatement) && (((MockReturnStatement)ts).getValue() != null))) {
        FeatureCall _call = this._expressionBuilder._call(mockExpr, this._sUnitLib.sunitReturn(this.target));
        return this._expressionBuilder._with(_call, ((MockReturnStatement)ts).getValue());
      } else {
        return mockExpr;
      }
    }
  }
  
  /**
   * Chooses among three shapes, each built on a call to the called operation that wraps the
   * reference with its own argument values. A times count takes precedence and gives
   * called(ref).times(n), with n taken from the IntLiteral. Otherwise a negated check becomes
   * called(ref).times(0), and a plain check stays called(ref). A statement with times 3 therefore
   * yields times(3) even if it is also negated.
   */
  protected Expression _toExpression(final VerifyCalledStatement ts) {
    Expression _xblockexpression = null;
    {
      ArgumentExpression result = null;
      Expression _reference = ts.getReference();
      final Functions.Function1<Argument, Expression> _function = (Argument argument) -> {
        return argument.getValue();
      };
      // The reference is cast to ArgumentExpression without a check; its argument values are
      // collected once and reused by whichever branch runs.
      final List<Expression> argValues = ListExtensions.map(((ArgumentExpression) _reference).getArguments(), _function);
      ArgumentExpression expr = null;
      IntLiteral _times = ts.getTimes();
      boolean _tripleNotEquals = (_times != null);
      if (_tripleNotEquals) {
        Expression _reference_1 = ts.getReference();
        ArgumentExpression _with = this._expressionBuilder._with(((ArgumentExpression) _reference_1), ((Expression[])Conversions.unwrapArray(argValues, Expression.class)));
        ElementReferenceExpression _call = this._expressionBuilder._call(this._sUnitLib.sunitCalled(this.target));
        ArgumentExpression _with_1 = this._expressionBuilder._with(_call, _with);
        FeatureCall _call_1 = this._expressionBuilder._call(_with_1, this._sUnitLib.sunitTimes(this.target));
        // The literal's long value is boxed and wrapped in a new integer expression, which becomes
        // the sole argument of the times call.
        expr = this._expressionBuilder._with(_call_1, this._expressionBuilder._integer(Long.valueOf(ts.getTimes().getValue())));
      } else {
        ArgumentExpression ret = null;
        boolean _isNegated = ts.isNegated();
        if (_isNegated) {
          Expression _reference_2 = ts.getReference();
          ArgumentExpression _with_2 = this._expressionBuilder._with(((ArgumentExpression) _reference_2), ((Expression[])Conversions.unwrapArray(argValues, Expression.class)));
          ElementReferenceExpression _call_2 = this._expressionBuilder._call(this._sUnitLib.sunitCalled(this.target));
          ArgumentExpression _with_3 = this._expressionBuilder._with(_call_2, _with_2);
          FeatureCall _call_3 = this._expressionBuilder._call(_with_3, this._sUnitLib.sunitTimes(this.target));
          // Zero expected calls expresses "never called" with the same times operation as the
          // counted case.
          ret = this._expressionBuilder._with(_call_3, this._expressionBuilder._integer(Integer.valueOf(0)));
        } else {
          Expression _reference_3 = ts.getReference();
          ArgumentExpression _with_4 = this._expressionBuilder._with(((ArgumentExpression) _reference_3), ((Expression[])Conversions.unwrapArray(argValues, Expression.class)));
          ElementReferenceExpression _call_4 = this._expressionBuilder._call(this._sUnitLib.sunitCalled(this.target));
          ret = this._expressionBuilder._with(_call_4, _with_4);
        }
        expr = ret;
      }
      result = expr;
      _xblockexpression = result;
    }
    return _xblockexpression;
  }
  
  /**
   * Converts each statement, in order, into one block expression; a statement of a type the
   * toExpression dispatcher does not handle throws IllegalArgumentException.
   */
  protected Expression _toExpression(final CodeBlock ts) {
    final BlockExpression block = this._expressionBuilder._block();
    final Procedures.Procedure1<BlockExpression> _function = (BlockExpression it) -> {
      final Consumer<TestStatement> _function_1 = (TestStatement s) -> {
        EList<Expression> _expressions = it.getExpressions();
        Expression _expression = this.toExpression(s);
        _expressions.add(_expression);
      };
      ts.getCode().forEach(_function_1);
    };
    return ObjectExtensions.<BlockExpression>operator_doubleArrow(block, _function);
  }
  
  /**
   * Null input, such as an if statement without an else part, converts to null.
   */
  protected Expression _toExpression(final Void ts) {
    return null;
  }
  
  protected Expression _toExpression(final ExpressionStatement ts) {
    return this.<Expression>copy(ts.getExpression());
  }
  
  /**
   * The else part may be absent; it then reaches the Void overload, and _if receives null as its
   * else branch.
   */
  protected Expression _toExpression(final IfStatement ts) {
    Expression _copy = this.<Expression>copy(ts.getCondition());
    Expression _expression = this.toExpression(ts.getThen());
    Expression _expression_1 = this.toExpression(ts.getElse());
    return this._expressionBuilder._if(_copy, _expression, _expression_1);
  }
  
  /**
   * The guard is copied and the body converted recursively, giving a while expression.
   */
  protected Expression _toExpression(final LoopStatement ts) {
    Expression _copy = this.<Expression>copy(ts.getGuard());
    Expression _expression = this.toExpression(ts.getBody());
    return this._expressionBuilder._while(_copy, _expression);
  }
  
  protected Expression _toExpression(final ReturnStatement ts) {
    return this._expressionBuilder._return(
      this.<Expression>copy(ts.getReturnValue()));
  }
  
  /**
   * The definition goes through the toSUnit dispatcher, so it must be one of the declaration types
   * that dispatcher accepts; the result is wrapped in a declaration expression.
   */
  protected Expression _toExpression(final VariableDefinitionStatement ts) {
    Declaration _sUnit = this.toSUnit(ts.getDefinition());
    return this._expressionBuilder._declare(_sUnit);
  }
  
  /**
   * Adds a protected part named statemachine, typed by the statechart type, to the test class. It
   * then adds copies of nested statechart types, followed by parts for nested statechart
   * instances. The path list starts empty and the root type's name is passed on, so no part is
   * created for declarations typed by the root type itself.
   */
  public Part defineStatemachineVar(final ComplexType testClass, final ComplexType statechartType) {
    Part _xblockexpression = null;
    {
      Part _part = this._typeBuilder._part("statemachine", statechartType);
      final Part protectedPart = this._typeBuilder.<Part>_protected(_part);
      final Procedures.Procedure1<Part> _function = (Part it) -> {
        EList<Declaration> _features = testClass.getFeatures();
        _features.add(it);
      };
      final Part stmPart = ObjectExtensions.<Part>operator_doubleArrow(protectedPart, _function);
      this.defineChildStatemachineTypes(testClass, statechartType);
      LinkedList<String> _newLinkedList = CollectionLiterals.<String>newLinkedList();
      this.defineChildStmParts(testClass, statechartType, stmPart, _newLinkedList, statechartType.getName());
      _xblockexpression = stmPart;
    }
    return _xblockexpression;
  }
  
  /**
   * Walks every TypedDeclaration anywhere under statechartType, not only its direct features,
   * whose type is a statechart ComplexType, and adds a protected part for each to the test class
   * before recursing into the child's type. typePath holds the type names on the current recursion
   * path. A child already on that path gets its part but no recursion, which stops cycles, and
   * removeLast restores the path for the next sibling.
   */
  public void defineChildStmParts(final ComplexType testClass, final ComplexType statechartType, final Part parent, final LinkedList<String> typePath, final String rootTypeName) {
    final String currentKey = statechartType.getName();
    typePath.addLast(currentKey);
    final Functions.Function1<TypedDeclaration, Boolean> _function = (TypedDeclaration td) -> {
      return Boolean.valueOf(((td.getType() instanceof ComplexType) && 
        this._statechart2TypeTransformation.isStatechartType(td.getType())));
    };
    final List<TypedDeclaration> directChildren = IteratorExtensions.<TypedDeclaration>toList(IteratorExtensions.<TypedDeclaration>filter(Iterators.<TypedDeclaration>filter(statechartType.eAllContents(), TypedDeclaration.class), _function));
    for (final TypedDeclaration td : directChildren) {
      {
        Type _type = td.getType();
        final ComplexType childType = ((ComplexType) _type);
        final String childKey = childType.getName();
        final String childTypeName = childType.getName();
        // Declarations typed by the root statechart type are skipped entirely: they get no part
        // and no recursion.
        boolean _notEquals = (!Objects.equals(childTypeName, rootTypeName));
        if (_notEquals) {
          // Part names chain the parent part's name, the declaration's name and the type's name.
          // Under parent statemachine, a declaration sub of type Child gives
          // statemachine_sub_Child; a declaration x of type Leaf inside Child then gives
          // statemachine_sub_Child_x_Leaf.
          String _name = parent.getName();
          String _plus = (_name + "_");
          String _name_1 = td.getName();
          String _plus_1 = (_plus + _name_1);
          String _plus_2 = (_plus_1 + "_");
          String _name_2 = childType.getName();
          String _plus_3 = (_plus_2 + _name_2);
          Part _part = this._typeBuilder._part(_plus_3, childType);
          final Procedures.Procedure1<Part> _function_1 = (Part it) -> {
            // Each child part is annotated and traced both to its parent part and to the
            // declaration it stands for.
            this._typeBuilder._annotate(it, "__child_statechart__");
            this._originTracing.<Part, Part>traceOrigin(it, parent);
            this._originTracing.<Part, TypedDeclaration>traceOrigin(it, td);
          };
          final Part childPart = ObjectExtensions.<Part>operator_doubleArrow(_part, _function_1);
          final Part childProtectedPart = this._typeBuilder.<Part>_protected(childPart);
          EList<Declaration> _features = testClass.getFeatures();
          _features.add(childProtectedPart);
          // The check compares type names, so two distinct types with the same name count as the
          // same path entry.
          boolean _contains = typePath.contains(childKey);
          boolean _not = (!_contains);
          if (_not) {
            this.defineChildStmParts(testClass, childType, childProtectedPart, typePath, rootTypeName);
          }
        }
      }
    }
    typePath.removeLast();
  }
  
  /**
   * Copies each statechart type used inside statechartType into the test class, together with a
   * copy of the first enumeration in that type's package, and recurses into the original type. A
   * type is added only if the class holds no non-enum ComplexType whose origin source has the same
   * name and no feature whose origin is that type. Because the copy is added before recursing,
   * later checks for the same type run against features that include it.
   */
  public void defineChildStatemachineTypes(final ComplexType testClass, final ComplexType statechartType) {
    final Functions.Function1<TypedDeclaration, Boolean> _function = (TypedDeclaration f) -> {
      return Boolean.valueOf(this._statechart2TypeTransformation.isStatechartType(f.getType()));
    };
    final Procedures.Procedure1<TypedDeclaration> _function_1 = (TypedDeclaration td) -> {
      if ((IterableExtensions.isNullOrEmpty(IterableExtensions.<ComplexType>filter(Iterables.<ComplexType>filter(testClass.getFeatures(), ComplexType.class), ((Functions.Function1<ComplexType, Boolean>) (ComplexType c) -> {
        return Boolean.valueOf(((!(c instanceof EnumerationType)) && Objects.equals(this._originTracing.<ComplexType, NamedElement>originSource(c).getName(), this._originTracing.<Type, NamedElement>originSource(td.getType()).getName())));
      }))) && 
        IterableExtensions.isNullOrEmpty(IterableExtensions.<Declaration>filter(testClass.getFeatures(), ((Functions.Function1<Declaration, Boolean>) (Declaration f_1) -> {
          return Boolean.valueOf((this._originTracing.<EObject, EObject>origin(f_1) == td.getType()));
        }))))) {
        Declaration _createCopy = this.createCopy(td.getType());
        final ComplexType stmType = ((ComplexType) _createCopy);
        // The type's container is cast to Package, so a child statechart type must sit directly in
        // a package; head yields the first EnumerationType there, or null if there is none.
        EObject _eContainer = td.getType().eContainer();
        final Iterable<EnumerationType> _filter = Iterables.<EnumerationType>filter(((com.syvilia.base.types.Package) _eContainer).getMember(), EnumerationType.class);
        final EnumerationType enumTypeForStm = IterableExtensions.<EnumerationType>head(_filter);
        EList<Declaration> _features = stmType.getFeatures();
        Declaration _createCopy_1 = this.createCopy(enumTypeForStm);
        _features.add(_createCopy_1);
        EList<Declaration> _features_1 = testClass.getFeatures();
        _features_1.add(stmType);
        Type _type = td.getType();
        this.defineChildStatemachineTypes(testClass, ((ComplexType) _type));
      }
    };
    IteratorExtensions.<TypedDeclaration>forEach(IteratorExtensions.<TypedDeclaration>filter(Iterators.<TypedDeclaration>filter(statechartType.eAllContents(), TypedDeclaration.class), _function), _function_1);
  }
  
  /**
   * Replaces each EnterExpression in the class with statemachine.enter, resolving enter through
   * lookupMember on the part's type and its supertypes.
   */
  public void substituteEnterExpressions(final ComplexType sunitClass, final Property statemachine) {
    final Procedures.Procedure1<EnterExpression> _function = (EnterExpression it) -> {
      EcoreUtil.replace(it, this._expressionBuilder._dot(this._expressionBuilder._ref(statemachine), this.enterMethod(statemachine)));
    };
    IteratorExtensions.<EnterExpression>forEach(Iterators.<EnterExpression>filter(sunitClass.eAllContents(), EnterExpression.class), _function);
  }
  
  /**
   * Same pattern as for enter, using the exit operation.
   */
  public void substituteExitExpressions(final ComplexType sunitClass, final Property statemachine) {
    final Procedures.Procedure1<ExitExpression> _function = (ExitExpression it) -> {
      EcoreUtil.replace(it, this._expressionBuilder._dot(this._expressionBuilder._ref(statemachine), this.exitMethod(statemachine)));
    };
    IteratorExtensions.<ExitExpression>forEach(Iterators.<ExitExpression>filter(sunitClass.eAllContents(), ExitExpression.class), _function);
  }
  
  /**
   * Same pattern as for enter, using the isFinal operation.
   */
  public void substituteStatechartFinalExpressions(final ComplexType sunitClass, final Property statemachine) {
    final Procedures.Procedure1<StatechartFinalExpression> _function = (StatechartFinalExpression it) -> {
      EcoreUtil.replace(it, this._expressionBuilder._dot(this._expressionBuilder._ref(statemachine), this.isFinalMethod(statemachine)));
    };
    IteratorExtensions.<StatechartFinalExpression>forEach(Iterators.<StatechartFinalExpression>filter(sunitClass.eAllContents(), StatechartFinalExpression.class), _function);
  }
  
  /**
   * Same pattern as for enter, using the isActive operation.
   */
  public void substituteStatechartActiveExpressions(final ComplexType sunitClass, final Property statemachine) {
    final Procedures.Procedure1<StatechartActiveExpression> _function = (StatechartActiveExpression it) -> {
      EcoreUtil.replace(it, this._expressionBuilder._dot(this._expressionBuilder._ref(statemachine), this.isActiveMethod(statemachine)));
    };
    IteratorExtensions.<StatechartActiveExpression>forEach(Iterators.<StatechartActiveExpression>filter(sunitClass.eAllContents(), StatechartActiveExpression.class), _function);
  }
  
  /**
   * Same pattern as for enter, using the triggerWithoutEvent operation.
   */
  public void substituteTriggerWithoutEventExpressions(final ComplexType sunitClass, final Property statemachine) {
    final Procedures.Procedure1<TriggerWithoutEventExpression> _function = (TriggerWithoutEventExpression it) -> {
      EcoreUtil.replace(it, this._expressionBuilder._dot(this._expressionBuilder._ref(statemachine), this.triggerWithoutEventMethod(statemachine)));
    };
    IteratorExtensions.<TriggerWithoutEventExpression>forEach(Iterators.<TriggerWithoutEventExpression>filter(sunitClass.eAllContents(), TriggerWithoutEventExpression.class), _function);
  }
  
  /**
   * Replaces each ProceedExpression with a call on the timer variable. If the timer's type is not
   * the virtual timer type (compared by identity), the proceed becomes an empty block. A CYCLES
   * unit passes the value unchanged to the cycle-leap operation. Every other unit passes the
   * amount, converted by proceedValue, to the time-leap operation, so proceeding a literal 2 in
   * seconds passes 2000.
   */
  public void substituteProceedExpressions(final ComplexType sunitClass, final Property timer) {
    final Procedures.Procedure1<ProceedExpression> _function = (ProceedExpression pe) -> {
      Expression result = null;
      Type _type = timer.getType();
      ComplexType _virtualTimerType = this._virtualTimer.virtualTimerType();
      boolean _tripleNotEquals = (_type != _virtualTimerType);
      if (_tripleNotEquals) {
        result = this._expressionBuilder._block();
      } else {
        FeatureCall call = null;
        ProceedUnit _unit = pe.getUnit();
        boolean _equals = Objects.equals(_unit, ProceedUnit.CYCLES);
        if (_equals) {
          ElementReferenceExpression _ref = this._expressionBuilder._ref(timer);
          EObject _cycleLeapOp = this._virtualTimer.cycleLeapOp(timer.getType());
          FeatureCall _dot = this._expressionBuilder._dot(_ref, _cycleLeapOp);
          call = this._expressionBuilder._with(_dot, pe.getValue());
        } else {
          call = this._expressionBuilder._with(
            this._expressionBuilder._dot(this._expressionBuilder._ref(timer), this._virtualTimer.timeLeapOp(timer.getType())), 
            this.proceedValue(pe.getValue(), pe.getUnit()));
        }
        result = call;
      }
      EcoreUtil.replace(pe, result);
    };
    IteratorExtensions.<ProceedExpression>forEach(Iterators.<ProceedExpression>filter(sunitClass.eAllContents(), ProceedExpression.class), _function);
  }
  
  /**
   * Handles amounts that are neither references nor primitive values, such as arithmetic
   * expressions, by wrapping them in a multiply/divide node. Milliseconds are returned unchanged.
   */
  protected Expression _proceedValue(final Expression it, final ProceedUnit unit) {
    NumericalMultiplyDivideExpression result = null;
    boolean _equals = Objects.equals(unit, ProceedUnit.MILLISECOND);
    if (_equals) {
      return it;
    }
    // A non-constant amount is converted at run time. It is multiplied by one unit converted to
    // milliseconds, so x seconds becomes x * 1000, or divided for units below a millisecond.
    NumericalMultiplyDivideExpression _createNumericalMultiplyDivideExpression = this.expFactory.createNumericalMultiplyDivideExpression();
    final Procedures.Procedure1<NumericalMultiplyDivideExpression> _function = (NumericalMultiplyDivideExpression nmde) -> {
      nmde.setLeftOperand(it);
      PrimitiveValueExpression _createPrimitiveValueExpression = this.expFactory.createPrimitiveValueExpression();
      final Procedures.Procedure1<PrimitiveValueExpression> _function_1 = (PrimitiveValueExpression pv) -> {
        // The factor is calculateProceedValue applied to a literal 1. For seconds that gives 1000;
        // for microseconds and nanoseconds integer division gives 0, which the branch below then
        // replaces.
        Literal _value = this._expressionBuilder._integer(Integer.valueOf(1)).getValue();
        pv.setValue(this.calculateProceedValue(_value, unit));
        // One unit below a millisecond converts to zero, so the amount is divided instead by the
        // units in one millisecond: x µs becomes x / 1000.
        boolean _belowMillisecond = (Objects.equals(unit, ProceedUnit.MICROSECOND) || Objects.equals(unit, ProceedUnit.NANOSECOND));
        if (_belowMillisecond) {
          nmde.setOperator(MultiplicativeOperator.DIV);
          pv.setValue(this._expressionBuilder._integer(Integer.valueOf((Objects.equals(unit, ProceedUnit.MICROSECOND) ? 1000 : 1000000))).getValue());
        }
      };
      final PrimitiveValueExpression right = ObjectExtensions.<PrimitiveValueExpression>operator_doubleArrow(_createPrimitiveValueExpression, _function_1);
      nmde.setRightOperand(right);
    };
    result = ObjectExtensions.<NumericalMultiplyDivideExpression>operator_doubleArrow(_createNumericalMultiplyDivideExpression, _function);
    return result;
  }
  
  /**
   * A reference amount is converted the same way as the general case above: milliseconds pass
   * through, and every other unit builds the same two-operand node with a per-unit factor, using a
   * divide for microseconds and nanoseconds.
   */
  protected Expression _proceedValue(final ElementReferenceExpression it, final ProceedUnit unit) {
    NumericalMultiplyDivideExpression result = null;
    boolean _equals = Objects.equals(unit, ProceedUnit.MILLISECOND);
    if (_equals) {
      return it;
    }
    NumericalMultiplyDivideExpression _createNumericalMultiplyDivideExpression = this.expFactory.createNumericalMultiplyDivideExpression();
    final Procedures.Procedure1<NumericalMultiplyDivideExpression> _function = (NumericalMultiplyDivideExpression nmde) -> {
      nmde.setLeftOperand(it);
      PrimitiveValueExpression _createPrimitiveValueExpression = this.expFactory.createPrimitiveValueExpression();
      final Procedures.Procedure1<PrimitiveValueExpression> _function_1 = (PrimitiveValueExpression pv) -> {
        Literal _value = this._expressionBuilder._integer(Integer.valueOf(1)).getValue();
        pv.setValue(this.calculateProceedValue(_value, unit));
        // One unit below a millisecond converts to zero, so the amount is divided instead by the
        // units in one millisecond: x µs becomes x / 1000.
        boolean _belowMillisecond = (Objects.equals(unit, ProceedUnit.MICROSECOND) || Objects.equals(unit, ProceedUnit.NANOSECOND));
        if (_belowMillisecond) {
          nmde.setOperator(MultiplicativeOperator.DIV);
          pv.setValue(this._expressionBuilder._integer(Integer.valueOf((Objects.equals(unit, ProceedUnit.MICROSECOND) ? 1000 : 1000000))).getValue());
        }
      };
      final PrimitiveValueExpression right = ObjectExtensions.<PrimitiveValueExpression>operator_doubleArrow(_createPrimitiveValueExpression, _function_1);
      nmde.setRightOperand(right);
    };
    result = ObjectExtensions.<NumericalMultiplyDivideExpression>operator_doubleArrow(_createNumericalMultiplyDivideExpression, _function);
    return result;
  }
  
  /**
   * A constant amount is converted now rather than at run time: a new primitive value holds the
   * result of calculateProceedValue. For example, 3 s becomes 3000, and 2500 µs becomes 2, with
   * the remainder lost to integer division. A literal that is not an IntLiteral reaches the
   * Literal overload and so gets a null value.
   */
  protected Expression _proceedValue(final PrimitiveValueExpression it, final ProceedUnit unit) {
    PrimitiveValueExpression result = null;
    boolean _equals = Objects.equals(unit, ProceedUnit.MILLISECOND);
    if (_equals) {
      return it;
    }
    PrimitiveValueExpression _createPrimitiveValueExpression = this.expFactory.createPrimitiveValueExpression();
    final Procedures.Procedure1<PrimitiveValueExpression> _function = (PrimitiveValueExpression pv) -> {
      Literal _value = it.getValue();
      pv.setValue(this.calculateProceedValue(_value, unit));
    };
    result = ObjectExtensions.<PrimitiveValueExpression>operator_doubleArrow(_createPrimitiveValueExpression, _function);
    return result;
  }
  
  /**
   * Converts the literal's value from the given unit to milliseconds.
   */
  protected IntLiteral _calculateProceedValue(final IntLiteral it, final ProceedUnit unit) {
    IntLiteral _createIntLiteral = this.expFactory.createIntLiteral();
    final Procedures.Procedure1<IntLiteral> _function = (IntLiteral result) -> {
      long _switchResult = (long) 0;
      boolean _equals = Objects.equals(unit, ProceedUnit.SECOND);
      if (_equals) {
        long _value = it.getValue();
        // Long multiplication, so 5 s becomes 5000; the divisions below truncate, so 999 µs
        // becomes 0.
        _switchResult = (_value * 1000);
      } else {
        long _switchResult_1 = (long) 0;
        boolean _equals_1 = Objects.equals(unit, ProceedUnit.MICROSECOND);
        if (_equals_1) {
          long _value_1 = it.getValue();
          _switchResult_1 = (_value_1 / 1000);
        } else {
          long _value_2 = it.getValue();
          _switchResult_1 = (_value_2 / 1000000);
        }
        _switchResult = _switchResult_1;
      }
      result.setValue(_switchResult);
    };
    return ObjectExtensions.<IntLiteral>operator_doubleArrow(_createIntLiteral, _function);
  }
  
  /**
   * Literals other than integers yield null.
   */
  protected IntLiteral _calculateProceedValue(final Literal it, final ProceedUnit unit) {
    return null;
  }
  
  /**
   * Replaces each reference to an active state with statemachine.isStateActive(S), where S is the
   * enumerator of the chart's state enumeration whose origin is the referenced state. The
   * statemachine type's origin is cast to Statechart, so it must be one. If no enumerator traces
   * to the state, head yields null.
   */
  public void substituteActiveStateReferenceExpressions(final ComplexType sunitClass, final Property statemachine) {
    final Procedures.Procedure1<ActiveStateReferenceExpression> _function = (ActiveStateReferenceExpression it) -> {
      final Operation isStateActiveMethod = this.isStateActiveMethod(statemachine);
      final RegularState sourceState = it.getValue();
      EObject _origin = this._originTracing.<Type, EObject>origin(statemachine.getType());
      final Functions.Function1<Enumerator, Boolean> _function_1 = (Enumerator e) -> {
        EObject _origin_1 = this._originTracing.<Enumerator, EObject>origin(e);
        return Boolean.valueOf((_origin_1 == sourceState));
      };
      final Enumerator targetState = IterableExtensions.<Enumerator>head(IterableExtensions.<Enumerator>filter(this._statechart2TypeTransformation.stateEnumType(((Statechart) _origin)).getEnumerator(), _function_1));
      Expression _ref = this._expressionBuilder._ref(statemachine);
      FeatureCall _call = this._expressionBuilder._call(_ref, isStateActiveMethod);
      Expression _ref_1 = this._expressionBuilder._ref(targetState);
      EcoreUtil.replace(it, this._expressionBuilder._with(_call, _ref_1));
    };
    IteratorExtensions.<ActiveStateReferenceExpression>forEach(Iterators.<ActiveStateReferenceExpression>filter(sunitClass.eAllContents(), ActiveStateReferenceExpression.class), _function);
  }
  
  /**
   * Prefixes every element reference whose target has a Statechart as its root container with the
   * statemachine part, giving statemachine.member. References nested inside a call to the library
   * mock or called operation are left alone.
   */
  public void substituteStatechartMemberCalls(final ComplexType sunitClass, final Property statemachine) {
    final Functions.Function1<ElementReferenceExpression, Boolean> _function = (ElementReferenceExpression it) -> {
      return Boolean.valueOf((this.isStatechartMember(it.getReference()) && (!this.mockedOperation(it))));
    };
    final Procedures.Procedure1<ElementReferenceExpression> _function_1 = (ElementReferenceExpression it) -> {
      EcoreUtil.replace(it, this._expressionBuilder._dot(this._expressionBuilder._ref(statemachine), it.getReference()));
    };
    IteratorExtensions.<ElementReferenceExpression>forEach(IteratorExtensions.<ElementReferenceExpression>filter(Iterators.<ElementReferenceExpression>filter(sunitClass.eAllContents(), ElementReferenceExpression.class), _function), _function_1);
  }
  
  /**
   * Looks through all containers of the reference for an element reference that points at the
   * library mock or called operation; a match keeps the reference from being rewritten.
   */
  protected boolean mockedOperation(final ElementReferenceExpression it) {
    final Functions.Function1<ElementReferenceExpression, Boolean> _function = (ElementReferenceExpression o) -> {
      return Boolean.valueOf(((o.getReference() == this._sUnitLib.sunitMock(this.target)) || 
        (o.getReference() == this._sUnitLib.sunitCalled(this.target))));
    };
    return IterableExtensions.<ElementReferenceExpression>exists(Iterables.<ElementReferenceExpression>filter(EcoreUtil2.getAllContainers(it), ElementReferenceExpression.class), _function);
  }
  
  /**
   * Adds the chart's state enumeration to the statechart type's features and renames it State.
   * Both stateEnumType calls are expected to return the same enumeration, so that the rename
   * applies to the one just added.
   */
  public void moveStateEnumType(final Statechart sc) {
    EList<Declaration> _features = this._statechart2TypeTransformation.statechartType(sc).getFeatures();
    EnumerationType _stateEnumType = this._statechart2TypeTransformation.stateEnumType(sc);
    _features.add(_stateEnumType);
    EnumerationType _stateEnumType_1 = this._statechart2TypeTransformation.stateEnumType(sc);
    _stateEnumType_1.setName("State");
  }
  
  /**
   * True when any annotation's type is named exactly Test; several such annotations count the same
   * as one.
   */
  public boolean isTest(final SCTUnitOperation it) {
    final Functions.Function1<Annotation, Boolean> _function = (Annotation annotation) -> {
      String _name = annotation.getType().getName();
      return Boolean.valueOf(Objects.equals("Test", _name));
    };
    return (!IterableExtensions.isEmpty(IterableExtensions.<Annotation>filter(it.getAnnotation(), _function)));
  }
  
  /**
   * True when any annotation's type is named exactly Ignore; several such annotations count the
   * same as one.
   */
  public boolean ignored(final SCTUnitOperation it) {
    final Functions.Function1<Annotation, Boolean> _function = (Annotation annotation) -> {
      String _name = annotation.getType().getName();
      return Boolean.valueOf(Objects.equals("Ignore", _name));
    };
    return (!IterableExtensions.isEmpty(IterableExtensions.<Annotation>filter(it.getAnnotation(), _function)));
  }
  
  /**
   * Decides by the topmost container: an element anywhere inside a Statechart model counts, and so
   * does a Statechart that is itself a root.
   */
  public boolean isStatechartMember(final EObject it) {
    EObject _rootContainer = EcoreUtil.getRootContainer(it);
    return (_rootContainer instanceof Statechart);
  }
  
  /**
   * Same test by root container, for elements inside a TestPackage.
   */
  public boolean isTestMember(final EObject it) {
    EObject _rootContainer = EcoreUtil.getRootContainer(it);
    return (_rootContainer instanceof TestPackage);
  }
  
  /**
   * Resolves the member by name through lookupMember and casts it; the result is null when no
   * member is named enter.
   */
  public Operation enterMethod(final EObject it) {
    Declaration _lookupMember = this.lookupMember(it, "enter");
    return ((Operation) _lookupMember);
  }
  
  public Operation exitMethod(final EObject it) {
    Declaration _lookupMember = this.lookupMember(it, "exit");
    return ((Operation) _lookupMember);
  }
  
  public Operation isFinalMethod(final EObject it) {
    Declaration _lookupMember = this.lookupMember(it, "isFinal");
    return ((Operation) _lookupMember);
  }
  
  public Operation isActiveMethod(final EObject it) {
    Declaration _lookupMember = this.lookupMember(it, "isActive");
    return ((Operation) _lookupMember);
  }
  
  public Operation triggerWithoutEventMethod(final EObject it) {
    Declaration _lookupMember = this.lookupMember(it, "triggerWithoutEvent");
    return ((Operation) _lookupMember);
  }
  
  /**
   * The operation found here is called with an enumerator argument by
   * substituteActiveStateReferenceExpressions.
   */
  public Operation isStateActiveMethod(final EObject it) {
    Declaration _lookupMember = this.lookupMember(it, "isStateActive");
    return ((Operation) _lookupMember);
  }
  
  /**
   * Objects other than properties and complex types have no members.
   */
  protected Declaration _lookupMember(final EObject it, final String name) {
    return null;
  }
  
  /**
   * A property, including the statemachine Part, is searched through its declared type.
   */
  protected Declaration _lookupMember(final Property it, final String name) {
    Type _type = it.getType();
    return this.lookupMember(_type, name);
  }
  
  /**
   * Returns the first feature whose name equals the given name. Otherwise it searches each
   * supertype in declared order, depth first, and returns the first hit. The result is null when
   * nothing matches, including for a supertype that is neither a ComplexType nor a Property.
   */
  protected Declaration _lookupMember(final ComplexType it, final String name) {
    final Functions.Function1<Declaration, Boolean> _function = (Declaration d) -> {
      String _name = d.getName();
      return Boolean.valueOf(Objects.equals(name, _name));
    };
    final Declaration method = IterableExtensions.<Declaration>head(IterableExtensions.<Declaration>filter(Iterables.<Declaration>filter(it.getFeatures(), Declaration.class), _function));
    if ((method != null)) {
      return method;
    }
    final Functions.Function1<TypeSpecifier, Type> _function_1 = (TypeSpecifier spec) -> {
      return spec.getType();
    };
    EList<TypeSpecifier> _superTypes = it.getSuperTypes();
    final List<Type> superTypes = ListExtensions.<TypeSpecifier, Type>map(_superTypes, _function_1);
    for (final Type stype : superTypes) {
      {
        final Declaration m = this.lookupMember(stype, name);
        if ((m != null)) {
          return m;
        }
      }
    }
    return null;
  }
  
  /**
   * Checks SCTUnitClass, VariableDefinition, SCTUnitOperation and then TestPackage; any other
   * argument, null included, throws IllegalArgumentException listing the argument.
   */
  @XbaseGenerated
  public Declaration toSUnit(final Declaration declaration) {
    if (declaration instanceof SCTUnitClass) {
      return _toSUnit((SCTUnitClass)declaration);
    } else if (declaration instanceof VariableDefinition) {
      return _toSUnit((VariableDefinition)declaration);
    } else if (declaration instanceof SCTUnitOperation) {
      return _toSUnit((SCTUnitOperation)declaration);
    } else if (declaration instanceof TestPackage) {
      return _toSUnit((TestPackage)declaration);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(declaration).toString());
    }
  }
  
  /**
   * Test classes get the import pass, any other non-null member is a no-op, and null throws.
   */
  @XbaseGenerated
  public Object addStatechartNamespaceAsImport(final com.syvilia.base.types.Package sunitPackage, final EObject testClass) {
    if (testClass instanceof SCTUnitClass) {
      return _addStatechartNamespaceAsImport(sunitPackage, (SCTUnitClass)testClass);
    } else if (testClass != null) {
      return _addStatechartNamespaceAsImport(sunitPackage, testClass);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(sunitPackage, testClass).toString());
    }
  }
  
  /**
   * Checks the statement types in this fixed order, so an object that matches more than one takes
   * the first branch. Null returns null via the Void overload, and any other type throws.
   */
  @XbaseGenerated
  public Expression toExpression(final EObject ts) {
    if (ts instanceof VerifyCalledStatement) {
      return _toExpression((VerifyCalledStatement)ts);
    } else if (ts instanceof AssertionStatement) {
      return _toExpression((AssertionStatement)ts);
    } else if (ts instanceof ExpressionStatement) {
      return _toExpression((ExpressionStatement)ts);
    } else if (ts instanceof IfStatement) {
      return _toExpression((IfStatement)ts);
    } else if (ts instanceof LoopStatement) {
      return _toExpression((LoopStatement)ts);
    } else if (ts instanceof MockingStatement) {
      return _toExpression((MockingStatement)ts);
    } else if (ts instanceof ReturnStatement) {
      return _toExpression((ReturnStatement)ts);
    } else if (ts instanceof VariableDefinitionStatement) {
      return _toExpression((VariableDefinitionStatement)ts);
    } else if (ts instanceof CodeBlock) {
      return _toExpression((CodeBlock)ts);
    } else if (ts == null) {
      return _toExpression((Void)null);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(ts).toString());
    }
  }
  
  /**
   * References and primitive values have their own overloads, any other non-null expression uses
   * the general one, and null throws.
   */
  @XbaseGenerated
  public Expression proceedValue(final Expression it, final ProceedUnit unit) {
    if (it instanceof ElementReferenceExpression) {
      return _proceedValue((ElementReferenceExpression)it, unit);
    } else if (it instanceof PrimitiveValueExpression) {
      return _proceedValue((PrimitiveValueExpression)it, unit);
    } else if (it != null) {
      return _proceedValue(it, unit);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(it, unit).toString());
    }
  }
  
  /**
   * An IntLiteral is converted, any other literal gives null, and null throws.
   */
  @XbaseGenerated
  public IntLiteral calculateProceedValue(final Literal it, final ProceedUnit unit) {
    if (it instanceof IntLiteral) {
      return _calculateProceedValue((IntLiteral)it, unit);
    } else if (it != null) {
      return _calculateProceedValue(it, unit);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(it, unit).toString());
    }
  }
  
  /**
   * ComplexType is checked before Property, and other non-null objects give null. Null throws, so
   * a supertype specifier whose type is null ends the lookup with an exception.
   */
  @XbaseGenerated
  public Declaration lookupMember(final EObject it, final String name) {
    if (it instanceof ComplexType) {
      return _lookupMember((ComplexType)it, name);
    } else if (it instanceof Property) {
      return _lookupMember((Property)it, name);
    } else if (it != null) {
      return _lookupMember(it, name);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(it, name).toString());
    }
  }
}
