/*
 * Stand-in for the host's statemachine code model (no registry serves it): the enumeration of a
 * statechart's states, named after its execution flow.
 */
package com.syvilia.sct.generator.core.codemodel;

import com.google.inject.Inject;
import com.syvilia.base.types.EnumerationType;
import com.syvilia.base.types.Enumerator;
import com.syvilia.base.types.TypesFactory;
import com.syvilia.base.types.adapter.OriginTracing;
import com.syvilia.sct.model.sexec.ExecutionFlow;
import com.syvilia.sct.model.sexec.ExecutionState;
import com.syvilia.sct.model.sexec.transformation.IModelSequencer;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sctunit.DomainInjectorProvider;

public class StateEnum {
  public static final String STATE_ENUM_NAME = "State";

  @Inject
  protected ExecutionFlow flow;

  @Inject
  protected OriginTracing originTracing;

  /**
   * One enumerator per state of the flow, traced to that state. The bound flow serves its own
   * statechart; any other statechart is sequenced here.
   */
  public EnumerationType defineStateEnum(final Statechart statechart) {
    ExecutionFlow statechartFlow = this.flow;
    if (this.originTracing.origin(this.flow) != statechart) {
      statechartFlow = new DomainInjectorProvider().getInjector(statechart).getInstance(IModelSequencer.class).transform(statechart);
    }
    final EnumerationType stateEnum = TypesFactory.eINSTANCE.createEnumerationType();
    stateEnum.setName(StateEnum.STATE_ENUM_NAME);
    for (final ExecutionState state : statechartFlow.getStates()) {
      final Enumerator enumerator = TypesFactory.eINSTANCE.createEnumerator();
      enumerator.setName(state.getName());
      stateEnum.getEnumerator().add(this.originTracing.traceOrigin(enumerator, state));
    }
    return stateEnum;
  }
}
