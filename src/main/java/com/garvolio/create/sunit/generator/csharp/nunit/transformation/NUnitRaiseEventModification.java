/*
 * Rewrites a generated C# NUnit test model so that out-event flags are reset before each event
 * raise and each cycle leap. substituteEventRaisingExpressionsByEventRaisers drives the pass. When
 * the model contains a handler, it first builds a private void ClearOutEvents operation through
 * createClearOutEventMembers, which caches the operation per root and adds it to the first test
 * fixture type. It then replaces each event raising expression with its raiser argument, putting a
 * call to the cached operation just before it and before each cycle-leap argument, and rewrites
 * event value references into out-event value member references. clearOutEventMethod reads the
 * same cache, so it yields null until createClearOutEventMembers has run for that root.
 */
package com.garvolio.create.sunit.generator.csharp.nunit.transformation;

import com.google.common.collect.Iterators;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.garvolio.create.base.generator.core.GeneratorAssignment;
import com.garvolio.create.base.generator.core.codepattern.IMethodCode;
import com.garvolio.create.base.generator.core.concepts.VirtualTimer;
import com.garvolio.create.base.generator.csharp.codemodel.CsharpTypeBuilder;
import com.garvolio.create.base.generator.csharp.concepts.OutEventSubscriber;
import com.garvolio.create.base.generator.csharp.transformation.RaiseEventModification;
import com.garvolio.create.sunit.generator.csharp.nunit.codemodel.NUnitAnnotations;
import com.garvolio.create.sunit.generator.csharp.nunit.concepts.OutEventMembers;
import com.syvilia.base.base.NamedElement;
import com.syvilia.base.expressions.expressions.ArgumentExpression;
import com.syvilia.base.expressions.expressions.AssignmentExpression;
import com.syvilia.base.expressions.expressions.BlockExpression;
import com.syvilia.base.expressions.expressions.EventRaisingExpression;
import com.syvilia.base.expressions.expressions.EventValueReferenceExpression;
import com.syvilia.base.expressions.util.ExpressionExtensions;
import com.syvilia.base.types.AnnotatableElement;
import com.syvilia.base.types.ComplexType;
import com.syvilia.base.types.Declaration;
import com.syvilia.base.types.Expression;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.Property;
import com.syvilia.sct.model.stext.stext.EventDefinition;
import com.syvilia.sct.types.resource.Statechart2TypeTransformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;
import java.util.function.Consumer;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xtext.xbase.lib.CollectionLiterals;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.Functions;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.IteratorExtensions;
import org.eclipse.xtext.xbase.lib.ObjectExtensions;
import org.eclipse.xtext.xbase.lib.Procedures;

/**
 * Extension of {@link RaiseEventModification} that clears the out event
 * properties before each raise and each cycle leap.
 */
@Singleton
public class NUnitRaiseEventModification extends RaiseEventModification {
	@Inject
	@Extension
	protected NUnitAnnotations _nUnitAnnotations;
	@Inject
	@Extension
	protected IMethodCode _iMethodCode;
	@Inject
	@Extension
	protected GeneratorAssignment _generatorAssignment;
	@Inject
	@Extension
	protected OutEventSubscriber _outEventSubscriber;
	@Inject
	@Extension
	protected OutEventMembers _outEventMembers;
	@Inject
	@Extension
	protected CsharpTypeBuilder _csharpTypeBuilder;
	@Inject
	@Extension
	protected ExpressionExtensions _expressionExtensions;
	@Inject
	@Extension
	protected VirtualTimer _virtualTimer;
	@Inject
	@Extension
	protected Statechart2TypeTransformation _statechart2TypeTransformation;

	/**
	 * Maps a one-element list holding a root object to that root's ClearOutEvents operation. List
	 * equality compares the elements, so any list holding the same root finds the entry, and each
	 * root gets at most one operation.
	 */
	private final HashMap<ArrayList<?>, Operation> createClearOutEventMembersCache = CollectionLiterals.<ArrayList<?>, Operation>newHashMap();

	@Override
	public void substituteEventRaisingExpressionsByEventRaisers(final EObject root) {
		// The clear operation is built only when some element in the tree is a handler; otherwise
		// clearOutEventMethod returns null below and no calls are inserted.
		final Functions.Function1<AnnotatableElement, Boolean> _function = (AnnotatableElement element) -> {
			return Boolean.valueOf(NUnitRaiseEventModification.this._csharpTypeBuilder.isHandler(element));
		};
		final boolean hasHandler = IteratorExtensions.<AnnotatableElement>exists(Iterators.<AnnotatableElement>filter(root.eAllContents(), AnnotatableElement.class), _function);
		if (hasHandler) {
			this.createClearOutEventMembers(root);
		}
		// Before this runs, the matches are collected into a list, because replacing and inserting
		// nodes while walking eAllContents would change the tree being walked.
		final Consumer<EventRaisingExpression> _function_1 = (EventRaisingExpression ere) -> {
			final ArgumentExpression raiserArgument = this.raiser(ere);
			// Runs on the raiser argument before the replace below, while ere is still in its
			// block. The call goes in at ere's current index and pushes ere one place on, so it
			// ends up directly before the replacement. Raises that are not directly in a
			// BlockExpression get no call.
			final Procedures.Procedure1<ArgumentExpression> _function_2 = (ArgumentExpression argument) -> {
				if (((this.clearOutEventMethod(root) != null) && (ere.eContainer() instanceof BlockExpression))) {
					final EObject eContainer = ere.eContainer();
					final BlockExpression container = ((BlockExpression) eContainer);
					EList<Expression> _expressions = container.getExpressions();
					int _indexOf = container.getExpressions().indexOf(ere);
					Expression _call = this._expressionBuilder._call(this.clearOutEventMethod(root));
					_expressions.add(_indexOf, _call);
				}
			};
			final ArgumentExpression replacement = ObjectExtensions.<ArgumentExpression>operator_doubleArrow(raiserArgument, _function_2);
			// Swaps ere for its raiser argument in the container that now holds it; for a block
			// [a, raise] this gives [a, ClearOutEvents(), raiser].
			EcoreUtil.replace(ere, replacement);
		};
		IteratorExtensions.<EventRaisingExpression>toList(Iterators.<EventRaisingExpression>filter(root.eAllContents(), EventRaisingExpression.class)).forEach(_function_1);
		final Operation clearOutMethod = this.clearOutEventMethod(root);
		final boolean hasClearOut = (clearOutMethod != null);
		if (hasClearOut) {
			// Selects arguments whose referenced feature has the same name as the virtual timer's
			// cycle-leap member. The null check drops arguments without a feature before their
			// name is read.
			final Functions.Function1<ArgumentExpression, Boolean> _function_2 = (ArgumentExpression argument) -> {
				return Boolean.valueOf(((this._expressionExtensions.featureOrReference(argument) != null) && Objects.equals(((NamedElement) this._expressionExtensions.featureOrReference(argument)).getName(), this._virtualTimer.cycleLeap())));
			};
			// Uses the same insertion as for raises, so the out-event flags are reset before each
			// cycle leap.
			final Procedures.Procedure1<ArgumentExpression> _function_3 = (ArgumentExpression cl) -> {
				final EObject eContainer = cl.eContainer();
				final BlockExpression container = ((BlockExpression) eContainer);
				EList<Expression> _expressions = container.getExpressions();
				int _indexOf = container.getExpressions().indexOf(cl);
				Expression _call = this._expressionBuilder._call(this.clearOutEventMethod(root));
				_expressions.add(_indexOf, _call);
			};
			// As with the raises, the matches are copied first, since each insertion shifts them.
			IterableExtensions.<ArgumentExpression>forEach(IteratorExtensions.<ArgumentExpression>toList(IteratorExtensions.<ArgumentExpression>filter(Iterators.<ArgumentExpression>filter(root.eAllContents(), ArgumentExpression.class), _function_2)), _function_3);
		}
		// Traces the referenced event back to its EventDefinition and points the expression at
		// that event's out-event value member instead.
		final Procedures.Procedure1<EventValueReferenceExpression> _function_4 = (EventValueReferenceExpression evre) -> {
			final Object origin = this._originTracing.origin(this._expressionExtensions.featureOrReference(evre.getValue()));
			EcoreUtil.replace(evre, this._expressionBuilder._ref(
					this._outEventMembers.outEventValueMember((EventDefinition) origin)));
		};
		IteratorExtensions.<EventValueReferenceExpression>forEach(Iterators.<EventValueReferenceExpression>filter(root.eAllContents(), EventValueReferenceExpression.class), _function_4);
	}

	/**
	 * Returns the ClearOutEvents operation for root. The first call builds and registers it; later
	 * calls return the cached operation without building it again.
	 */
	public Operation createClearOutEventMembers(final EObject root) {
		final ArrayList<?> cacheKey = CollectionLiterals.<EObject>newArrayList(root);
		final Operation result;
		// The check and the put share one lock, so two threads cannot create two operations for
		// the same root. Initialisation runs after the lock is released, when the operation is
		// already visible in the cache.
		synchronized (this.createClearOutEventMembersCache) {
			if (this.createClearOutEventMembersCache.containsKey(cacheKey)) {
				return this.createClearOutEventMembersCache.get(cacheKey);
			}
			Operation _op = this._typeBuilder._op("ClearOutEvents", this._typeBuilder._void());
			result = _op;
			createClearOutEventMembersCache.put(cacheKey, result);
		}
		this.initClearOutEventMembers(result, root);
		return result;
	}

	private void initClearOutEventMembers(final Operation operation, final EObject root) {
		final Functions.Function1<ComplexType, Boolean> _function = (ComplexType complexType) -> {
			return Boolean.valueOf(this._nUnitAnnotations.isTestFixture(complexType));
		};
		// Picks the first complex type marked as a test fixture, in tree order; the operation is
		// added to its features at the end.
		final ComplexType testclass = IteratorExtensions.<ComplexType>head(IteratorExtensions.<ComplexType>filter(Iterators.<ComplexType>filter(root.eAllContents(), ComplexType.class), _function));
		this._typeBuilder._private(operation);
		final BlockExpression body = this._expressionBuilder._block();
		// The body gets one assignment of false for each property traced back to an
		// EventDefinition, in tree order. With no such properties the body stays empty.
		final Procedures.Procedure1<BlockExpression> _function_1 = (BlockExpression block) -> {
			final Functions.Function1<Property, Boolean> _function_2 = (Property property) -> {
				final Object origin = this._originTracing.origin(property);
				return Boolean.valueOf((origin instanceof EventDefinition));
			};
			final Procedures.Procedure1<Property> _function_3 = (Property p) -> {
				EList<Expression> _expressions = block.getExpressions();
				AssignmentExpression _assignment = this._expressionBuilder._assignment(this._expressionBuilder._ref(p), this._expressionBuilder._false());
				_expressions.add(_assignment);
			};
			IteratorExtensions.<Property>forEach(IteratorExtensions.<Property>filter(Iterators.<Property>filter(root.eAllContents(), Property.class), _function_2), _function_3);
		};
		BlockExpression implementation = ObjectExtensions.<BlockExpression>operator_doubleArrow(body, _function_1);
		operation.setImplementation(implementation);
		final Functions.Function0<CharSequence> _function_2 = () -> {
			return this._iMethodCode.methodDefinitionCode(operation);
		};
		// Registers how the definition is generated; the lambda defers rendering until the
		// generator asks for the code, by which time the body above is set.
		this._generatorAssignment.generateDefinitionWith(operation, _function_2);
		EList<Declaration> _features = testclass.getFeatures();
		_features.add(operation);
	}

	public Operation clearOutEventMethod(final EObject object) {
		// Wrapping the key in an unmodifiable view still matches the stored ArrayList key, because
		// list equals and hashCode depend only on the elements. The result is null when no
		// operation was created for this object.
		return createClearOutEventMembersCache.get(Collections.unmodifiableList(CollectionLiterals.<EObject>newArrayList(object)));
	}

}
