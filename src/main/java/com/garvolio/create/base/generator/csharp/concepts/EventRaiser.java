package com.garvolio.create.base.generator.csharp.concepts;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.syvilia.base.types.Event;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.TypeBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.StringExtensions;

/**
 * The operation of a statemachine that raises one of its events: raise plus the event's name, with
 * the event's value as parameter when the event has a type.
 */
@Singleton
public class EventRaiser {
  @Inject
  @Extension
  protected TypeBuilder _typeBuilder;

  private final Map<Event, Operation> raisers = new HashMap<Event, Operation>();

  public Operation eventRaiser(final Event it) {
    return this.raisers.computeIfAbsent(it, (Event event) -> {
      String _firstUpper = StringExtensions.toFirstUpper(event.getName());
      final Operation raiser = this._typeBuilder._op(("raise" + _firstUpper));
      if (((event.getType() != null) && (!Objects.equals(event.getType().getName(), "void")))) {
        this._typeBuilder._param(raiser, "value", event.getTypeSpecifier());
      }
      return raiser;
    });
  }
}
