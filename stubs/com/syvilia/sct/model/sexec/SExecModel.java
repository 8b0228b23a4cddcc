/*
 * Stand-in for the host's execution metamodel, which no registry serves: builds its EPackage in code
 * and creates its objects, so that EcoreUtil copies them as the same Java types.
 */
package com.syvilia.sct.model.sexec;

import com.syvilia.base.base.BaseModel;
import com.syvilia.base.base.ModelObject;
import com.syvilia.base.base.ModelPackage;
import org.eclipse.emf.ecore.EClass;

public class SExecModel extends ModelPackage implements SExecFactory {
  public static SExecModel get() {
    return (SExecModel) SExecFactory.eINSTANCE;
  }

  public final EClass EXECUTION_FLOW = type("ExecutionFlow", ExecutionFlowImpl::new, BaseModel.get().NAMED_ELEMENT);
  public final EClass EXECUTION_STATE = type("ExecutionState", ExecutionStateImpl::new, BaseModel.get().NAMED_ELEMENT);
  public final EClass TIME_EVENT = type("TimeEvent", TimeEventImpl::new, BaseModel.get().NAMED_ELEMENT);

  public SExecModel() {
    super("sexec", "http://syvilia.com/sct/sexec");
    reference(EXECUTION_FLOW, "states", EXECUTION_STATE, true, true);
  }

  @Override
  public ExecutionFlow createExecutionFlow() {
    return (ExecutionFlow) create(EXECUTION_FLOW);
  }

  @Override
  public ExecutionState createExecutionState() {
    return (ExecutionState) create(EXECUTION_STATE);
  }

  @Override
  public TimeEvent createTimeEvent() {
    return (TimeEvent) create(TIME_EVENT);
  }

  static class ExecutionFlowImpl extends ModelObject implements ExecutionFlow {
  }

  static class ExecutionStateImpl extends ModelObject implements ExecutionState {
  }

  static class TimeEventImpl extends ModelObject implements TimeEvent {
  }
}
