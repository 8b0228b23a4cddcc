/*
 * Stand-in for the host's model sequencer (no registry serves it): flattens a statechart into an
 * execution flow of its states, each traced to its state.
 */
package com.syvilia.sct.model.sexec.transformation;

import com.google.common.collect.Iterators;
import com.google.inject.Inject;
import com.syvilia.base.types.adapter.OriginTracing;
import com.syvilia.sct.model.sexec.ExecutionFlow;
import com.syvilia.sct.model.sexec.ExecutionState;
import com.syvilia.sct.model.sexec.SExecFactory;
import com.syvilia.sct.model.sgraph.RegularState;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.sgraph.util.StatechartUtil;

import org.eclipse.xtext.xbase.lib.IteratorExtensions;

public class ModelSequencer implements IModelSequencer {
  @Inject
  protected OriginTracing originTracing;

  @Override
  public ExecutionFlow transform(final Statechart statechart) {
    final ExecutionFlow flow = this.originTracing.traceOrigin(SExecFactory.eINSTANCE.createExecutionFlow(), statechart);
    flow.setName(statechart.getName());
    IteratorExtensions.<RegularState>forEach(Iterators.<RegularState>filter(statechart.eAllContents(), RegularState.class), (RegularState state) -> {
      final ExecutionState executionState = SExecFactory.eINSTANCE.createExecutionState();
      executionState.setName(StatechartUtil.qualifiedStateName(state));
      flow.getStates().add(this.originTracing.traceOrigin(executionState, state));
    });
    return flow;
  }
}
