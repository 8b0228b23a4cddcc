/*
 * Converts an SUnit test model package into a C# NUnit package in two phases. toTarget first maps
 * the C# statemachine library and the outermost package of each referenced non-library type
 * through slang2Csharp, then builds one compilation unit per test class and rewrites the SUnit
 * assert, return, mock, times and called calls into NUnit and Moq calls on mock classes and parts
 * that it creates on demand. modifyTarget then runs a fixed chain of in-place passes over that
 * result, from interface renaming and state enum rebuilding to set-up and tear-down generation and
 * member renaming. Most steps find their inputs again by walking the tree with eAllContents and
 * matching elements through origin tracing, so a pass only sees what earlier passes have already
 * produced.
 */
package com.garvolio.create.sunit.generator.csharp.nunit.transformation;

import com.google.common.collect.Iterables;
import com.google.common.collect.Iterators;
import com.google.inject.Inject;
import com.garvolio.create.base.generator.core.GeneratorAssignment;
import com.garvolio.create.base.generator.core.Transformation;
import com.garvolio.create.base.generator.core.codepattern.IVariableCode;
import com.garvolio.create.base.generator.core.concepts.TimedInterface;
import com.garvolio.create.base.generator.core.concepts.VirtualTimer;
import com.garvolio.create.base.generator.csharp.codemodel.CsharpClass;
import com.garvolio.create.base.generator.csharp.codemodel.CsharpCompilationUnit;
import com.garvolio.create.base.generator.csharp.codemodel.CsharpNamespace;
import com.garvolio.create.base.generator.csharp.codemodel.CsharpNaming;
import com.garvolio.create.base.generator.csharp.codemodel.CsharpStatemachineLibrary;
import com.garvolio.create.base.generator.csharp.codemodel.CsharpTypeBuilder;
import com.garvolio.create.base.generator.csharp.codepattern.ContainedCode;
import com.garvolio.create.base.generator.csharp.concepts.EventRaiser;
import com.garvolio.create.base.generator.csharp.concepts.OutEventSubscriber;
import com.garvolio.create.base.generator.csharp.transformation.RaiseEventModification;
import com.garvolio.create.base.generator.csharp.transformation.Slang2CsharpTransformation;
import com.garvolio.create.base.generator.csharp.transformation.VoidIsDefaultReturnTypeModification;
import com.garvolio.create.statechart.generator.csharp.codemodel.CsharpStatemachineOperationCallbacks;
import com.garvolio.create.sunit.SUnitAnnotations;
import com.garvolio.create.sunit.SUnitLib;
import com.garvolio.create.sunit.generator.csharp.nunit.codemodel.NUnitAnnotations;
import com.garvolio.create.sunit.generator.csharp.nunit.codemodel.NUnitClass;
import com.garvolio.create.sunit.generator.csharp.nunit.codemodel.NUnitLib;
import com.garvolio.create.sunit.generator.csharp.nunit.concepts.OutEventMembers;
import com.syvilia.base.base.NamedElement;
import com.syvilia.base.expressions.ExpressionBuilder;
import com.syvilia.base.expressions.expressions.ArgumentExpression;
import com.syvilia.base.expressions.expressions.AssignmentExpression;
import com.syvilia.base.expressions.expressions.AssignmentOperator;
import com.syvilia.base.expressions.expressions.BlockExpression;
import com.syvilia.base.expressions.expressions.ElementReferenceExpression;
import com.syvilia.base.expressions.expressions.ExpressionsFactory;
import com.syvilia.base.expressions.expressions.FeatureCall;
import com.syvilia.base.expressions.expressions.InitializationExpression;
import com.syvilia.base.expressions.expressions.IntLiteral;
import com.syvilia.base.expressions.expressions.LambdaExpression;
import com.syvilia.base.expressions.expressions.Literal;
import com.syvilia.base.expressions.expressions.PrimitiveValueExpression;
import com.syvilia.base.expressions.expressions.TimeEventSpec;
import com.syvilia.base.expressions.util.ExpressionExtensions;
import com.syvilia.base.types.Argument;
import com.syvilia.base.types.ComplexType;
import com.syvilia.base.types.Declaration;
import com.syvilia.base.types.Direction;
import com.syvilia.base.types.EnumerationType;
import com.syvilia.base.types.Expression;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.Package;
import com.syvilia.base.types.Parameter;
import com.syvilia.base.types.Part;
import com.syvilia.base.types.Property;
import com.syvilia.base.types.Type;
import com.syvilia.base.types.TypeBuilder;
import com.syvilia.base.types.TypeParameter;
import com.syvilia.base.types.TypeSpecifier;
import com.syvilia.base.types.TypedDeclaration;
import com.syvilia.base.types.TypesFactory;
import com.syvilia.sct.generator.core.codemodel.StateEnum;
import com.syvilia.sct.model.sexec.TimeEvent;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.sgraph.util.StatechartUtil;
import com.syvilia.sct.model.stext.concepts.StatechartAnnotations;
import com.syvilia.sct.model.stext.stext.EventDefinition;
import com.syvilia.sct.model.stext.stext.VariableDefinition;
import com.syvilia.sct.types.lib.StatechartLibrary;
import com.syvilia.sct.types.resource.Statechart2TypeTransformation;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xtext.xbase.lib.Conversions;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.Functions.Function0;
import org.eclipse.xtext.xbase.lib.Functions.Function1;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.IteratorExtensions;
import org.eclipse.xtext.xbase.lib.ListExtensions;
import org.eclipse.xtext.xbase.lib.ObjectExtensions;
import org.eclipse.xtext.xbase.lib.Procedures.Procedure1;
import org.eclipse.xtext.xbase.lib.StringExtensions;
import org.eclipse.xtext.xbase.lib.XbaseGenerated;

/**
 * The injected fields are helper extensions whose methods the code calls on model elements. The
 * class keeps no fields of its own between passes beyond these helpers and the two factories, so
 * each pass looks up everything it needs again in the model tree it is given.
 */
@SuppressWarnings("all")
public class SUnit2NunitTransformation extends Transformation<Package, Package> {
  @Inject
  @Extension
  protected TypeBuilder _typeBuilder;
  
  @Inject
  @Extension
  protected ExpressionBuilder _expressionBuilder;
  
  @Inject
  @Extension
  protected ExpressionExtensions _expressionExtensions;
  
  @Inject
  @Extension
  protected NUnitClass _nUnitClass;
  
  @Inject
  @Extension
  protected NUnitLib _nUnitLib;
  
  @Inject
  @Extension
  protected SUnitAnnotations _sUnitAnnotations;
  
  @Inject
  @Extension
  protected SUnitLib _sUnitLib;
  
  @Inject
  @Extension
  protected CsharpNaming _csharpNaming;
  
  @Inject
  @Extension
  protected CsharpClass _csharpClass;
  
  @Inject
  @Extension
  protected CsharpTypeBuilder _csharpTypeBuilder;
  
  @Inject
  @Extension
  protected CsharpCompilationUnit _csharpCompilationUnit;
  
  @Inject
  @Extension
  protected CsharpNamespace _csharpNamespace;
  
  @Inject
  @Extension
  protected NUnitAnnotations _nUnitAnnotations;
  
  @Inject
  @Extension
  protected StatechartAnnotations _statechartAnnotations;
  
  @Inject
  @Extension
  protected VirtualTimer _virtualTimer;
  
  @Inject
  @Extension
  protected TimedInterface _timedInterface;
  
  @Inject
  @Extension
  protected GeneratorAssignment _generatorAssignment;
  
  @Inject
  @Extension
  protected ContainedCode _containedCode;
  
  @Inject
  @Extension
  protected RaiseEventModification _raiseEventModification;
  
  @Inject
  @Extension
  protected Statechart2TypeTransformation _statechart2TypeTransformation;
  
  @Inject
  @Extension
  protected OutEventSubscriber _outEventSubscriber;
  
  @Inject
  @Extension
  protected OutEventMembers _outEventMembers;
  
  @Inject
  @Extension
  protected VoidIsDefaultReturnTypeModification _voidIsDefaultReturnTypeModification;
  
  @Inject
  @Extension
  protected CsharpStatemachineOperationCallbacks _csharpStatemachineOperationCallbacks;
  
  @Inject
  @Extension
  protected StateEnum _stateEnum;
  
  @Inject
  @Extension
  protected IVariableCode _iVariableCode;
  
  @Inject
  @Extension
  protected StatechartLibrary _statechartLibrary;
  
  @Inject
  @Extension
  protected EventRaiser _eventRaiser;
  
  @Inject
  @Extension
  protected StatechartUtil _statechartUtil;
  
  /**
   * Used only in toTarget, to translate each referenced package tree into C# declarations before
   * the test package itself is converted.
   */
  @Inject
  protected Slang2CsharpTransformation slang2Csharp;
  
  /**
   * Supplies the statechart types package. toTarget maps that package as a single root, and the
   * same package's contents are excluded from the per-type mapping there.
   */
  @Inject
  protected StatechartLibrary scLibrary;
  
  /**
   * Provides the C# statemachine library root that toTarget registers, and the cycle-based
   * statemachine interface that createSetUp tests the statemachine parts against.
   */
  @Inject
  protected CsharpStatemachineLibrary smLibrary;
  
  /**
   * EMF factory singletons, used to build type parameters, type specifiers, arguments,
   * initialization expressions and element references directly wherever the builders offer no
   * shortcut.
   */
  @Extension
  protected TypesFactory tFactory = TypesFactory.eINSTANCE;
  
  @Extension
  protected ExpressionsFactory expFactory = ExpressionsFactory.eINSTANCE;
  
  /**
   * The library and the referenced packages are registered with transformedRootFrom before toNUnit
   * runs on the test package, so every later step works on a target in which those roots are
   * already mapped.
   */
  @Override
  protected Package toTarget(final Package it) {
    Package _xblockexpression = null;
    {
      // The arguments are target first and source second, as in the per-type call below: the C#
      // statemachine library is registered as the counterpart of the statechart types package as a
      // whole.
      this.transformedRootFrom(this.smLibrary.statemachineLibrary(), this.scLibrary.getTypesPackage());
      // Collected as a set, so the filter below is a membership test. Types in this package are
      // left out there because the call above already maps their package.
      final Set<Type> interfaceTypes = IteratorExtensions.<Type>toSet(Iterators.<Type>filter(this.scLibrary.getTypesPackage().eAllContents(), Type.class));
      final Function1<Type, Boolean> _function = (Type type) -> {
        return Boolean.valueOf((!interfaceTypes.contains(type)));
      };
      // The loop climbs only while the direct container is a Package. For example, a type in
      // package b inside package a translates a. A type whose container is another type, or that
      // has no container, is translated by itself.
      final Consumer<Type> _function_1 = (Type sourceType) -> {
        if ((sourceType != null)) {
          // transform the outermost enclosing package of the referenced type
          Declaration sourceDecl = sourceType;
          EObject container = sourceDecl.eContainer();
          while ((container instanceof Package)) {
            sourceDecl = ((Declaration) container);
            container = container.eContainer();
          }
          final Declaration targetDecl = this.slang2Csharp.transform(sourceDecl);
          this.transformedRootFrom(targetDecl, sourceDecl);
        }
      };
      // Null entries pass the filter and are skipped by the null check above.
      IterableExtensions.<Type>filter(this.referencedTypes(it), _function).forEach(_function_1);
      // Goes through the toNUnit dispatcher. The cast relies on the Package branch returning the
      // package that _toNUnit(Package) builds.
      Declaration _nUnit = this.toNUnit(it);
      _xblockexpression = ((Package) _nUnit);
    }
    return _xblockexpression;
  }
  
  /**
   * Later passes see the results of earlier ones. The member name clash pass compares names after
   * C# naming conventions were applied and after set-up and tear-down were added.
   * substituteOutEventReferencesByOutEventMembers uses outEventMember after defineOutEventMembers
   * has run. Interface renaming precedes the naming conventions, and the user-declared marking
   * runs last.
   */
  @Override
  protected void modifyTarget(final Package it) {
    this.interfaceTypeModification(it);
    this.stmType2stmClass(it);
    this._csharpNaming.applyCsharpNamingConventions(it);
    this.setOperationCallForReferences(it);
    this._outEventMembers.defineOutEventMembers(it);
    this._raiseEventModification.substituteEventRaisingExpressionsByEventRaisers(it);
    this.substituteOutEventReferencesByOutEventMembers(it);
    this.addSetUpAndTearDown(it);
    this.fixClassMemberNameClashes(it);
    this._voidIsDefaultReturnTypeModification.useVoidAsDefaultReturnType(it);
    this.addUserDeclaredAnnotation(it);
  }
  
  /**
   * For each statechart type anywhere under container, this removes the first enumeration among
   * its direct features and appends a state enum newly defined from the type's origin source. It
   * casts that origin to Statechart, so any other origin throws ClassCastException. Only the head
   * enumeration is removed, so a second enumeration feature stays. The adapters of the new enum
   * are cleared before it is added.
   */
  protected void stmType2stmClass(final Package container) {
    final Function1<ComplexType, Boolean> _function = (ComplexType type) -> {
      return Boolean.valueOf(this._statechart2TypeTransformation.isStatechartType(type));
    };
    final Procedure1<ComplexType> _function_1 = (ComplexType st) -> {
      final EnumerationType oldEnum = IterableExtensions.<EnumerationType>head(Iterables.<EnumerationType>filter(st.getFeatures(), EnumerationType.class));
      if ((oldEnum != null)) {
        st.getFeatures().remove(oldEnum);
      }
      EList<Declaration> _features = st.getFeatures();
      EObject _originSource = this._originTracing.originSource(st);
      final Procedure1<EnumerationType> _function_2 = (EnumerationType stateEnum) -> {
        stateEnum.eAdapters().clear();
      };
      EnumerationType _doubleArrow = ObjectExtensions.<EnumerationType>operator_doubleArrow(this._stateEnum.defineStateEnum(((Statechart) _originSource)), _function_2);
      _features.add(_doubleArrow);
    };
    IteratorExtensions.<ComplexType>forEach(IteratorExtensions.<ComplexType>filter(Iterators.<ComplexType>filter(container.eAllContents(), ComplexType.class), _function), _function_1);
  }
  
  /**
   * Marks direct variable features of the first statechart type found as user declared, but only
   * those without an initial value. Variables that have an initializer keep their state, and
   * further statechart types are not visited. The tree must hold at least one statechart type,
   * because head yields null otherwise.
   */
  public void addUserDeclaredAnnotation(final Package it) {
    final Function1<ComplexType, Boolean> _function = (ComplexType type) -> {
      return Boolean.valueOf(this._statechart2TypeTransformation.isStatechartType(type));
    };
    final Consumer<VariableDefinition> _function_1 = (VariableDefinition dec) -> {
      Expression _initialValue = dec.getInitialValue();
      boolean _tripleEquals = (_initialValue == null);
      if (_tripleEquals) {
        this._csharpTypeBuilder.<VariableDefinition>_user_declared(dec);
      }
    };
    Iterables.<VariableDefinition>filter(IteratorExtensions.<ComplexType>head(IteratorExtensions.<ComplexType>filter(Iterators.<ComplexType>filter(it.eAllContents(), ComplexType.class), _function)).getFeatures(), VariableDefinition.class).forEach(_function_1);
  }
  
  /**
   * Creates an empty package and adds to it one compilation unit for each SUnit test class at any
   * depth under sunitPackage, named by the class's C# name. useNUnitInsteadOfSunitAssert runs
   * first among the rewrites, because it adds the NUnit library package to target, and every later
   * rewrite passes target to its _nUnitLib lookups. substituteVerifyCalledTimes must run before
   * substituteVerifyCalled, which reads the count from the times call it leaves in place.
   */
  protected Declaration _toNUnit(final Package sunitPackage) {
    Package __package = this._typeBuilder._package();
    final Procedure1<Package> _function = (Package target) -> {
      final Function1<ComplexType, Boolean> _function_1 = (ComplexType suClass) -> {
        return Boolean.valueOf(this._sUnitAnnotations.isTestClass(suClass));
      };
      final Procedure1<ComplexType> _function_2 = (ComplexType suTestClass) -> {
        EList<Declaration> _member = target.getMember();
        Package __compilationUnit = this._csharpCompilationUnit._compilationUnit();
        final Procedure1<Package> _function_3 = (Package cu) -> {
          cu.setName(this._csharpNaming.csharpName(suTestClass));
          // Every compilation unit also gets the NUnit.Framework import, added after the copied
          // SUnit imports.
          this.copyImports(cu, sunitPackage);
          this._typeBuilder._import(cu, "NUnit.Framework");
          // The class is converted before its namespace is built. It is then put into the
          // innermost namespace, and getRootContainer below climbs from the class to the outermost
          // namespace of that chain.
          final Declaration nunitClass = this.toNUnit(suTestClass);
          final Package namespace = this.createNamespace(suTestClass);
          if ((namespace != null)) {
            EList<Declaration> _member_1 = namespace.getMember();
            _member_1.add(nunitClass);
          }
          EList<Declaration> _member_2 = cu.getMember();
          // When createNamespace returned null, the class has no container, so its root container
          // is the class itself and the class becomes a direct member of the compilation unit.
          EObject _rootContainer = EcoreUtil.getRootContainer(nunitClass);
          _member_2.add(((Declaration) _rootContainer));
        };
        Package _doubleArrow = ObjectExtensions.<Package>operator_doubleArrow(__compilationUnit, _function_3);
        _member.add(_doubleArrow);
      };
      IteratorExtensions.<ComplexType>forEach(IteratorExtensions.<ComplexType>filter(Iterators.<ComplexType>filter(sunitPackage.eAllContents(), ComplexType.class), _function_1), _function_2);
      this.useNUnitInsteadOfSunitAssert(target, this._sUnitLib.sunitAssert(sunitPackage));
      this.substituteMockReturn(target, this._sUnitLib.sunitReturn(sunitPackage));
      this.substituteMocking(target, this._sUnitLib.sunitMock(sunitPackage));
      this.substituteVerifyCalledTimes(target, this._sUnitLib.sunitTimes(sunitPackage));
      this.substituteVerifyCalled(target, this._sUnitLib.sunitCalled(sunitPackage));
      // Registers target as the transformed counterpart of the whole SUnit package, and does so
      // only after all rewrites are done.
      this.transformedRootFrom(target, sunitPackage);
    };
    return ObjectExtensions.<Package>operator_doubleArrow(__package, _function);
  }
  
  /**
   * Redirects each call to the SUnit return operation to the NUnit mock returns operation. When
   * the first argument references an operation, that argument is wrapped into a lambda with a
   * single void-typed parameter around the same reference. Any other value stays as it is. Each
   * matched call must have at least one argument, because the head argument's value is read
   * without a check.
   */
  protected void substituteMockReturn(final Package root, final Operation sunitReturn) {
    final Function1<FeatureCall, Boolean> _function = (FeatureCall call) -> {
      EObject _feature = call.getFeature();
      return Boolean.valueOf((_feature == sunitReturn));
    };
    final Procedure1<FeatureCall> _function_1 = (FeatureCall retFeature) -> {
      retFeature.setFeature(this._nUnitLib.nunitMockReturns(root));
      final Expression value = IterableExtensions.<Argument>head(retFeature.getArguments()).getValue();
      if ((value instanceof ElementReferenceExpression)) {
        final ElementReferenceExpression argRef = ((ElementReferenceExpression)value);
        EObject _reference = argRef.getReference();
        if ((_reference instanceof Operation)) {
          Argument _head = IterableExtensions.<Argument>head(retFeature.getArguments());
          _head.setValue(this._expressionBuilder._lambda(argRef, 
            this._typeBuilder._lambda_param("", this._typeBuilder._void())));
        }
      }
    };
    IteratorExtensions.<FeatureCall>forEach(IteratorExtensions.<FeatureCall>filter(Iterators.<FeatureCall>filter(root.eAllContents(), FeatureCall.class), _function), _function_1);
  }
  
  /**
   * Only the called feature changes, to the NUnit times class; the arguments stay. When a called
   * expression sits inside such a call, substituteVerifyCalled later reads the count from its
   * first argument and replaces the whole call.
   */
  protected void substituteVerifyCalledTimes(final Package root, final Operation sunitTimes) {
    final Function1<FeatureCall, Boolean> _function = (FeatureCall call) -> {
      EObject _feature = call.getFeature();
      return Boolean.valueOf((_feature == sunitTimes));
    };
    final Procedure1<FeatureCall> _function_1 = (FeatureCall timesCall) -> {
      timesCall.setFeature(this._nUnitLib.nunitTimesClass(root));
    };
    IteratorExtensions.<FeatureCall>forEach(IteratorExtensions.<FeatureCall>filter(Iterators.<FeatureCall>filter(root.eAllContents(), FeatureCall.class), _function), _function_1);
  }
  
  /**
   * Rewrites each SUnit mock call whose first argument is itself a call into a setup call on the
   * mock part. The setup takes a lambda that calls the target operation on the mock's ocb part.
   * The Moq import is added only when at least one mock call exists, and only to the first
   * compilation unit in tree order.
   */
  protected void substituteMocking(final Package root, final Operation sunitMock) {
    final Function1<ArgumentExpression, Boolean> _function = (ArgumentExpression arg) -> {
      EObject _featureOrReference = this._expressionExtensions.featureOrReference(arg);
      return Boolean.valueOf((_featureOrReference == sunitMock));
    };
    boolean _exists = IteratorExtensions.<ArgumentExpression>exists(Iterators.<ArgumentExpression>filter(root.eAllContents(), ArgumentExpression.class), _function);
    if (_exists) {
      final Function1<Package, Boolean> _function_1 = (Package pkg) -> {
        return Boolean.valueOf(this._csharpCompilationUnit.isCompilationUnit(pkg));
      };
      this._typeBuilder._import(IteratorExtensions.<Package>head(IteratorExtensions.<Package>filter(Iterators.<Package>filter(root.eAllContents(), Package.class), _function_1)), "Moq");
    }
    final Function1<ArgumentExpression, Boolean> _function_2 = (ArgumentExpression arg) -> {
      EObject _featureOrReference = this._expressionExtensions.featureOrReference(arg);
      return Boolean.valueOf((_featureOrReference == sunitMock));
    };
    // The interface that declares the called operation is found first. The mock class, its part on
    // the test fixture and the interface's ocb part are then found or created, so several mock
    // calls on the same interface share one mock class and one part.
    final Procedure1<ArgumentExpression> _function_3 = (ArgumentExpression argExp) -> {
      final ComplexType testOcb = this.lookupOcbClassFor(root, IterableExtensions.<Argument>head(argExp.getArguments()).getValue());
      final ComplexType mockClass = this.createMockClassFor(root, testOcb);
      final Part mockPart = this.createMockPartFor(root, mockClass);
      final Part mockOcb = this.createMockOcbPartFor(root, testOcb);
      final Operation targetOp = this.targetOperation(testOcb, argExp);
      final List<? extends Expression> opArg = this.calculateArgumentsForOperation(root, argExp, targetOp);
      // EcoreUtil.replace puts the new setup call in argExp's place in its container, so argExp
      // leaves the tree.
      EcoreUtil.replace(argExp, this._expressionBuilder._with(this._expressionBuilder._call(this._expressionBuilder._ref(mockPart), this._nUnitLib.nunitMockSetup(root)), this._expressionBuilder._lambda(this._expressionBuilder._with(this._expressionBuilder._call(this._expressionBuilder._ref(mockOcb), targetOp), ((Expression[])Conversions.unwrapArray(opArg, Expression.class))), 
        this._typeBuilder._lambda_param(mockOcb.getName(), mockOcb.getType()))));
    };
    IteratorExtensions.<ArgumentExpression>forEach(IteratorExtensions.<ArgumentExpression>filter(Iterators.<ArgumentExpression>filter(root.eAllContents(), ArgumentExpression.class), _function_2), _function_3);
  }
  
  /**
   * Returns the argument expressions for the operation call inside the lambda. The first argument
   * of argExp must be the inner call expression. If that call has no arguments and targetOp
   * declares parameters, the result holds one call per parameter: a call on nunitItClass of a
   * fresh copy of nunitIsAny, given a type parameter bounded by that parameter's type. For
   * example, parameters (int, string) give two calls, bounded by int and by string. Otherwise the
   * inner call's own argument value objects are returned, not copies.
   */
  protected List<? extends Expression> calculateArgumentsForOperation(final Package root, final ArgumentExpression argExp, final Operation targetOp) {
    List<? extends Expression> _xifexpression = null;
    Argument _head = IterableExtensions.<Argument>head(((ArgumentExpression) IterableExtensions.<Argument>head(argExp.getArguments()).getValue()).getArguments());
    if (((_head == null) && (!IterableExtensions.isNullOrEmpty(targetOp.getParameters())))) {
      final Function1<Parameter, Type> _function = (Parameter param) -> {
        return param.getType();
      };
      final Function1<Type, FeatureCall> _function_1 = (Type type) -> {
        ElementReferenceExpression __ref = this._expressionBuilder._ref(this._nUnitLib.nunitItClass(root));
        // Each parameter gets its own copy of the library operation, so that each copy can carry a
        // different type parameter bound.
        Operation _copy = this.copy(this._nUnitLib.nunitIsAny(root));
        final Procedure1<Operation> _function_2 = (Operation op) -> {
          EList<TypeParameter> _typeParameters = op.getTypeParameters();
          TypeParameter _createTypeParameter = this.tFactory.createTypeParameter();
          final Procedure1<TypeParameter> _function_3 = (TypeParameter typeParameter) -> {
            typeParameter.setBound(type);
          };
          TypeParameter _doubleArrow = ObjectExtensions.<TypeParameter>operator_doubleArrow(_createTypeParameter, _function_3);
          _typeParameters.add(_doubleArrow);
        };
        Operation _doubleArrow = ObjectExtensions.<Operation>operator_doubleArrow(_copy, _function_2);
        return this._expressionBuilder._call(__ref, _doubleArrow);
      };
      _xifexpression = ListExtensions.<Type, FeatureCall>map(ListExtensions.<Parameter, Type>map(targetOp.getParameters(), _function), _function_1);
    } else {
      Expression _value = IterableExtensions.<Argument>head(argExp.getArguments()).getValue();
      final Function1<Argument, Expression> _function_2 = (Argument arg) -> {
        return arg.getValue();
      };
      _xifexpression = ListExtensions.<Argument, Expression>map(((ArgumentExpression) _value).getArguments(), _function_2);
    }
    return _xifexpression;
  }
  
  /**
   * Rewrites each SUnit called reference into a verify call on the mock part, with a lambda that
   * calls the target operation on the ocb part. As in substituteMocking, the Moq import goes only
   * to the first compilation unit, and only when a called reference exists. When the reference
   * sits inside a feature call, that call is taken as the times wrapper and its count selects the
   * verification mode.
   */
  protected void substituteVerifyCalled(final Package root, final Operation sunitCalled) {
    final Function1<ArgumentExpression, Boolean> _function = (ArgumentExpression arg) -> {
      EObject _featureOrReference = this._expressionExtensions.featureOrReference(arg);
      return Boolean.valueOf((_featureOrReference == sunitCalled));
    };
    boolean _exists = IteratorExtensions.<ArgumentExpression>exists(Iterators.<ArgumentExpression>filter(root.eAllContents(), ArgumentExpression.class), _function);
    if (_exists) {
      final Function1<Package, Boolean> _function_1 = (Package pkg) -> {
        return Boolean.valueOf(this._csharpCompilationUnit.isCompilationUnit(pkg));
      };
      this._typeBuilder._import(IteratorExtensions.<Package>head(IteratorExtensions.<Package>filter(Iterators.<Package>filter(root.eAllContents(), Package.class), _function_1)), "Moq");
    }
    final Function1<ElementReferenceExpression, Boolean> _function_2 = (ElementReferenceExpression ref) -> {
      EObject _featureOrReference = this._expressionExtensions.featureOrReference(ref);
      return Boolean.valueOf((_featureOrReference == sunitCalled));
    };
    final Procedure1<ElementReferenceExpression> _function_3 = (ElementReferenceExpression argExp) -> {
      // The first argument of argExp is the inner call that names the verified operation. Its type
      // and its arguments determine the interface, the target operation and the lambda's
      // arguments.
      final ComplexType testOcb = this.lookupOcbClassFor(root, IterableExtensions.<Argument>head(argExp.getArguments()).getValue());
      final ComplexType mockClass = this.createMockClassFor(root, testOcb);
      final Part mockPart = this.createMockPartFor(root, mockClass);
      final Part mockOcb = this.createMockOcbPartFor(root, testOcb);
      FeatureCall _xifexpression = null;
      EObject _eContainer = argExp.eContainer();
      // Any FeatureCall container counts as the times wrapper, not only one whose feature is the
      // times class.
      if ((_eContainer instanceof FeatureCall)) {
        EObject _eContainer_1 = argExp.eContainer();
        _xifexpression = ((FeatureCall) _eContainer_1);
      } else {
        _xifexpression = null;
      }
      final FeatureCall times = _xifexpression;
      final Operation targetOp = this.targetOperation(testOcb, argExp);
      final List<? extends Expression> opArg = this.calculateArgumentsForOperation(root, argExp, targetOp);
      if ((times != null)) {
        FeatureCall __call = this._expressionBuilder._call(this._expressionBuilder._ref(mockPart), this._nUnitLib.nunitMockVerify(root));
        LambdaExpression __lambda = this._expressionBuilder._lambda(this._expressionBuilder._with(this._expressionBuilder._call(this._expressionBuilder._ref(mockOcb), targetOp), ((Expression[])Conversions.unwrapArray(opArg, Expression.class))), 
          this._typeBuilder._lambda_param(mockOcb.getName(), mockOcb.getType()));
        FeatureCall _xifexpression_1 = null;
        // The first argument of the times call must be an integer literal, because any other
        // expression fails the casts. A count of 0 gives the never form. Any other count, for
        // example 3, gives the exactly form with that same literal expression as its argument.
        Expression _value = IterableExtensions.<Argument>head(times.getArguments()).getValue();
        Literal _value_1 = ((PrimitiveValueExpression) _value).getValue();
        long _value_2 = ((IntLiteral) _value_1).getValue();
        boolean _equals = (_value_2 == 0);
        if (_equals) {
          _xifexpression_1 = this._expressionBuilder._call(this._expressionBuilder._ref(this._nUnitLib.nunitTimesClass(root)), this._nUnitLib.nunitNever(root));
        } else {
          _xifexpression_1 = this._expressionBuilder._with(this._expressionBuilder._call(this._expressionBuilder._ref(this._nUnitLib.nunitTimesClass(root)), this._nUnitLib.nunitExactly(root)), IterableExtensions.<Argument>head(times.getArguments()).getValue());
        }
        final FeatureCall replacementExpr = this._expressionBuilder._with(__call, __lambda, _xifexpression_1);
        // The enclosing times call is replaced as a whole, so argExp leaves the tree with it. Only
        // the bare form below replaces argExp itself.
        EcoreUtil.replace(times, replacementExpr);
      } else {
        final FeatureCall replacementExpr_1 = this._expressionBuilder._with(this._expressionBuilder._call(this._expressionBuilder._ref(mockPart), this._nUnitLib.nunitMockVerify(root)), this._expressionBuilder._lambda(this._expressionBuilder._with(this._expressionBuilder._call(this._expressionBuilder._ref(mockOcb), targetOp), ((Expression[])Conversions.unwrapArray(opArg, Expression.class))), 
          this._typeBuilder._lambda_param(mockOcb.getName(), mockOcb.getType())));
        EcoreUtil.replace(argExp, replacementExpr_1);
      }
    };
    IteratorExtensions.<ElementReferenceExpression>forEach(IteratorExtensions.<ElementReferenceExpression>filter(Iterators.<ElementReferenceExpression>filter(root.eAllContents(), ElementReferenceExpression.class), _function_2), _function_3);
  }
  
  /**
   * Prefers the operation of testOcb whose origin source is the operation named by the inner call,
   * so that the lambda calls the interface member. When no such operation exists, it falls back to
   * the referenced operation itself, which must then be an Operation for the cast to hold.
   */
  protected Operation targetOperation(final ComplexType testOcb, final ArgumentExpression argExp) {
    Operation _xblockexpression = null;
    {
      final Function1<Operation, Boolean> _function = (Operation op) -> {
        EObject _featureOrReference = this._expressionExtensions.featureOrReference(((ArgumentExpression) IterableExtensions.<Argument>head(argExp.getArguments()).getValue()));
        EObject _originSource = this._originTracing.originSource(op);
        return Boolean.valueOf((_featureOrReference == _originSource));
      };
      final Operation targetOp = IterableExtensions.<Operation>head(IterableExtensions.<Operation>filter(Iterables.<Operation>filter(testOcb.getFeatures(), Operation.class), _function));
      Operation _xifexpression = null;
      if ((targetOp == null)) {
        EObject _featureOrReference = this._expressionExtensions.featureOrReference(((ArgumentExpression) IterableExtensions.<Argument>head(argExp.getArguments()).getValue()));
        _xifexpression = ((Operation) _featureOrReference);
      } else {
        _xifexpression = targetOp;
      }
      _xblockexpression = _xifexpression;
    }
    return _xblockexpression;
  }
  
  /**
   * Finds the first operation under root that sits directly in a C# interface and has the same
   * origin source as the operation that opFeature references, and returns that operation's
   * container. A counterpart must exist: with no match, head is null and reading its container
   * throws.
   */
  protected ComplexType _lookupOcbClassFor(final Package root, final ArgumentExpression opFeature) {
    final Function1<Operation, Boolean> _function = (Operation op) -> {
      return Boolean.valueOf((this._csharpClass.isCsharpInterface(op.eContainer()) && (this._originTracing.originSource(op) == this._originTracing.originSource(this._expressionExtensions.featureOrReference(opFeature)))));
    };
    EObject _eContainer = IteratorExtensions.<Operation>head(IteratorExtensions.<Operation>filter(Iterators.<Operation>filter(root.eAllContents(), Operation.class), _function)).eContainer();
    return ((ComplexType) _eContainer);
  }
  
  /**
   * Variant for a statechart type as root, used by createSetUp. It returns the first C# interface
   * under that type that has an operation with a matching origin source, or null when no interface
   * matches. createSetUp discards those nulls.
   */
  protected ComplexType _lookupOcbClassFor(final ComplexType root, final Expression opFeature) {
    final Function1<ComplexType, Boolean> _function = (ComplexType type) -> {
      return Boolean.valueOf(this._csharpClass.isCsharpInterface(type));
    };
    final Function1<ComplexType, Boolean> _function_1 = (ComplexType type) -> {
      final Function1<Operation, Boolean> _function_2 = (Operation op) -> {
        EObject _originSource = this._originTracing.originSource(op);
        EObject _originSource_1 = this._originTracing.originSource(this._expressionExtensions.featureOrReference(opFeature));
        return Boolean.valueOf((_originSource == _originSource_1));
      };
      return Boolean.valueOf(IterableExtensions.<Operation>exists(Iterables.<Operation>filter(type.getFeatures(), Operation.class), _function_2));
    };
    return IteratorExtensions.<ComplexType>head(IteratorExtensions.<ComplexType>filter(IteratorExtensions.<ComplexType>filter(Iterators.<ComplexType>filter(root.eAllContents(), ComplexType.class), _function), _function_1));
  }
  
  /**
   * Searches only the direct features of the first test fixture class, and only for a part whose
   * type is mockClass by identity. It returns null when there is none. At least one test fixture
   * must exist in the tree.
   */
  public Part lookupMockPartFor(final Package root, final ComplexType mockClass) {
    final Function1<ComplexType, Boolean> _function = (ComplexType type) -> {
      return Boolean.valueOf(this._nUnitAnnotations.isTestFixture(type));
    };
    final Function1<Part, Boolean> _function_1 = (Part part) -> {
      Type _type = part.getType();
      return Boolean.valueOf((_type == mockClass));
    };
    return IterableExtensions.<Part>head(IterableExtensions.<Part>filter(Iterables.<Part>filter(IteratorExtensions.<ComplexType>head(IteratorExtensions.<ComplexType>filter(Iterators.<ComplexType>filter(root.eAllContents(), ComplexType.class), _function)).getFeatures(), Part.class), _function_1));
  }
  
  /**
   * This is find-or-create. An existing part typed by mockClass is returned, so substituteMocking,
   * substituteVerifyCalled and createSetUp all share one part per mock class. A new part is named
   * by mockPartName, marked user declared and required, given a declaration code generator and
   * appended to the first test fixture.
   */
  public Part createMockPartFor(final Package root, final ComplexType mockClass) {
    Part _lookupMockPartFor = this.lookupMockPartFor(root, mockClass);
    boolean _tripleNotEquals = (_lookupMockPartFor != null);
    if (_tripleNotEquals) {
      return this.lookupMockPartFor(root, mockClass);
    }
    Part __part = this._typeBuilder._part(this.mockPartName(mockClass), mockClass);
    final Procedure1<Part> _function = (Part part) -> {
      this._csharpTypeBuilder._user_declared(part);
      this._csharpTypeBuilder._required(part);
      final Function0<CharSequence> _function_1 = () -> {
        return this._iVariableCode.variableDeclarationCode(part);
      };
      this._generatorAssignment.generateDefinitionWith(part, _function_1);
    };
    final Part mockPart = ObjectExtensions.<Part>operator_doubleArrow(__part, _function);
    final Function1<ComplexType, Boolean> _function_1 = (ComplexType type) -> {
      return Boolean.valueOf(this._nUnitAnnotations.isTestFixture(type));
    };
    EList<Declaration> _features = IteratorExtensions.<ComplexType>head(IteratorExtensions.<ComplexType>filter(Iterators.<ComplexType>filter(root.eAllContents(), ComplexType.class), _function_1)).getFeatures();
    _features.add(mockPart);
    return mockPart;
  }
  
  /**
   * Builds the name by concatenation and reads the first supertype, which createMockClassFor
   * always adds. When that supertype sits in a named interface, the name is interface name plus
   * supertype name plus mock class name; for example A, B and C give ABC. Otherwise it is
   * supertype name plus mock class name, so B and C give BC.
   */
  public String mockPartName(final Type mockClass) {
    boolean _isNamedIface = this._statechart2TypeTransformation.isNamedIface(IterableExtensions.<TypeSpecifier>head(mockClass.getSuperTypes()).getType().eContainer());
    if (_isNamedIface) {
      EObject _eContainer = IterableExtensions.<TypeSpecifier>head(mockClass.getSuperTypes()).getType().eContainer();
      String _name = ((NamedElement) _eContainer).getName();
      String _name_1 = IterableExtensions.<TypeSpecifier>head(mockClass.getSuperTypes()).getType().getName();
      String _plus = (_name + _name_1);
      String _name_2 = mockClass.getName();
      return (_plus + _name_2);
    } else {
      String _name_3 = IterableExtensions.<TypeSpecifier>head(mockClass.getSuperTypes()).getType().getName();
      String _name_4 = mockClass.getName();
      return (_name_3 + _name_4);
    }
  }
  
  /**
   * Matches the first part anywhere under root that sits directly in a C# interface type and whose
   * type is mockClass. Parts in other kinds of container are ignored, and the method returns null
   * when there is no match.
   */
  public Part lookupMockOcbPartFor(final Package root, final ComplexType mockClass) {
    final Function1<Part, Boolean> _function_1 = (Part part) -> {
      return Boolean.valueOf((this._csharpClass.isCsharpInterface(part.eContainer()) && 
        (part.getType() == mockClass)));
    };
    return IteratorExtensions.<Part>head(IteratorExtensions.<Part>filter(Iterators.<Part>filter(root.eAllContents(), Part.class), _function_1));
  }
  
  /**
   * Find-or-create a private part named "ocb" followed by testOcb's name, so an interface named X
   * gets ocbX. The part is typed by the mock class for testOcb and added to testOcb itself. Its
   * type comes from lookupMockClassFor, so both callers run createMockClassFor before this method.
   * The lambdas built by the rewrites and by createSetUp use this part's name and type as their
   * parameter.
   */
  public Part createMockOcbPartFor(final Package root, final ComplexType testOcb) {
    Part _lookupMockOcbPartFor = this.lookupMockOcbPartFor(root, this.lookupMockClassFor(root, testOcb));
    boolean _tripleNotEquals = (_lookupMockOcbPartFor != null);
    if (_tripleNotEquals) {
      return this.lookupMockOcbPartFor(root, this.lookupMockClassFor(root, testOcb));
    }
    String _name = testOcb.getName();
    String _plus = ("ocb" + _name);
    Part __part = this._typeBuilder._part(_plus, this.lookupMockClassFor(root, testOcb));
    final Procedure1<Part> _function = (Part part) -> {
      this._typeBuilder._private(part);
    };
    final Part mockOcbPart = ObjectExtensions.<Part>operator_doubleArrow(__part, _function);
    EList<Declaration> _features = testOcb.getFeatures();
    _features.add(mockOcbPart);
    return mockOcbPart;
  }
  
  /**
   * A mock class is recognised by two checks: its origin is the library mock class, and its first
   * supertype is ocbIface, compared by identity. This yields one mock class per interface.
   */
  public ComplexType lookupMockClassFor(final Package root, final ComplexType ocbIface) {
    final Function1<ComplexType, Boolean> _function = (ComplexType mock) -> {
      return Boolean.valueOf(((this._originTracing.origin(mock) == this._nUnitLib.nunitMockClass(root)) && 
        (IterableExtensions.<TypeSpecifier>head(mock.getSuperTypes()).getType() == ocbIface)));
    };
    return IteratorExtensions.<ComplexType>head(IteratorExtensions.<ComplexType>filter(Iterators.<ComplexType>filter(root.eAllContents(), ComplexType.class), _function));
  }
  
  /**
   * Copies the library mock class, marks it as having no namespace, and adds ocbIface as its
   * supertype, with ocbIface marked required. The copy is appended to the features of the first
   * test fixture, which makes it a nested type of the test class.
   */
  public ComplexType createMockClassFor(final Package root, final ComplexType ocbIface) {
    ComplexType _lookupMockClassFor = this.lookupMockClassFor(root, ocbIface);
    boolean _tripleNotEquals = (_lookupMockClassFor != null);
    if (_tripleNotEquals) {
      return this.lookupMockClassFor(root, ocbIface);
    }
    ComplexType _copy = this.copy(this._nUnitLib.nunitMockClass(root));
    final Procedure1<ComplexType> _function = (ComplexType mock) -> {
      this._typeBuilder._no_namespace(mock);
      // lookupMockClassFor matches on this origin trace. Without the trace, each call would add
      // yet another mock class.
      this._originTracing.traceOrigin(mock, this._nUnitLib.nunitMockClass(root));
      EList<TypeSpecifier> _superTypes = mock.getSuperTypes();
      TypeSpecifier _createTypeSpecifier = this.tFactory.createTypeSpecifier();
      final Procedure1<TypeSpecifier> _function_1 = (TypeSpecifier spec) -> {
        final Procedure1<ComplexType> _function_2 = (ComplexType iface) -> {
          this._csharpTypeBuilder._required(iface);
        };
        ComplexType _doubleArrow = ObjectExtensions.<ComplexType>operator_doubleArrow(ocbIface, _function_2);
        spec.setType(_doubleArrow);
      };
      TypeSpecifier _doubleArrow = ObjectExtensions.<TypeSpecifier>operator_doubleArrow(_createTypeSpecifier, _function_1);
      _superTypes.add(_doubleArrow);
    };
    final ComplexType mockClass = ObjectExtensions.<ComplexType>operator_doubleArrow(_copy, _function);
    final Function1<ComplexType, Boolean> _function_1 = (ComplexType type) -> {
      return Boolean.valueOf(this._nUnitAnnotations.isTestFixture(type));
    };
    EList<Declaration> _features = IteratorExtensions.<ComplexType>head(IteratorExtensions.<ComplexType>filter(Iterators.<ComplexType>filter(root.eAllContents(), ComplexType.class), _function_1)).getFeatures();
    _features.add(mockClass);
    return mockClass;
  }
  
  /**
   * Imports come from every SUnit-annotated package below sunitPackage, not only from the package
   * that holds the test class, so every compilation unit gets the same import list. sunitPackage
   * itself is not visited by eAllContents.
   */
  protected void copyImports(final Package cu, final Package sunitPackage) {
    final Function1<Package, Boolean> _function = (Package pkg) -> {
      return Boolean.valueOf(this._sUnitAnnotations.isSUnit(pkg));
    };
    final Procedure1<Package> _function_1 = (Package suPackage) -> {
      final Consumer<String> _function_2 = (String imp) -> {
        this._typeBuilder._import(cu, imp);
      };
      suPackage.getImports().forEach(_function_2);
    };
    IteratorExtensions.<Package>forEach(IteratorExtensions.<Package>filter(Iterators.<Package>filter(sunitPackage.eAllContents(), Package.class), _function), _function_1);
  }
  
  /**
   * A type adds no namespace. The recursion continues with its container, so a class nested in
   * another type lands in the namespace of the enclosing package.
   */
  protected Package _createNamespace(final ComplexType type) {
    EObject _eContainer = type.eContainer();
    boolean _tripleNotEquals = (_eContainer != null);
    if (_tripleNotEquals) {
      return this.createNamespace(type.eContainer());
    }
    return null;
  }
  
  /**
   * Any container that is neither a type nor a package ends the chain without a namespace.
   */
  protected Package _createNamespace(final EObject element) {
    return null;
  }
  
  /**
   * Reached through the dispatcher when the element is null, that is, above the root.
   */
  protected Package _createNamespace(final Void element) {
    return null;
  }
  
  /**
   * A named package becomes a namespace of the same name and is added into its parent package's
   * namespace, built recursively. It returns the innermost namespace: packages a containing b give
   * namespace b inside a, and b is returned. A package whose name is null or empty yields null and
   * stops the climb, so named ancestors above it get no namespace. Each call builds new namespace
   * objects, so each compilation unit gets its own chain.
   */
  protected Package _createNamespace(final Package pkg) {
    boolean _isNullOrEmpty = StringExtensions.isNullOrEmpty(pkg.getName());
    boolean _not = (!_isNullOrEmpty);
    if (_not) {
      Package __namespace = this._csharpNamespace._namespace();
      final Procedure1<Package> _function = (Package ns) -> {
        ns.setName(pkg.getName());
      };
      final Package namespace = ObjectExtensions.<Package>operator_doubleArrow(__namespace, _function);
      final Package parentNamespace = this.createNamespace(pkg.eContainer());
      if ((parentNamespace != null)) {
        EList<Declaration> _member = parentNamespace.getMember();
        _member.add(namespace);
      }
      return namespace;
    }
    return null;
  }
  
  /**
   * A test class becomes an NUnit class of the same name. Each of its features is converted
   * through the dispatcher, and ifPresent skips results that are null. Other types are copied with
   * createCopy and given a contained-code generator. Statechart types are first passed to
   * operationCallback; apart from that call, the two copy branches are the same.
   */
  protected Declaration _toNUnit(final ComplexType sunitClass) {
    ComplexType _xifexpression = null;
    boolean _isTestClass = this._sUnitAnnotations.isTestClass(sunitClass);
    if (_isTestClass) {
      ComplexType __nunitClass = this._nUnitClass._nunitClass(sunitClass.getName());
      final Procedure1<ComplexType> _function = (ComplexType nunitClass) -> {
        final Consumer<Declaration> _function_1 = (Declaration f) -> {
          final Procedure1<Declaration> _function_2 = (Declaration member) -> {
            nunitClass.getFeatures().add(member);
          };
          this.ifPresent(this.toNUnit(f), _function_2);
        };
        sunitClass.getFeatures().forEach(_function_1);
        final Function1<Part, Boolean> _function_2 = (Part part) -> {
          return Boolean.valueOf(this._statechart2TypeTransformation.isStatechartType(part.getType()));
        };
        final Function1<Part, Boolean> _function_3 = (Part part) -> {
          // A part needs the timer when its origin statechart contains any TimeEventSpec or is
          // annotated as cycle based. One such part is enough, and only one timer part is added
          // for the class.
          return Boolean.valueOf(((!IteratorExtensions.isNullOrEmpty(
            Iterators.<TimeEventSpec>filter(this._statechartUtil.getOriginStatechart(part.getType()).eAllContents(), TimeEventSpec.class))) || 
            this._statechartAnnotations.isCycleBased(this._statechartUtil.getOriginStatechart(part.getType()))));
        };
        // Only parts already converted into nunitClass are inspected, so this check has to follow
        // the feature loop. createSetUp later finds the timer part by its virtual timer type.
        boolean _exists = IterableExtensions.<Part>exists(IterableExtensions.<Part>filter(Iterables.<Part>filter(nunitClass.getFeatures(), Part.class), _function_2), _function_3);
        if (_exists) {
          EList<Declaration> _features = nunitClass.getFeatures();
          Part _virtualTimerVar = this._virtualTimer.virtualTimerVar();
          final Procedure1<Part> _function_4 = (Part part) -> {
            final Function0<CharSequence> _function_5 = () -> {
              return this._iVariableCode.variableDeclarationCode(part);
            };
            this._generatorAssignment.generateDefinitionWith(part, _function_5);
          };
          Part _doubleArrow = ObjectExtensions.<Part>operator_doubleArrow(_virtualTimerVar, _function_4);
          _features.add(_doubleArrow);
        }
        this.transformedFrom(nunitClass, sunitClass);
      };
      _xifexpression = ObjectExtensions.<ComplexType>operator_doubleArrow(__nunitClass, _function);
    } else {
      ComplexType _xifexpression_1 = null;
      boolean _isStatechartType = this._statechart2TypeTransformation.isStatechartType(sunitClass);
      if (_isStatechartType) {
        this._csharpStatemachineOperationCallbacks.operationCallback(sunitClass, sunitClass);
        ComplexType _createCopy = this.createCopy(sunitClass);
        final Procedure1<ComplexType> _function_1 = (ComplexType copiedType) -> {
          final Function0<CharSequence> _function_2 = () -> {
            return this._containedCode.containedCode(copiedType);
          };
          this._generatorAssignment.generateDefinitionWith(copiedType, _function_2);
        };
        _xifexpression_1 = ObjectExtensions.<ComplexType>operator_doubleArrow(_createCopy, _function_1);
      } else {
        ComplexType _createCopy = this.createCopy(sunitClass);
        final Procedure1<ComplexType> _function_1 = (ComplexType copiedType) -> {
          final Function0<CharSequence> _function_2 = () -> {
            return this._containedCode.containedCode(copiedType);
          };
          this._generatorAssignment.generateDefinitionWith(copiedType, _function_2);
        };
        _xifexpression_1 = ObjectExtensions.<ComplexType>operator_doubleArrow(_createCopy, _function_1);
      }
      _xifexpression = _xifexpression_1;
    }
    return _xifexpression;
  }
  
  /**
   * Runs on the finished target, so the references and calls produced by the earlier rewrites,
   * including the calls inside mock and verify lambdas, are flagged as operation calls too.
   */
  public void setOperationCallForReferences(final Package it) {
    final Function1<ElementReferenceExpression, Boolean> _function = (ElementReferenceExpression ref) -> {
      return Boolean.valueOf((ref.getReference() instanceof Operation));
    };
    final Procedure1<ElementReferenceExpression> _function_1 = (ElementReferenceExpression ref) -> {
      ref.setOperationCall(true);
    };
    IteratorExtensions.<ElementReferenceExpression>forEach(IteratorExtensions.<ElementReferenceExpression>filter(Iterators.<ElementReferenceExpression>filter(it.eAllContents(), ElementReferenceExpression.class), _function), _function_1);
    final Function1<FeatureCall, Boolean> _function_2 = (FeatureCall call) -> {
      EObject _feature = call.getFeature();
      return Boolean.valueOf((_feature instanceof Operation));
    };
    final Procedure1<FeatureCall> _function_3 = (FeatureCall call) -> {
      call.setOperationCall(true);
    };
    IteratorExtensions.<FeatureCall>forEach(IteratorExtensions.<FeatureCall>filter(Iterators.<FeatureCall>filter(it.eAllContents(), FeatureCall.class), _function_2), _function_3);
  }
  
  /**
   * Works on the first test fixture only. createSetUp runs before createTearDown, so mock parts
   * that set-up creation adds to the fixture are also nulled by the tear-down. Afterwards every
   * statechart-typed part in the tree loses its existing annotations and then gets _required and
   * _public.
   */
  public void addSetUpAndTearDown(final Package it) {
    final Function1<ComplexType, Boolean> _function = (ComplexType type) -> {
      return Boolean.valueOf(this._nUnitAnnotations.isTestFixture(type));
    };
    final ComplexType nunitClass = IteratorExtensions.<ComplexType>head(IteratorExtensions.<ComplexType>filter(Iterators.<ComplexType>filter(it.eAllContents(), ComplexType.class), _function));
    EList<Declaration> _features = nunitClass.getFeatures();
    Operation _createSetUp = this.createSetUp(nunitClass);
    _features.add(_createSetUp);
    EList<Declaration> _features_1 = nunitClass.getFeatures();
    Operation _createTearDown = this.createTearDown(nunitClass);
    _features_1.add(_createTearDown);
    final Function1<Part, Boolean> _function_1 = (Part part) -> {
      return Boolean.valueOf(this._statechart2TypeTransformation.isStatechartType(part.getType()));
    };
    final Procedure1<Part> _function_2 = (Part part) -> {
      part.getAnnotations().clear();
      this._csharpTypeBuilder._required(part);
      this._typeBuilder._public(part);
    };
    IteratorExtensions.<Part>forEach(IteratorExtensions.<Part>filter(Iterators.<Part>filter(it.eAllContents(), Part.class), _function_1), _function_2);
  }
  
  /**
   * Renames each named interface type to "I" followed by its origin source's name with the first
   * letter uppercased, so an origin named sensor gives ISensor. It also gives the type a
   * contained-code generator. The origin source must be a NamedElement.
   */
  public void interfaceTypeModification(final Package it) {
    final Function1<ComplexType, Boolean> _function = (ComplexType type) -> {
      return Boolean.valueOf(this._statechart2TypeTransformation.isNamedIface(type));
    };
    final Procedure1<ComplexType> _function_1 = (ComplexType iface) -> {
      EObject _originSource = this._originTracing.originSource(iface);
      String _firstUpper = StringExtensions.toFirstUpper(((NamedElement) _originSource).getName());
      String _plus = ("I" + _firstUpper);
      iface.setName(_plus);
      final Function0<CharSequence> _function_2 = () -> {
        return this._containedCode.containedCode(iface);
      };
      this._generatorAssignment.generateDefinitionWith(iface, _function_2);
    };
    IteratorExtensions.<ComplexType>forEach(IteratorExtensions.<ComplexType>filter(Iterators.<ComplexType>filter(it.eAllContents(), ComplexType.class), _function), _function_1);
  }
  
  /**
   * Any type that is not a ComplexType is never assignable.
   */
  protected boolean _isAssignableTo(final Type it, final ComplexType superType) {
    return false;
  }
  
  /**
   * True when it is superType itself or any supertype, followed recursively, reaches superType.
   * For example, A extends B and B extends C makes A assignable to C.
   */
  protected boolean _isAssignableTo(final ComplexType it, final ComplexType superType) {
    return (Objects.equals(it, superType) || IterableExtensions.<TypeSpecifier>exists(it.getSuperTypes(), (TypeSpecifier spec) -> {
      return Boolean.valueOf(this.isAssignableTo(spec.getType(), superType));
    }));
  }
  
  /**
   * Builds the set-up operation. Its block starts with one initialization per part of the class
   * and then adds, in order: mock injection for each interface that calls target, timer wiring for
   * the main statemachine, assignments that link child statemachine variables to parts along with
   * their timer wiring, and += registration of every handler property.
   */
  public Operation createSetUp(final ComplexType nunitClass) {
    Operation _xblockexpression = null;
    {
      final Function1<Part, Boolean> _function = (Part part) -> {
        return Boolean.valueOf((this._statechart2TypeTransformation.isStatechartType(part.getType()) && 
          (!this._statechart2TypeTransformation.isChildStatechart(part))));
      };
      // The main statemachine is the first statechart-typed part that is not a child statechart.
      // The wiring below dereferences it, so the fixture must hold one.
      final Part statemachineVariable = IterableExtensions.<Part>head(IterableExtensions.<Part>filter(Iterables.<Part>filter(nunitClass.getFeatures(), Part.class), _function));
      final Function1<Part, Boolean> _function_1 = (Part it) -> {
        Type _type = it.getType();
        ComplexType _virtualTimerType = this._virtualTimer.virtualTimerType();
        return Boolean.valueOf((_type == _virtualTimerType));
      };
      // This is the virtual timer part appended by _toNUnit(ComplexType), or null when no
      // statechart part needed a timer. All timer wiring below is skipped when it is null.
      final Part timer = IterableExtensions.<Part>head(IterableExtensions.<Part>filter(Iterables.<Part>filter(nunitClass.getFeatures(), Part.class), _function_1));
      final Function1<Part, AssignmentExpression> _function_2 = (Part p) -> {
        ElementReferenceExpression __ref = this._expressionBuilder._ref(p);
        InitializationExpression _createInitializationExpression = this.expFactory.createInitializationExpression();
        final Procedure1<InitializationExpression> _function_3 = (InitializationExpression init) -> {
          EList<Argument> _arguments = init.getArguments();
          Argument _createArgument = this.tFactory.createArgument();
          final Procedure1<Argument> _function_4 = (Argument arg) -> {
            arg.setParameter(p);
          };
          Argument _doubleArrow = ObjectExtensions.<Argument>operator_doubleArrow(_createArgument, _function_4);
          _arguments.add(_doubleArrow);
        };
        InitializationExpression _doubleArrow = ObjectExtensions.<InitializationExpression>operator_doubleArrow(_createInitializationExpression, _function_3);
        return this._expressionBuilder._assignment(__ref, _doubleArrow);
      };
      // Mapped lazily. The parts are read when the block is built below, which includes mock
      // parts and the virtual timer part added earlier.
      final Iterable<AssignmentExpression> objects = IterableExtensions.<Part, AssignmentExpression>map(Iterables.<Part>filter(nunitClass.getFeatures(), Part.class), _function_2);
      TypeSpecifier _createTypeSpecifier = this.tFactory.createTypeSpecifier();
      final Procedure1<TypeSpecifier> _function_3 = (TypeSpecifier spec) -> {
        spec.setType(this._typeBuilder._void());
      };
      TypeSpecifier _doubleArrow = ObjectExtensions.<TypeSpecifier>operator_doubleArrow(_createTypeSpecifier, _function_3);
      Operation __nunitSetUp = this._nUnitClass._nunitSetUp("Init_", _doubleArrow);
      final Procedure1<Operation> _function_4 = (Operation op) -> {
        // The initialization list is built at this point, before the wiring below runs. Mock parts
        // that the wiring creates through createMockPartFor are appended to the class afterwards
        // and get no initialization here.
        BlockExpression __block = this._expressionBuilder._block(((Expression[])Conversions.unwrapArray(objects, Expression.class)));
        // injects mocks, timer service and child statemachines and registers the event handlers
        final Procedure1<BlockExpression> _function_5 = (BlockExpression block) -> {
          final Function1<ComplexType, Boolean> _function_6 = (ComplexType type) -> {
            return Boolean.valueOf(this._statechart2TypeTransformation.isStatechartType(type));
          };
          // stmType is the first statechart type nested directly in the fixture class. It serves
          // as the root for the interface lookup and holds the setter operations used for the
          // injection.
          final ComplexType stmType = IterableExtensions.<ComplexType>head(IterableExtensions.<ComplexType>filter(Iterables.<ComplexType>filter(nunitClass.getFeatures(), ComplexType.class), _function_6));
          final Function1<ArgumentExpression, Boolean> _function_7 = (ArgumentExpression arg) -> {
            return Boolean.valueOf(((this._expressionExtensions.featureOrReference(arg) != null) && (this._expressionExtensions.featureOrReference(arg) instanceof Operation)));
          };
          final Function1<ArgumentExpression, ComplexType> _function_8 = (ArgumentExpression arg) -> {
            return this.lookupOcbClassFor(stmType, arg);
          };
          // Interface types come from every call or reference in the class whose target is an
          // operation. Targets without an interface counterpart map to null and are dropped, and
          // the set keeps each interface once, even when it is mocked several times.
          final Set<ComplexType> allOcbIface = IteratorExtensions.<ComplexType>toSet(IteratorExtensions.<ComplexType>filterNull(IteratorExtensions.<ArgumentExpression, ComplexType>map(IteratorExtensions.<ArgumentExpression>filter(Iterators.<ArgumentExpression>filter(nunitClass.eAllContents(), ArgumentExpression.class), _function_7), _function_8)));
          final Consumer<ComplexType> _function_9 = (ComplexType testOcb) -> {
            // Mock classes and parts are found or created against the outermost container, the
            // same root the toTarget rewrites used, so an interface that only set-up touches still
            // gets its mock.
            Package rootPackage = (Package) EcoreUtil.getRootContainer(nunitClass, true);
            final ComplexType mockClass = this.createMockClassFor(rootPackage, testOcb);
            final Part mockPart = this.createMockPartFor(rootPackage, mockClass);
            // The setter is the first operation that has a parameter typed by the interface, and
            // it is called with the mock part's object member. A nested interface of a named
            // interface is reached through the statemachine property that holds that named
            // interface. Otherwise the setter is an operation of stmType itself.
            boolean _isNamedIface = this._statechart2TypeTransformation.isNamedIface(testOcb.eContainer());
            if (_isNamedIface) {
              final Property ifaceProp = this.ifacePartQuery(((ComplexType) testOcb.eContainer()), stmType);
              EList<Expression> _expressions = block.getExpressions();
              EObject _eContainer = testOcb.eContainer();
              final Function1<Operation, Boolean> _function_10 = (Operation op_1) -> {
                final Function1<Parameter, Boolean> _function_11 = (Parameter param) -> {
                  Type _type = param.getType();
                  return Boolean.valueOf((_type == testOcb));
                };
                return Boolean.valueOf(IterableExtensions.<Parameter>exists(op_1.getParameters(), _function_11));
              };
              FeatureCall __call = this._expressionBuilder._call(this._expressionBuilder._dot(this._expressionBuilder._ref(statemachineVariable), ifaceProp), 
                IterableExtensions.<Operation>head(IterableExtensions.<Operation>filter(Iterables.<Operation>filter(((ComplexType) _eContainer).getFeatures(), Operation.class), _function_10)));
              FeatureCall __with1 = this._expressionBuilder._with(__call, 
                this._expressionBuilder._dot(this._expressionBuilder._ref(mockPart), this._nUnitLib.nunitMockObject(rootPackage)));
              _expressions.add(__with1);
            } else {
              EList<Expression> _expressions_1 = block.getExpressions();
              final Function1<Operation, Boolean> _function_11 = (Operation op_1) -> {
                final Function1<Parameter, Boolean> _function_12 = (Parameter param) -> {
                  Type _type = param.getType();
                  return Boolean.valueOf((_type == testOcb));
                };
                return Boolean.valueOf(IterableExtensions.<Parameter>exists(op_1.getParameters(), _function_12));
              };
              FeatureCall __call_1 = this._expressionBuilder._call(this._expressionBuilder._ref(statemachineVariable), 
                IterableExtensions.<Operation>head(IterableExtensions.<Operation>filter(Iterables.<Operation>filter(stmType.getFeatures(), Operation.class), _function_11)));
              FeatureCall __with_1 = this._expressionBuilder._with(__call_1, 
                this._expressionBuilder._dot(this._expressionBuilder._ref(mockPart), this._nUnitLib.nunitMockObject(rootPackage)));
              _expressions_1.add(__with_1);
            }
          };
          allOcbIface.forEach(_function_9);
          // isAssignableTo decides whether a periodic task is scheduled: only cycle-based
          // statemachines get one. Because of short-circuit evaluation,
          // requiresTimeRelatedConcepts is called only when timedType is already non-null.
          if ((timer != null)) {
            boolean _isAssignableTo = this.isAssignableTo(statemachineVariable.getType(), this.smLibrary.cycleBasedStatemachineInterface());
            if (_isAssignableTo) {
              EList<Expression> _expressions = block.getExpressions();
              FeatureCall _schedulePeriodicTaskFor = this.schedulePeriodicTaskFor(statemachineVariable, timer, nunitClass);
              _expressions.add(_schedulePeriodicTaskFor);
            }
            if (((this._timedInterface.timedType() != null) && this.requiresTimeRelatedConcepts(((ComplexType) statemachineVariable.getType())))) {
              EList<Expression> _expressions_1 = block.getExpressions();
              FeatureCall __with_1 = this._expressionBuilder._with(this._expressionBuilder._dot(this._expressionBuilder._ref(statemachineVariable), this._timedInterface.setTimerServiceOp(this._timedInterface.timedType())), 
                this._expressionBuilder._ref(timer));
              _expressions_1.add(__with_1);
            }
          }
          final Function1<Part, Boolean> _function_10 = (Part p) -> {
            return Boolean.valueOf(this._statechart2TypeTransformation.isChildStatechart(p));
          };
          // The main statemachine part is appended last, so its variable assignments follow those
          // of the child parts.
          final List<Part> allParts = IterableExtensions.<Part>toList(IterableExtensions.<Part>filter(Iterables.<Part>filter(nunitClass.getFeatures(), Part.class), _function_10));
          allParts.add(statemachineVariable);
          final Consumer<Part> _function_11 = (Part stmPart) -> {
            // For each variable in stmPart's type that is typed like a listed part, the target
            // part is chosen. If exactly one part traces back to a VariableDefinition that is the
            // variable's origin, that part is used. With zero or several such candidates, the
            // first candidate whose traced Part origin equals stmPart's origin is used. For zero
            // candidates this gives null.
            final Procedure1<VariableDefinition> _function_12 = (VariableDefinition stmVar) -> {
              final Function1<Part, Boolean> _function_13 = (Part p) -> {
                EObject _origin = this._originTracing.origin(p);
                VariableDefinition _head = IterableExtensions.<VariableDefinition>head(Iterables.<VariableDefinition>filter(this._originTracing.getOriginTraces(_origin), VariableDefinition.class));
                Object _origin_1 = this._originTracing.origin(stmVar);
                return Boolean.valueOf((_head == _origin_1));
              };
              final Iterable<Part> potentialParts = IterableExtensions.<Part>filter(allParts, _function_13);
              Part _xifexpression = null;
              int _size = IterableExtensions.size(potentialParts);
              boolean _equals = (_size == 1);
              if (_equals) {
                _xifexpression = IterableExtensions.<Part>head(potentialParts);
              } else {
                final Function1<Part, Boolean> _function_14 = (Part p) -> {
                  Object _origin = this._originTracing.origin(stmPart);
                  EObject _origin_1 = this._originTracing.origin(p);
                  Part _head = IterableExtensions.<Part>head(Iterables.<Part>filter(this._originTracing.getOriginTraces(_origin_1), Part.class));
                  return Boolean.valueOf((_origin == _head));
                };
                _xifexpression = IterableExtensions.<Part>head(IterableExtensions.<Part>filter(potentialParts, _function_14));
              }
              final Part targetPart = _xifexpression;
              EList<Expression> _expressions = block.getExpressions();
              FeatureCall _xifexpression_1 = null;
              // A variable declared in a named interface is reached through that interface:
              // stmPart, then the interface, then the variable. Otherwise the variable is reached
              // directly on stmPart.
              boolean _isNamedIface_1 = this._statechart2TypeTransformation.isNamedIface(stmVar.eContainer());
              if (_isNamedIface_1) {
                _xifexpression_1 = this._expressionBuilder._dot(this._expressionBuilder._dot(this._expressionBuilder._ref(stmPart), stmVar.eContainer()), stmVar);
              } else {
                _xifexpression_1 = this._expressionBuilder._dot(this._expressionBuilder._ref(stmPart), stmVar);
              }
              ElementReferenceExpression _xifexpression_2 = null;
              // When no part matched and the variable has stmPart's own type, stmPart is assigned
              // to its own variable.
              if (((targetPart == null) && 
                (stmVar.getType() == stmPart.getType()))) {
                _xifexpression_2 = this._expressionBuilder._ref(stmPart);
              } else {
                _xifexpression_2 = this._expressionBuilder._ref(targetPart);
              }
              AssignmentExpression __assignment = this._expressionBuilder._assignment(_xifexpression_1, _xifexpression_2);
              _expressions.add(__assignment);
            };
            IteratorExtensions.<VariableDefinition>forEach(this.getChildStatemachineVariable(stmPart, allParts), _function_12);
            // The main statemachine already got its timer wiring above, so only child parts are
            // handled here. requiresTimeRelatedConcepts is evaluated again below when both
            // conditions hold.
            if ((((timer != null) && (stmPart != statemachineVariable)) && this.requiresTimeRelatedConcepts(((ComplexType) stmPart.getType())))) {
              // These are the same two timer steps as for the main statemachine, now applied to a
              // child part.
              boolean _isAssignableTo_1 = this.isAssignableTo(stmPart.getType(), this.smLibrary.cycleBasedStatemachineInterface());
              if (_isAssignableTo_1) {
                EList<Expression> _expressions_1 = block.getExpressions();
                FeatureCall _schedulePeriodicTaskFor = this.schedulePeriodicTaskFor(stmPart, timer, nunitClass);
                _expressions_1.add(_schedulePeriodicTaskFor);
              }
              if (((this._timedInterface.timedType() != null) && this.requiresTimeRelatedConcepts(((ComplexType) stmPart.getType())))) {
                EList<Expression> _expressions_2 = block.getExpressions();
                FeatureCall __with_2 = this._expressionBuilder._with(this._expressionBuilder._dot(this._expressionBuilder._ref(stmPart), this._timedInterface.setTimerServiceOp(this._timedInterface.timedType())), 
                  this._expressionBuilder._ref(timer));
                _expressions_2.add(__with_2);
              }
            }
          };
          allParts.forEach(_function_11);
          final Function1<ComplexType, Boolean> _function_12 = (ComplexType type) -> {
            return Boolean.valueOf(this._statechart2TypeTransformation.isStatechartType(type));
          };
          // Every handler property inside any statechart type nested in the fixture is registered
          // with +=, and the assignment's left side is built from the handler's origin element.
          final Procedure1<ComplexType> _function_13 = (ComplexType t) -> {
            final Function1<Property, Boolean> _function_14 = (Property h) -> {
              return Boolean.valueOf(this._csharpTypeBuilder.isHandler(h));
            };
            final Procedure1<Property> _function_15 = (Property h) -> {
              final Function1<Part, Boolean> _function_16 = (Part partForStmCandidate) -> {
                EObject _originSource = this._originTracing.originSource(partForStmCandidate.getType());
                EObject _originSource_1 = this._originTracing.originSource(t);
                return Boolean.valueOf((_originSource == _originSource_1));
              };
              // The part for the statechart is the first entry of allParts whose type has the same
              // origin source as t. With no match, partForStm is null.
              final Part partForStm = IterableExtensions.<Part>head(IterableExtensions.<Part>filter(allParts, _function_16));
              boolean _isNamedIface_1 = this._statechart2TypeTransformation.isNamedIface(h.eContainer());
              // A handler inside a named interface is reached through the statechart's member
              // typed by that interface: part, then member, then origin. That member is found in
              // the container of the interface by comparing origin sources.
              if (_isNamedIface_1) {
                EList<Expression> _expressions_1 = block.getExpressions();
                EObject _eContainer_1 = h.eContainer().eContainer();
                final Function1<TypedDeclaration, Boolean> _function_17 = (TypedDeclaration it) -> {
                  EObject _originSource = this._originTracing.originSource(it.getType());
                  EObject _originSource_1 = this._originTracing.originSource(h.eContainer());
                  return Boolean.valueOf((_originSource == _originSource_1));
                };
                EObject _origin = this._originTracing.origin(h);
                AssignmentExpression _assignment = this._expressionBuilder._assignment(
                  this._expressionBuilder._dot(this._expressionBuilder._dot(this._expressionBuilder._ref(partForStm), 
                    IterableExtensions.<TypedDeclaration>head(IterableExtensions.<TypedDeclaration>filter(Iterables.<TypedDeclaration>filter(((ComplexType) _eContainer_1).getFeatures(), TypedDeclaration.class), _function_17))), _origin), 
                  this._expressionBuilder._ref(h));
                final Procedure1<AssignmentExpression> _function_18 = (AssignmentExpression it) -> {
                  it.setOperator(AssignmentOperator.ADD_ASSIGN);
                };
                AssignmentExpression _doubleArrow_1 = ObjectExtensions.<AssignmentExpression>operator_doubleArrow(_assignment, _function_18);
                _expressions_1.add(_doubleArrow_1);
              } else {
                EList<Expression> _expressions_2 = block.getExpressions();
                EObject _origin_1 = this._originTracing.origin(h);
                AssignmentExpression _assignment_1 = this._expressionBuilder._assignment(this._expressionBuilder._dot(this._expressionBuilder._ref(partForStm), _origin_1), 
                  this._expressionBuilder._ref(h));
                final Procedure1<AssignmentExpression> _function_19 = (AssignmentExpression it) -> {
                  it.setOperator(AssignmentOperator.ADD_ASSIGN);
                };
                AssignmentExpression _doubleArrow_2 = ObjectExtensions.<AssignmentExpression>operator_doubleArrow(_assignment_1, _function_19);
                _expressions_2.add(_doubleArrow_2);
              }
            };
            IteratorExtensions.<Property>forEach(IteratorExtensions.<Property>filter(Iterators.<Property>filter(t.eAllContents(), Property.class), _function_14), _function_15);
          };
          IteratorExtensions.<ComplexType>forEach(IteratorExtensions.<ComplexType>filter(Iterators.<ComplexType>filter(nunitClass.eAllContents(), ComplexType.class), _function_12), _function_13);
        };
        BlockExpression _doubleArrow_1 = ObjectExtensions.<BlockExpression>operator_doubleArrow(__block, _function_5);
        op.setImplementation(_doubleArrow_1);
      };
      _xblockexpression = ObjectExtensions.<Operation>operator_doubleArrow(__nunitSetUp, _function_4);
    }
    return _xblockexpression;
  }
  
  /**
   * Returns true when the origin statechart contains any TimeEventSpec or TimeEvent. Each true
   * result also calls createTimedInterface and appends a fresh copy of the timed type to scType's
   * features. The returned flag is the result of that add.
   */
  protected boolean requiresTimeRelatedConcepts(final ComplexType scType) {
    final Statechart originSc = this._statechartUtil.getOriginStatechart(scType);
    boolean result = false;
    final Function1<EObject, Boolean> _function = (EObject e) -> {
      return Boolean.valueOf(((e instanceof TimeEventSpec) || (e instanceof TimeEvent)));
    };
    boolean _isNullOrEmpty = IteratorExtensions.isNullOrEmpty(IteratorExtensions.<EObject>filter(originSc.eAllContents(), _function));
    boolean _not = (!_isNullOrEmpty);
    if (_not) {
      this._timedInterface.createTimedInterface();
      EList<Declaration> _features = scType.getFeatures();
      ComplexType _copy = this.copy(this._timedInterface.timedType());
      result = _features.add(_copy);
    }
    return result;
  }
  
  /**
   * Returns the first property of the statechart type whose origin source is the same as that of
   * the given interface type, or null when there is none.
   */
  protected Property ifacePartQuery(final ComplexType ifaceType, final ComplexType stmType) {
    final Function1<Property, Boolean> _function = (Property p) -> {
      EObject _originSource = this._originTracing.originSource(p);
      EObject _originSource_1 = this._originTracing.originSource(ifaceType);
      return Boolean.valueOf((_originSource == _originSource_1));
    };
    return IterableExtensions.<Property>head(IterableExtensions.<Property>filter(Iterables.<Property>filter(stmType.getFeatures(), Property.class), _function));
  }
  
  /**
   * Yields variables anywhere in the part's type, nested ones included, typed by a complex
   * non-enum type whose origin matches a part in the list. The iterator is lazy and is consumed in
   * createSetUp, after the main part was appended.
   */
  protected Iterator<VariableDefinition> getChildStatemachineVariable(final Part statemachineVariable, final List<Part> childStmPart) {
    // The part must have a type. Only variables typed by a complex non-enumeration type qualify,
    // and a match compares origin sources. This means variables typed like the main part's own
    // type also match once that part is in the list.
    final Function1<VariableDefinition, Boolean> _function = (VariableDefinition it) -> {
      return Boolean.valueOf((((it.getType() != null) && (it.getType() instanceof ComplexType)) && (!(it.getType() instanceof EnumerationType))));
    };
    final Function1<VariableDefinition, Boolean> _function_1 = (VariableDefinition td) -> {
      final Function1<Part, Boolean> _function_2 = (Part csp) -> {
        EObject _originSource = this._originTracing.originSource(td.getType());
        EObject _originSource_1 = this._originTracing.originSource(csp.getType());
        return Boolean.valueOf((_originSource == _originSource_1));
      };
      return Boolean.valueOf(IterableExtensions.<Part>exists(childStmPart, _function_2));
    };
    return IteratorExtensions.<VariableDefinition>filter(IteratorExtensions.<VariableDefinition>filter(Iterators.<VariableDefinition>filter(statemachineVariable.getType().eAllContents(), VariableDefinition.class), _function), _function_1);
  }
  
  /**
   * Builds a call of the timer's periodic-task operation. Its first argument is an initialization
   * whose single argument is another initialization that references the statemachine, and that
   * first argument binds to a copy of the timer type's cycle time event task part. The next two
   * arguments both hold the cycle period annotated on the fixture's origin, so the same value is
   * passed twice.
   */
  public FeatureCall schedulePeriodicTaskFor(final TypedDeclaration statemachineVariable, final Part timer, final ComplexType nunitClass) {
    FeatureCall __dot = this._expressionBuilder._dot(this._expressionBuilder._ref(timer), this._virtualTimer.schedulePeriodicalTaskOp(timer.getType()));
    InitializationExpression _createInitializationExpression = this.expFactory.createInitializationExpression();
    final Procedure1<InitializationExpression> _function = (InitializationExpression init) -> {
      EList<Argument> _arguments = init.getArguments();
      Argument _createArgument = this.tFactory.createArgument();
      final Procedure1<Argument> _function_1 = (Argument arg) -> {
        InitializationExpression _createInitializationExpression_1 = this.expFactory.createInitializationExpression();
        final Procedure1<InitializationExpression> _function_2 = (InitializationExpression valueInit) -> {
          EList<Argument> _arguments_1 = valueInit.getArguments();
          Argument _createArgument_1 = this.tFactory.createArgument();
          final Procedure1<Argument> _function_3 = (Argument valueArg) -> {
            valueArg.setValue(this._expressionBuilder._ref(statemachineVariable));
          };
          Argument _doubleArrow = ObjectExtensions.<Argument>operator_doubleArrow(_createArgument_1, _function_3);
          _arguments_1.add(_doubleArrow);
        };
        InitializationExpression _doubleArrow = ObjectExtensions.<InitializationExpression>operator_doubleArrow(_createInitializationExpression_1, _function_2);
        arg.setValue(_doubleArrow);
        arg.setParameter(this.copy(this._virtualTimer.cycleTimeEventTaskPart(timer.getType())));
      };
      Argument _doubleArrow = ObjectExtensions.<Argument>operator_doubleArrow(_createArgument, _function_1);
      _arguments.add(_doubleArrow);
    };
    final InitializationExpression initialization = ObjectExtensions.<InitializationExpression>operator_doubleArrow(_createInitializationExpression, _function);
    EObject _origin = this._originTracing.origin(nunitClass);
    EObject _origin_1 = this._originTracing.origin(nunitClass);
    return this._expressionBuilder._with(__dot, initialization, 
      this._expressionBuilder._value(this._statechartAnnotations.getCyclePeriod(_origin)), 
      this._expressionBuilder._value(this._statechartAnnotations.getCyclePeriod(_origin_1)));
  }
  
  /**
   * Builds the tear-down operation, which assigns null to every part of the class in feature
   * order. The mapping is lazy and is evaluated when the block is built, so it covers every part
   * present at that point.
   */
  public Operation createTearDown(final ComplexType sunitClass) {
    Operation _xblockexpression = null;
    {
      final Function1<Part, AssignmentExpression> _function = (Part part) -> {
        return this._expressionBuilder._assignment(
          this._expressionBuilder._ref(part), this._expressionBuilder._null());
      };
      final Iterable<AssignmentExpression> nullObjects = IterableExtensions.<Part, AssignmentExpression>map(Iterables.<Part>filter(sunitClass.getFeatures(), Part.class), _function);
      TypeSpecifier _createTypeSpecifier = this.tFactory.createTypeSpecifier();
      final Procedure1<TypeSpecifier> _function_1 = (TypeSpecifier spec) -> {
        spec.setType(this._typeBuilder._void());
      };
      TypeSpecifier _doubleArrow = ObjectExtensions.<TypeSpecifier>operator_doubleArrow(_createTypeSpecifier, _function_1);
      Operation __nunitTearDown = this._nUnitClass._nunitTearDown("Cleanup_", _doubleArrow);
      final Procedure1<Operation> _function_2 = (Operation op) -> {
        op.setImplementation(this._expressionBuilder._block(((Expression[])Conversions.unwrapArray(nullObjects, Expression.class))));
      };
      _xblockexpression = ObjectExtensions.<Operation>operator_doubleArrow(__nunitTearDown, _function_2);
    }
    return _xblockexpression;
  }
  
  /**
   * An SUnit test becomes an NUnit test method, and one marked ignored also gets the NUnit ignore
   * annotation. Any other operation becomes a plain C# method. Parameters are recreated from name
   * and type specifier, and the body is a deep copy, so later in-place rewrites of the target body
   * do not reach the SUnit operation.
   */
  protected Declaration _toNUnit(final Operation op) {
    Operation result = null;
    boolean _isSUnitTest = this._sUnitAnnotations.isSUnitTest(op);
    if (_isSUnitTest) {
      Operation __nunitTest = this._nUnitClass._nunitTest(op.getName(), op.getTypeSpecifier());
      final Procedure1<Operation> _function = (Operation it) -> {
        boolean _isIgnoredTest = this._sUnitAnnotations.isIgnoredTest(op);
        if (_isIgnoredTest) {
          this._typeBuilder._annotate(it, NUnitAnnotations.NUNIT_IGNORE);
        }
      };
      result = ObjectExtensions.<Operation>operator_doubleArrow(__nunitTest, _function);
    } else {
      result = this._csharpClass._csharpMethod(op.getName(), op.getTypeSpecifier());
    }
    final Procedure1<Operation> _function_1 = (Operation target) -> {
      final Consumer<Parameter> _function_2 = (Parameter p) -> {
        this._typeBuilder._param(target, p.getName(), p.getTypeSpecifier());
      };
      op.getParameters().forEach(_function_2);
      target.setImplementation(EcoreUtil.<Expression>copy(op.getImplementation()));
      this.transformedFrom(target, op);
    };
    return ObjectExtensions.<Operation>operator_doubleArrow(result, _function_1);
  }
  
  protected Declaration _toNUnit(final Property property) {
    Property __csharpVariable = this._csharpClass._csharpVariable(property);
    final Procedure1<Property> _function = (Property target) -> {
      this.transformedFrom(target, property);
    };
    return ObjectExtensions.<Property>operator_doubleArrow(__csharpVariable, _function);
  }
  
  /**
   * The dispatcher tests Part before Property, so parts reach this overload. The result is a C#
   * variable registered as transformed from the part.
   */
  protected Declaration _toNUnit(final Part part) {
    Part __csharpVariable = this._csharpClass._csharpVariable(part);
    final Procedure1<Part> _function = (Part target) -> {
      this.transformedFrom(target, part);
    };
    return ObjectExtensions.<Part>operator_doubleArrow(__csharpVariable, _function);
  }
  
  /**
   * This fallback covers any other typed declaration: it returns a copy traced to its source, with
   * no transformedFrom registration.
   */
  protected Declaration _toNUnit(final TypedDeclaration declaration) {
    TypedDeclaration _copy = this.copy(declaration);
    final Procedure1<TypedDeclaration> _function = (TypedDeclaration target) -> {
      this._originTracing.traceOrigin(target, declaration);
    };
    return ObjectExtensions.<TypedDeclaration>operator_doubleArrow(_copy, _function);
  }
  
  /**
   * Adds the NUnit library package to root and then fetches the assert class and the is-true
   * operation, passing root. Each reference to the SUnit assert is then replaced by a call of that
   * operation on the class, carrying copies of the original arguments in their order. For example,
   * an assert on x > 0 becomes a call with one copied argument, x > 0.
   */
  protected void useNUnitInsteadOfSunitAssert(final Package root, final Operation sunitAssert) {
    EList<Declaration> _member = root.getMember();
    Package _defineNunitPackage = this._nUnitLib.defineNunitPackage();
    _member.add(_defineNunitPackage);
    final ComplexType nunitAssertClass = this._nUnitLib.nunitAssertClass(root);
    final Operation nunitAssertTrue = this._nUnitLib.nunitAssertIsTrue(root);
    final Function1<ElementReferenceExpression, Boolean> _function = (ElementReferenceExpression ref) -> {
      return Boolean.valueOf((ref.getReference() == sunitAssert));
    };
    final Procedure1<ElementReferenceExpression> _function_1 = (ElementReferenceExpression ref) -> {
      FeatureCall __call = this._expressionBuilder._call(this._expressionBuilder._ref(nunitAssertClass), nunitAssertTrue);
      final Procedure1<FeatureCall> _function_2 = (FeatureCall nunitCall) -> {
        final Consumer<Argument> _function_3 = (Argument arg) -> {
          EList<Argument> _arguments = nunitCall.getArguments();
          Argument _copy = this.copy(arg);
          _arguments.add(_copy);
        };
        ref.getArguments().forEach(_function_3);
      };
      final FeatureCall replacementExpr = ObjectExtensions.<FeatureCall>operator_doubleArrow(__call, _function_2);
      EcoreUtil.replace(ref, replacementExpr);
    };
    IteratorExtensions.<ElementReferenceExpression>forEach(IteratorExtensions.<ElementReferenceExpression>filter(Iterators.<ElementReferenceExpression>filter(root.eAllContents(), ElementReferenceExpression.class), _function), _function_1);
  }
  
  /**
   * Each feature call whose feature traces back to an event definition with OUT direction is
   * replaced, receiver included, by a plain reference to the member that outEventMember returns
   * for that event.
   */
  public void substituteOutEventReferencesByOutEventMembers(final Package it) {
    final Function1<FeatureCall, Boolean> _function = (FeatureCall fc) -> {
      return Boolean.valueOf((((fc.getFeature() != null) && (this._originTracing.origin(fc.getFeature()) instanceof EventDefinition)) && 
        (((EventDefinition) this._originTracing.origin(fc.getFeature())).getDirection() == Direction.OUT)));
    };
    final Procedure1<FeatureCall> _function_1 = (FeatureCall fc) -> {
      ElementReferenceExpression _createElementReferenceExpression = this.expFactory.createElementReferenceExpression();
      final Procedure1<ElementReferenceExpression> _function_2 = (ElementReferenceExpression newEr) -> {
        Object _origin = this._originTracing.origin(fc.getFeature());
        newEr.setReference(this._outEventMembers.outEventMember(((EventDefinition) _origin)));
      };
      ElementReferenceExpression _doubleArrow = ObjectExtensions.<ElementReferenceExpression>operator_doubleArrow(_createElementReferenceExpression, _function_2);
      EcoreUtil.replace(fc, _doubleArrow);
    };
    IteratorExtensions.<FeatureCall>forEach(IteratorExtensions.<FeatureCall>filter(Iterators.<FeatureCall>filter(it.eAllContents(), FeatureCall.class), _function), _function_1);
  }
  
  /**
   * For each compilation unit, it collects the names of all types in the whole package plus the
   * non-null types the unit references. It then appends one underscore to every non-type
   * declaration of the unit whose name is in that set, so a variable Timer next to a type Timer
   * becomes Timer_. Names are compared exactly, case included, and a renamed member is not checked
   * again.
   */
  public void fixClassMemberNameClashes(final Package it) {
    final Function1<Package, Boolean> _function = (Package pkg) -> {
      return Boolean.valueOf(this._csharpCompilationUnit.isCompilationUnit(pkg));
    };
    final Procedure1<Package> _function_1 = (Package cu) -> {
      // members named like a known type get a trailing underscore
      final Set<String> usedTypeNames = new HashSet<String>();
      final Function1<Type, String> _function_2 = (Type type) -> {
        return type.getName();
      };
      Iterable<String> _map = IterableExtensions.<Type, String>map(IteratorExtensions.<Type>toSet(Iterators.<Type>filter(it.eAllContents(), Type.class)), _function_2);
      Iterables.<String>addAll(usedTypeNames, _map);
      final Function1<Type, Boolean> _function_3 = (Type type) -> {
        return Boolean.valueOf((type != null));
      };
      final Function1<Type, String> _function_4 = (Type type) -> {
        return type.getName();
      };
      Iterable<String> _map_1 = IterableExtensions.<Type, String>map(IterableExtensions.<Type>filter(this.referencedTypes(cu), _function_3), _function_4);
      Iterables.<String>addAll(usedTypeNames, _map_1);
      final Function1<Declaration, Boolean> _function_5 = (Declaration decl) -> {
        return Boolean.valueOf((!(decl instanceof Type)));
      };
      final Procedure1<Declaration> _function_6 = (Declaration decl) -> {
        boolean _contains = usedTypeNames.contains(decl.getName());
        if (_contains) {
          String _name = decl.getName();
          String _plus = (_name + "_");
          decl.setName(_plus);
        }
      };
      IteratorExtensions.<Declaration>forEach(IteratorExtensions.<Declaration>filter(Iterators.<Declaration>filter(cu.eAllContents(), Declaration.class), _function_5), _function_6);
    };
    IteratorExtensions.<Package>forEach(IteratorExtensions.<Package>filter(Iterators.<Package>filter(it.eAllContents(), Package.class), _function), _function_1);
  }
  
  /**
   * The first matching runtime type decides the overload, and the tests run in this order: Part
   * before Property, with TypedDeclaration last. A declaration that matches none of them throws
   * IllegalArgumentException. _toNUnit(Package) and _toNUnit(ComplexType) recurse through this
   * method.
   */
  @XbaseGenerated
  public Declaration toNUnit(final Declaration p) {
    if (p instanceof Part) {
      return _toNUnit((Part) p);
    }
    if (p instanceof ComplexType) {
      return _toNUnit((ComplexType) p);
    }
    if (p instanceof Operation) {
      return _toNUnit((Operation) p);
    }
    if (p instanceof Property) {
      return _toNUnit((Property) p);
    }
    if (p instanceof Package) {
      return _toNUnit((Package) p);
    }
    if (p instanceof TypedDeclaration) {
      return _toNUnit((TypedDeclaration) p);
    }
    throw new IllegalArgumentException("Unhandled parameter types: " +
      Arrays.<Object>asList(p).toString());
  }
  
  /**
   * A ComplexType root accepts any non-null expression, while a Package root needs an
   * ArgumentExpression. Every other combination, including a null expression with a ComplexType
   * root, throws IllegalArgumentException.
   */
  @XbaseGenerated
  public ComplexType lookupOcbClassFor(final Declaration root, final Expression opFeature) {
    if (root instanceof ComplexType 
    		&& opFeature != null) {
      return _lookupOcbClassFor((ComplexType)root, opFeature);
    }
    if (root instanceof Package 
    		&& opFeature instanceof ArgumentExpression) {
      return _lookupOcbClassFor((Package)root, (ArgumentExpression)opFeature);
    }
    throw new IllegalArgumentException("Unhandled parameter types: " +
      Arrays.<Object>asList(root, opFeature).toString());
  }
  
  /**
   * A null element reaches the Void overload and yields null. This is how the namespace recursion
   * ends above the root.
   */
  @XbaseGenerated
  protected Package createNamespace(final EObject it) {
    if (it instanceof ComplexType) {
      return _createNamespace((ComplexType)it);
    }
    if (it instanceof Package) {
      return _createNamespace((Package)it);
    }
    if (it != null) {
      return _createNamespace(it);
    }
    return _createNamespace((Void)null);
  }
  
  /**
   * A null type throws, so every supertype specifier that the recursion visits must have a type.
   */
  @XbaseGenerated
  protected boolean isAssignableTo(final Type it, final ComplexType superType) {
    if (it instanceof ComplexType) {
      return _isAssignableTo((ComplexType)it, superType);
    } else if (it != null) {
      return _isAssignableTo(it, superType);
    }
    throw new IllegalArgumentException("Unhandled parameter types: " +
      Arrays.<Object>asList(it, superType).toString());
  }
}
