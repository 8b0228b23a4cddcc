/*
 * Stand-in for the host's statechart utilities (no registry serves them).
 */
package com.syvilia.sct.model.sgraph.util;

import com.google.inject.Inject;
import com.syvilia.base.types.Type;
import com.syvilia.base.types.adapter.OriginTracing;
import com.syvilia.sct.model.sgraph.Region;
import com.syvilia.sct.model.sgraph.RegularState;
import com.syvilia.sct.model.sgraph.Statechart;

import org.eclipse.emf.ecore.EObject;

public class StatechartUtil {
  @Inject
  protected OriginTracing originTracing;

  /**
   * The statechart a statechart type was made from, or null for any other type.
   */
  public Statechart getOriginStatechart(final Type it) {
    final EObject source = this.originTracing.originSource(it);
    return source instanceof Statechart ? (Statechart) source : null;
  }

  /**
   * The names of the enclosing regions and states down to the state, joined by "_", such as
   * main_region_On or main_region_On_inner_Dimmed.
   */
  public static String qualifiedStateName(final RegularState it) {
    final Region region = (Region) it.eContainer();
    final String name = region.getName() + "_" + it.getName();
    if (region.eContainer() instanceof RegularState) {
      return StatechartUtil.qualifiedStateName((RegularState) region.eContainer()) + "_" + name;
    }
    return name;
  }
}
