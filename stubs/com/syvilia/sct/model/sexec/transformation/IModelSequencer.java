/*
 * Stand-in for the host's model sequencer (no registry serves it).
 */
package com.syvilia.sct.model.sexec.transformation;

import com.syvilia.sct.model.sexec.ExecutionFlow;
import com.syvilia.sct.model.sgraph.Statechart;

public interface IModelSequencer {
  ExecutionFlow transform(Statechart statechart);
}
