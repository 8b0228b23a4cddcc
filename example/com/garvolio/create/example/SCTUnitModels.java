/*
 * Static helpers that build, in code, the EMF models of statecharts and SCTUnit test classes and
 * the generator entry that asks for a test class to be generated. Each helper creates an element
 * through one of the shared factories, names it through named, and, when it takes a container such
 * as a scope, region, state, package or test class, appends the new element there and returns it.
 * The variable, parameter and annotation helpers attach nothing, so the caller places their
 * results. The entry method reads the generator's feature type library, finds the Outlet type and
 * its parameters through byName, and sets the given values on them.
 */
package com.garvolio.create.example;

import com.garvolio.create.sctunit.generator.csharp.features.CsharpSGenFeatureTypeLibraryExecutableExtensionFactory;
import com.garvolio.create.sctunit.generator.csharp.features.CsharpSGenFeatureTypeLibraryProvider;
import com.syvilia.base.base.NamedElement;
import com.syvilia.base.expressions.ExpressionBuilder;
import com.syvilia.base.expressions.expressions.ElementReferenceExpression;
import com.syvilia.base.expressions.expressions.EventRaisingExpression;
import com.syvilia.base.expressions.expressions.EventValueReferenceExpression;
import com.syvilia.base.expressions.expressions.ExpressionsFactory;
import com.syvilia.base.expressions.expressions.FeatureCall;
import com.syvilia.base.expressions.expressions.IntLiteral;
import com.syvilia.base.expressions.expressions.PrimitiveValueExpression;
import com.syvilia.base.types.Annotation;
import com.syvilia.base.types.AnnotationType;
import com.syvilia.base.types.Direction;
import com.syvilia.base.types.Expression;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.Parameter;
import com.syvilia.base.types.Type;
import com.syvilia.base.types.TypeSpecifier;
import com.syvilia.base.types.TypesFactory;
import com.syvilia.base.types.typesystem.GenericTypeSystem;
import com.syvilia.sct.model.sgen.FeatureConfiguration;
import com.syvilia.sct.model.sgen.FeatureParameter;
import com.syvilia.sct.model.sgen.FeatureParameterValue;
import com.syvilia.sct.model.sgen.FeatureType;
import com.syvilia.sct.model.sgen.FeatureTypeLibrary;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sct.model.sgen.SGenFactory;
import com.syvilia.sct.model.sgraph.Region;
import com.syvilia.sct.model.sgraph.RegularState;
import com.syvilia.sct.model.sgraph.SGraphFactory;
import com.syvilia.sct.model.sgraph.Scope;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.sgraph.Transition;
import com.syvilia.sct.model.stext.stext.ActiveStateReferenceExpression;
import com.syvilia.sct.model.stext.stext.EventDefinition;
import com.syvilia.sct.model.stext.stext.STextFactory;
import com.syvilia.sct.model.stext.stext.VariableDefinition;
import com.syvilia.sctunit.sCTUnit.AssertionStatement;
import com.syvilia.sctunit.sCTUnit.CodeBlock;
import com.syvilia.sctunit.sCTUnit.ExpressionStatement;
import com.syvilia.sctunit.sCTUnit.MockReturnStatement;
import com.syvilia.sctunit.sCTUnit.MockingStatement;
import com.syvilia.sctunit.sCTUnit.ProceedExpression;
import com.syvilia.sctunit.sCTUnit.ProceedUnit;
import com.syvilia.sctunit.sCTUnit.ReturnStatement;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitFactory;
import com.syvilia.sctunit.sCTUnit.SCTUnitOperation;
import com.syvilia.sctunit.sCTUnit.TestPackage;
import com.syvilia.sctunit.sCTUnit.TestStatement;
import com.syvilia.sctunit.sCTUnit.VariableDefinitionStatement;
import com.syvilia.sctunit.sCTUnit.VerifyCalledStatement;

import java.util.List;
import java.util.Objects;

import org.eclipse.emf.ecore.EObject;

/**
 * Builds the models that the modelling host parses from a user's statechart and SCTUnit files,
 * and the generator entry of a test class.
 */
public class SCTUnitModels {
  /**
   * The EMF factory singletons that every helper creates its elements with; they are public so
   * that callers can create elements without a helper, such as the enter expression or a time
   * event specification.
   */
  public static final SGraphFactory SGRAPH = SGraphFactory.eINSTANCE;

  public static final STextFactory STEXT = STextFactory.eINSTANCE;

  public static final SCTUnitFactory SCTUNIT = SCTUnitFactory.eINSTANCE;

  public static final ExpressionsFactory EXPRESSIONS = ExpressionsFactory.eINSTANCE;

  public static final TypesFactory TYPES = TypesFactory.eINSTANCE;

  /**
   * One builder shared by integer and string for making primitive value expressions.
   */
  public static final ExpressionBuilder EXPRESSION_BUILDER = new ExpressionBuilder();

  /**
   * Looks the type up by name in the generic type system, so callers pass constants such as
   * GenericTypeSystem.INTEGER.
   */
  public static Type type(final String name) {
    return GenericTypeSystem.INSTANCE.getType(name);
  }

  /**
   * Makes a new specifier on each call, so two declarations of the same type get separate
   * specifier objects.
   */
  public static TypeSpecifier typeSpecifier(final Type type) {
    final TypeSpecifier typeSpecifier = TYPES.createTypeSpecifier();
    typeSpecifier.setType(type);
    return typeSpecifier;
  }

  /**
   * Returns the element it was given, so that creating and naming fit in one expression.
   */
  public static <T extends NamedElement> T named(final T element, final String name) {
    element.setName(name);
    return element;
  }

  /**
   * A statechart with its default interface scope.
   */
  public static Statechart statechart(final String name, final String namespace) {
    final Statechart statechart = named(SGRAPH.createStatechart(), name);
    statechart.setNamespace(namespace);
    // This scope has no name, which is what lets scope(statechart, null) find it as the default
    // interface.
    statechart.getScopes().add(SGRAPH.createScope());
    return statechart;
  }

  /**
   * The scope of that name; null names the default interface.
   */
  public static Scope scope(final Statechart statechart, final String name) {
    // Linear search; the first scope with an equal name wins, so asking twice for "user" returns
    // the same scope and does not add a second one.
    for (final Scope scope : statechart.getScopes()) {
      // Objects.equals lets a null name match the unnamed default scope without a null check.
      if (Objects.equals(scope.getName(), name)) {
        return scope;
      }
    }
    // No match: a new scope of that name is appended, as scope(lightSwitch, "user") does on its
    // first call.
    final Scope scope = named(SGRAPH.createScope(), name);
    statechart.getScopes().add(scope);
    return scope;
  }

  public static EventDefinition event(final Scope scope, final String name, final Direction direction, final Type type) {
    final EventDefinition event = named(STEXT.createEventDefinition(), name);
    event.setDirection(direction);
    // With a null type the event gets no type specifier and so carries no value, as with on and
    // off in the example; switched gets an integer specifier.
    if (type != null) {
      event.setTypeSpecifier(typeSpecifier(type));
    }
    scope.getDeclarations().add(event);
    return event;
  }

  /**
   * The variable is not added to any scope; the caller adds it to a scope's declarations, as the
   * example does for brightness.
   */
  public static VariableDefinition variable(final String name, final Type type, final Expression initialValue) {
    final VariableDefinition variable = named(STEXT.createVariableDefinition(), name);
    variable.setTypeSpecifier(typeSpecifier(type));
    variable.setInitialValue(initialValue);
    return variable;
  }

  public static Operation operation(final Scope scope, final String name, final Type returnType, final Parameter... parameters) {
    final Operation operation = named(TYPES.createOperation(), name);
    // A null return type leaves the operation without a type specifier, as for notify.
    if (returnType != null) {
      operation.setTypeSpecifier(typeSpecifier(returnType));
    }
    // Parameters keep the order in which they are given.
    for (final Parameter parameter : parameters) {
      operation.getParameters().add(parameter);
    }
    scope.getDeclarations().add(operation);
    return operation;
  }

  /**
   * The parameter is not attached; hand it to operation, which appends it.
   */
  public static Parameter parameter(final String name, final Type type) {
    final Parameter parameter = named(TYPES.createParameter(), name);
    parameter.setTypeSpecifier(typeSpecifier(type));
    return parameter;
  }

  public static Region region(final Statechart statechart, final String name) {
    final Region region = named(SGRAPH.createRegion(), name);
    statechart.getRegions().add(region);
    return region;
  }

  public static RegularState state(final Region region, final String name) {
    final RegularState state = named(SGRAPH.createRegularState(), name);
    region.getVertices().add(state);
    return state;
  }

  /**
   * A transition triggered by an event reference or a time event specification.
   */
  public static Transition transition(final RegularState source, final RegularState target, final EObject trigger) {
    final Transition transition = SGRAPH.createTransition();
    transition.setTarget(target);
    transition.setTrigger(trigger);
    // The transition joins the source's outgoing list; only the target is set directly.
    source.getOutgoingTransitions().add(transition);
    return transition;
  }

  public static Annotation annotation(final String typeName, final Expression... arguments) {
    // Each call makes a fresh AnnotationType of that name, so two annotations named Test have
    // distinct type objects.
    final AnnotationType type = named(TYPES.createAnnotationType(), typeName);
    final Annotation annotation = TYPES.createAnnotation();
    annotation.setType(type);
    for (final Expression argument : arguments) {
      annotation.getArguments().add(argument);
    }
    return annotation;
  }

  public static ElementReferenceExpression ref(final EObject element) {
    final ElementReferenceExpression reference = EXPRESSIONS.createElementReferenceExpression();
    reference.setReference(element);
    // The call flag follows the referenced element: ref(defaultBrightness) is marked as an
    // operation call, ref(on) is not.
    reference.setOperationCall(element instanceof Operation);
    return reference;
  }

  /**
   * owner.feature, such as user.press for the event press of the interface user.
   */
  public static FeatureCall dot(final EObject owner, final EObject feature) {
    final FeatureCall call = EXPRESSIONS.createFeatureCall();
    // The owner goes through ref, so dot(user, notify) gets an owner reference to the scope user,
    // not flagged as a call, while its own flag is set because notify is an Operation.
    call.setOwner(ref(owner));
    call.setFeature(feature);
    call.setOperationCall(feature instanceof Operation);
    return call;
  }

  public static IntLiteral intLiteral(final long value) {
    // Takes the literal out of the value expression that integer builds; the cast relies on that
    // expression holding an IntLiteral. called uses this for its times count.
    return (IntLiteral) integer(value).getValue();
  }

  public static PrimitiveValueExpression integer(final long value) {
    return EXPRESSION_BUILDER._integer(value);
  }

  public static PrimitiveValueExpression string(final String value) {
    return EXPRESSION_BUILDER._string(value);
  }

  public static ActiveStateReferenceExpression active(final RegularState state) {
    final ActiveStateReferenceExpression expression = STEXT.createActiveStateReferenceExpression();
    expression.setValue(state);
    return expression;
  }

  /**
   * A null value raises the event without a value, as raise on does in the example.
   */
  public static EventRaisingExpression raise(final Expression event, final Expression value) {
    final EventRaisingExpression expression = EXPRESSIONS.createEventRaisingExpression();
    expression.setEvent(event);
    expression.setValue(value);
    return expression;
  }

  public static EventValueReferenceExpression valueOf(final Expression event) {
    final EventValueReferenceExpression expression = EXPRESSIONS.createEventValueReferenceExpression();
    expression.setValue(event);
    return expression;
  }

  /**
   * Amount and unit together: proceed(integer(5), ProceedUnit.SECOND) is proceed 5 s,
   * proceed(integer(2), ProceedUnit.CYCLES) is proceed 2 cycles.
   */
  public static ProceedExpression proceed(final Expression amount, final ProceedUnit unit) {
    final ProceedExpression expression = SCTUNIT.createProceedExpression();
    expression.setValue(amount);
    expression.setUnit(unit);
    return expression;
  }

  /**
   * A statement of the test language; an expression such as enter stands as an expression
   * statement.
   */
  public static ExpressionStatement statement(final Expression expression) {
    final ExpressionStatement statement = SCTUNIT.createExpressionStatement();
    statement.setExpression(expression);
    return statement;
  }

  public static AssertionStatement assertThat(final Expression expression, final String message) {
    final AssertionStatement statement = SCTUNIT.createAssertionStatement();
    statement.setExpression(expression);
    // A null message leaves the assertion without one.
    statement.setErrorMsg(message);
    return statement;
  }

  /**
   * mock operation returns (value); without value: mock operation.
   */
  public static MockingStatement mock(final Expression operation, final Expression value) {
    // Which statement is made depends only on value: null gives a plain mock, otherwise a mock
    // with a return value, as mock(ref(defaultBrightness), integer(80)) gives returns (80).
    if (value == null) {
      final MockingStatement statement = SCTUNIT.createMockingStatement();
      statement.setReference(operation);
      return statement;
    }
    final MockReturnStatement statement = SCTUNIT.createMockReturnStatement();
    statement.setReference(operation);
    statement.setValue(value);
    return statement;
  }

  /**
   * called operation, with times n when times is given, or not called when negated.
   */
  public static VerifyCalledStatement called(final Expression operation, final Long times, final boolean negated) {
    final VerifyCalledStatement statement = SCTUNIT.createVerifyCalledStatement();
    statement.setReference(operation);
    // times and negated are independent: called(dot(user, notify), 2L, false) gives called
    // user.notify times 2, and called(dot(user, notify), null, true) gives not called user.notify.
    if (times != null) {
      statement.setTimes(intLiteral(times.longValue()));
    }
    statement.setNegated(negated);
    return statement;
  }

  public static ReturnStatement returns(final Expression value) {
    final ReturnStatement statement = SCTUNIT.createReturnStatement();
    statement.setReturnValue(value);
    return statement;
  }

  public static VariableDefinitionStatement var(final VariableDefinition definition) {
    final VariableDefinitionStatement statement = SCTUNIT.createVariableDefinitionStatement();
    statement.setDefinition(definition);
    return statement;
  }

  /**
   * Statements keep their order; with none the block is empty.
   */
  public static CodeBlock block(final TestStatement... statements) {
    final CodeBlock block = SCTUNIT.createCodeBlock();
    for (final TestStatement statement : statements) {
      block.getCode().add(statement);
    }
    return block;
  }

  public static TestPackage testPackage(final String name) {
    return named(SCTUNIT.createTestPackage(), name);
  }

  public static SCTUnitClass testClass(final TestPackage testPackage, final String name, final Statechart statechart) {
    final SCTUnitClass testClass = named(SCTUNIT.createSCTUnitClass(), name);
    testClass.setStatechart(statechart);
    // The class becomes a member of the package, which is how its test package is known.
    testPackage.getMember().add(testClass);
    return testClass;
  }

  /**
   * An operation of the test class, annotated with each of the annotation names.
   */
  public static SCTUnitOperation operation(final SCTUnitClass testClass, final String name, final Type returnType, final String[] annotations, final TestStatement... body) {
    final SCTUnitOperation operation = named(SCTUNIT.createSCTUnitOperation(), name);
    if (returnType != null) {
      operation.setTypeSpecifier(typeSpecifier(returnType));
    }
    // Each name becomes an annotation with a fresh type; an empty array, as for isRunning, gives
    // no annotations.
    for (final String annotation : annotations) {
      operation.getAnnotation().add(annotation(annotation));
    }
    // The body is always set, even when it has no statements.
    operation.setBody(block(body));
    testClass.getFeatures().add(operation);
    return operation;
  }

  /**
   * Only the Test annotation is added; for more names, such as Test and Ignore on notYet, call
   * operation directly.
   */
  public static SCTUnitOperation test(final SCTUnitClass testClass, final String name, final TestStatement... body) {
    return operation(testClass, name, null, new String[] { "Test" }, body);
  }

  /**
   * The feature type library of the generator, made as the host makes a registered extension.
   */
  public static FeatureTypeLibrary featureTypeLibrary() {
    try {
      // The provider is made through the extension factory from the provider's class name, and
      // each call makes a new library.
      final Object provider = new CsharpSGenFeatureTypeLibraryExecutableExtensionFactory().create(CsharpSGenFeatureTypeLibraryProvider.class.getName());
      return ((CsharpSGenFeatureTypeLibraryProvider) provider).provide();
    } catch (final ClassNotFoundException e) {
      // The checked ClassNotFoundException is rethrown unchecked, so callers need no throws
      // clause.
      throw new IllegalStateException(e);
    }
  }

  /**
   * The entry of the element, with an Outlet of the library's Outlet type set to these
   * parameters, given as name and value pairs.
   */
  public static GeneratorEntry entry(final EObject element, final String... outletParameters) {
    // byName throws IllegalArgumentException when the library has no type named Outlet.
    final FeatureType outlet = featureType(featureTypeLibrary(), "Outlet");
    final FeatureConfiguration configuration = SGenFactory.eINSTANCE.createFeatureConfiguration();
    configuration.setType(outlet);
    // Arguments come as name, value pairs: entry(x, "targetProject", "p", "targetFolder",
    // "src-gen") sets two values; with an odd count the last name has no value and reading index i
    // + 1 throws ArrayIndexOutOfBoundsException.
    for (int i = 0; i < outletParameters.length; i += 2) {
      final FeatureParameterValue value = SGenFactory.eINSTANCE.createFeatureParameterValue();
      // Each name must be a parameter of the Outlet type, otherwise byName throws.
      value.setParameter(parameter(outlet, outletParameters[i]));
      value.setValue(outletParameters[i + 1]);
      configuration.getParameterValues().add(value);
    }
    final GeneratorEntry entry = SGenFactory.eINSTANCE.createGeneratorEntry();
    entry.setElementRef(element);
    entry.getFeatures().add(configuration);
    return entry;
  }

  public static FeatureType featureType(final FeatureTypeLibrary library, final String name) {
    return byName(library.getTypes(), name);
  }

  public static FeatureParameter parameter(final FeatureType type, final String name) {
    return byName(type.getParameters(), name);
  }

  /**
   * Returns the first element whose name equals the given one; elements without a name never
   * match, a null name throws NullPointerException at name.equals, and no match throws
   * IllegalArgumentException.
   */
  public static <T extends NamedElement> T byName(final List<T> elements, final String name) {
    for (final T element : elements) {
      if (name.equals(element.getName())) {
        return element;
      }
    }
    throw new IllegalArgumentException("Nothing named " + name);
  }
}
