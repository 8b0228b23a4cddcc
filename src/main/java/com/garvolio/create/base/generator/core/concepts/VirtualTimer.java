/*
 * Builds, once per instance, the type model of the virtual timer that tests use. The model is one
 * complex type holding a nested task type, a part of that task type, and three operations with
 * integer or task parameters. The type and the part that holds it are built lazily and cached in
 * two fields, so every later call returns the same objects, and building the part builds the type
 * first. The lookup methods search any timer type passed to them for a feature by name, so they
 * find features in any type whose features keep these names.
 */
package com.garvolio.create.base.generator.core.concepts;

import com.google.common.collect.Iterables;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.syvilia.base.types.ComplexType;
import com.syvilia.base.types.Declaration;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.Part;
import com.syvilia.base.types.Type;
import com.syvilia.base.types.TypeBuilder;

import java.util.Objects;

import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.IterableExtensions;

/**
 * The timer of a test, which lets time pass in leaps and runs the cycles of cycle based
 * statemachines. Tests hold it in one part, named timer.
 */
@Singleton
public class VirtualTimer {
  public static final String VIRTUAL_TIMER_NAME = "VirtualTimer";

  public static final String CYCLE_TIME_EVENT_TASK_NAME = "CycleTimeEventTask";

  /**
   * The operation and part names are used twice: by createVirtualTimer to name the features and by
   * the lookup methods to find them again, so one constant keeps both sides in step.
   */
  public static final String TIME_LEAP_NAME = "timeLeap";

  public static final String CYCLE_LEAP_NAME = "cycleLeap";

  public static final String SCHEDULE_PERIODICAL_TASK_NAME = "schedulePeriodicalTask";

  public static final String TASK_PART_NAME = "task";

  public static final String TIMER_PART_NAME = "timer";

  @Inject
  @Extension
  protected TypeBuilder _typeBuilder;

  /**
   * Null until the first createVirtualTimer call, then the single timer type that every caller
   * shares.
   */
  private ComplexType virtualTimerType;

  /**
   * Null until the first createVirtualTimerVar call; the part always refers to the cached timer
   * type.
   */
  private Part virtualTimerVar;

  /**
   * Creates the timer type on the first call only. Besides its operations it holds the task type
   * that runs a statemachine's cycle and a part of that type.
   */
  public ComplexType createVirtualTimer() {
    // The null check makes creation lazy, so the features below are added once and never
    // duplicated on later calls.
    if ((this.virtualTimerType == null)) {
      final ComplexType timer = this._typeBuilder._complexType(VirtualTimer.VIRTUAL_TIMER_NAME);
      final ComplexType task = this._typeBuilder._complexType(VirtualTimer.CYCLE_TIME_EVENT_TASK_NAME);
      // The task type is nested in the timer as a feature and is added before the part that uses
      // it as its type.
      timer.getFeatures().add(task);
      timer.getFeatures().add(this._typeBuilder._part(VirtualTimer.TASK_PART_NAME, task));
      final Operation timeLeap = this._typeBuilder._op(VirtualTimer.TIME_LEAP_NAME);
      this._typeBuilder._param(timeLeap, "milliseconds", this._typeBuilder._typeSpecifier(this._typeBuilder._integer()));
      timer.getFeatures().add(timeLeap);
      final Operation cycleLeap = this._typeBuilder._op(VirtualTimer.CYCLE_LEAP_NAME);
      this._typeBuilder._param(cycleLeap, "cycles", this._typeBuilder._typeSpecifier(this._typeBuilder._integer()));
      timer.getFeatures().add(cycleLeap);
      final Operation schedule = this._typeBuilder._op(VirtualTimer.SCHEDULE_PERIODICAL_TASK_NAME);
      // The task parameter is typed with the same nested task type object that the task part uses,
      // so both refer to one type.
      this._typeBuilder._param(schedule, "task", this._typeBuilder._typeSpecifier(task));
      this._typeBuilder._param(schedule, "initialDelay", this._typeBuilder._typeSpecifier(this._typeBuilder._integer()));
      this._typeBuilder._param(schedule, "period", this._typeBuilder._typeSpecifier(this._typeBuilder._integer()));
      timer.getFeatures().add(schedule);
      // The cache is set only after all features are added.
      this.virtualTimerType = timer;
    }
    return this.virtualTimerType;
  }

  /**
   * The part that holds the timer, created with the timer type on first use.
   */
  public Part createVirtualTimerVar() {
    if ((this.virtualTimerVar == null)) {
      // Going through createVirtualTimer ensures the part's type is the cached timer type, even
      // when this is the first call.
      this.virtualTimerVar = this._typeBuilder._part(VirtualTimer.TIMER_PART_NAME, this.createVirtualTimer());
    }
    return this.virtualTimerVar;
  }

  public Part virtualTimerVar() {
    return this.createVirtualTimerVar();
  }

  public ComplexType virtualTimerType() {
    return this.createVirtualTimer();
  }

  /**
   * Returns only the operation's name, not the operation; use cycleLeapOp for the operation
   * itself.
   */
  public String cycleLeap() {
    return VirtualTimer.CYCLE_LEAP_NAME;
  }

  /**
   * Returns null when the timer type has no feature named cycleLeap, and throws a
   * ClassCastException when a feature of that name is not an Operation.
   */
  public Operation cycleLeapOp(final Type timerType) {
    return ((Operation) this.feature(timerType, VirtualTimer.CYCLE_LEAP_NAME));
  }

  public Operation timeLeapOp(final Type timerType) {
    return ((Operation) this.feature(timerType, VirtualTimer.TIME_LEAP_NAME));
  }

  public Operation schedulePeriodicalTaskOp(final Type timerType) {
    return ((Operation) this.feature(timerType, VirtualTimer.SCHEDULE_PERIODICAL_TASK_NAME));
  }

  /**
   * Finds the task part by its name "task"; the schedule operation's parameter of the same name is
   * not a feature of the type, so it cannot match here.
   */
  public Part cycleTimeEventTaskPart(final Type timerType) {
    return ((Part) this.feature(timerType, VirtualTimer.TASK_PART_NAME));
  }

  /**
   * Casts the type to ComplexType, keeps only the Declaration features and returns the first one
   * whose name equals the given name, in feature order, or null if there is none. Objects.equals
   * also covers declarations without a name.
   */
  protected Declaration feature(final Type timerType, final String name) {
    return IterableExtensions.<Declaration>findFirst(Iterables.<Declaration>filter(((ComplexType) timerType).getFeatures(), Declaration.class), (Declaration it) -> {
      return Boolean.valueOf(Objects.equals(name, it.getName()));
    });
  }
}
