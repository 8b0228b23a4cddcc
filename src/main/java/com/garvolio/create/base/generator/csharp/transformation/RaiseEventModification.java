/*
 * Rewrites a model tree so that every event raising expression becomes a call of the event's
 * raiser operation from EventRaiser. The public method finds the expressions and replaces each one
 * in its parent. The protected method builds the replacement call. EventRaiser returns the same
 * operation for the same event, so every raise of that event calls one operation.
 */
package com.garvolio.create.base.generator.csharp.transformation;

import com.google.common.collect.Iterators;
import com.google.inject.Inject;
import com.garvolio.create.base.generator.csharp.concepts.EventRaiser;
import com.syvilia.base.expressions.ExpressionBuilder;
import com.syvilia.base.expressions.expressions.ArgumentExpression;
import com.syvilia.base.expressions.expressions.ElementReferenceExpression;
import com.syvilia.base.expressions.expressions.EventRaisingExpression;
import com.syvilia.base.expressions.expressions.FeatureCall;
import com.syvilia.base.types.Event;
import com.syvilia.base.types.Expression;
import com.syvilia.base.types.TypeBuilder;
import com.syvilia.base.types.adapter.OriginTracing;

import java.util.function.Consumer;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.IteratorExtensions;

/**
 * C# statemachines raise an event through its raiser operation: raise e becomes e's owner's
 * raiseE(), with the event value as argument.
 */
public class RaiseEventModification {
  @Inject
  @Extension
  protected TypeBuilder _typeBuilder;

  @Inject
  @Extension
  protected ExpressionBuilder _expressionBuilder;

  @Inject
  @Extension
  protected OriginTracing _originTracing;

  @Inject
  @Extension
  protected EventRaiser _eventRaiser;

  /**
   * The whole tree under root is searched, including nested containers.
   */
  public void substituteEventRaisingExpressionsByEventRaisers(final EObject root) {
    final Consumer<EventRaisingExpression> _function = (EventRaisingExpression ere) -> {
      EcoreUtil.replace(ere, this.raiser(ere));
    };
    // The matches are collected into a list before any replacement. That way the tree iterator
    // does not run while nodes are being swapped.
    IteratorExtensions.<EventRaisingExpression>toList(Iterators.<EventRaisingExpression>filter(root.eAllContents(), EventRaisingExpression.class)).forEach(_function);
  }

  /**
   * The event is a reference or a feature call; the call of the raiser keeps the feature call's
   * owner.
   */
  protected ArgumentExpression raiser(final EventRaisingExpression it) {
    // The event must be either a feature call or an element reference. Any other expression fails
    // the cast in the else branch.
    ArgumentExpression call = null;
    final Expression event = it.getEvent();
    if ((event instanceof FeatureCall)) {
      final FeatureCall eventCall = ((FeatureCall) event);
      // For a feature call such as x.e, the raiser is called on the same owner, giving
      // x.raiseE(...). The feature must be an Event.
      call = this._expressionBuilder._call(eventCall.getOwner(), this._eventRaiser.eventRaiser(((Event) eventCall.getFeature())));
    } else {
      EObject _reference = ((ElementReferenceExpression) event).getReference();
      // A plain reference to e becomes a call of raiseE without an owner.
      call = this._expressionBuilder._call(this._eventRaiser.eventRaiser(((Event) _reference)));
    }
    Expression _value = it.getValue();
    // A raise without a value gets no argument. The raiser then has no parameter only if the event
    // has no type or is void.
    if ((_value != null)) {
      this._expressionBuilder.<ArgumentExpression>_with(call, _value);
    }
    return call;
  }
}
