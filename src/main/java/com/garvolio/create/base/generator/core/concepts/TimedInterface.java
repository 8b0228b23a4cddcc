/*
 * Builds the ITimed interface, a complex type with one operation setTimerService whose
 * timerService parameter accepts any type, and finds that operation again by name on a given type.
 * As a Guice singleton the instance, and with it the cached interface, is shared by everything
 * injected from the same injector, so all callers get the same ComplexType.
 */
package com.garvolio.create.base.generator.core.concepts;

import com.google.common.collect.Iterables;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.syvilia.base.types.ComplexType;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.Type;
import com.syvilia.base.types.TypeBuilder;

import java.util.Objects;

import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.IterableExtensions;

/**
 * The interface of statemachines that use time events: they take a timer service.
 */
@Singleton
public class TimedInterface {
  public static final String TIMED_INTERFACE_NAME = "ITimed";

  public static final String SET_TIMER_SERVICE_NAME = "setTimerService";

  @Inject
  @Extension
  protected TypeBuilder _typeBuilder;

  /**
   * Null until createTimedInterface first runs, then reused.
   */
  private ComplexType timedType;

  /**
   * Creates the interface on the first call only.
   */
  public ComplexType createTimedInterface() {
    // Later calls return the cached type without building another.
    if ((this.timedType == null)) {
      this.timedType = this._typeBuilder._complexType(TimedInterface.TIMED_INTERFACE_NAME);
      final Operation setTimerService = this._typeBuilder._op(TimedInterface.SET_TIMER_SERVICE_NAME);
      this._typeBuilder._param(setTimerService, "timerService", this._typeBuilder._typeSpecifier(this._typeBuilder._any()));
      this.timedType.getFeatures().add(setTimerService);
    }
    return this.timedType;
  }

  /**
   * Null until the interface is created.
   */
  public ComplexType timedType() {
    return this.timedType;
  }

  public Operation setTimerServiceOp(final Type timedType) {
    // Yields null when the type has no operation named setTimerService; a type that is not a
    // ComplexType fails the cast with ClassCastException.
    return IterableExtensions.<Operation>findFirst(Iterables.<Operation>filter(((ComplexType) timedType).getFeatures(), Operation.class), (Operation it) -> {
      return Boolean.valueOf(Objects.equals(TimedInterface.SET_TIMER_SERVICE_NAME, it.getName()));
    });
  }
}
