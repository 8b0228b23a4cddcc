/*
 * Stand-in for the host's execution factory, which no registry serves.
 */
package com.syvilia.sct.model.sexec;

import org.eclipse.emf.ecore.EFactory;

public interface SExecFactory extends EFactory {
  SExecFactory eINSTANCE = new SExecModel();

  ExecutionFlow createExecutionFlow();

  ExecutionState createExecutionState();

  TimeEvent createTimeEvent();
}
