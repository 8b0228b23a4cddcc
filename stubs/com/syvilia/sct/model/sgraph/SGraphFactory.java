/*
 * Stand-in for the host's statechart graph factory, which no registry serves.
 */
package com.syvilia.sct.model.sgraph;

import org.eclipse.emf.ecore.EFactory;

public interface SGraphFactory extends EFactory {
  SGraphFactory eINSTANCE = new SGraphModel();

  Statechart createStatechart();

  Scope createScope();

  Region createRegion();

  RegularState createRegularState();

  Transition createTransition();
}
