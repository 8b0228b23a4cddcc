/*
 * Stand-in for the host's origin tracing (no registry serves it): an element remembers the
 * elements it was made from in an adapter, so a copy of it carries no traces.
 */
package com.syvilia.base.types.adapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class OriginTracing {
  public static class OriginAdapter extends AdapterImpl {
    private final List<EObject> origins = new ArrayList<>();

    @Override
    public boolean isAdapterForType(final Object type) {
      return type == OriginAdapter.class;
    }
  }

  /**
   * Appends an origin; an element may have several.
   */
  public <T extends EObject, O extends EObject> T traceOrigin(final T target, final O origin) {
    OriginAdapter adapter = (OriginAdapter) EcoreUtil.getExistingAdapter(target, OriginAdapter.class);
    if (adapter == null) {
      adapter = new OriginAdapter();
      target.eAdapters().add(adapter);
    }
    adapter.origins.add(origin);
    return target;
  }

  /**
   * The origins in the order they were traced; empty for an element without one, and for null.
   */
  public List<EObject> getOriginTraces(final EObject it) {
    if (it == null) {
      return Collections.emptyList();
    }
    final OriginAdapter adapter = (OriginAdapter) EcoreUtil.getExistingAdapter(it, OriginAdapter.class);
    if (adapter == null) {
      return Collections.emptyList();
    }
    return Collections.unmodifiableList(adapter.origins);
  }

  /**
   * The first origin, or null.
   */
  public EObject origin(final EObject it) {
    final List<EObject> traces = this.getOriginTraces(it);
    return traces.isEmpty() ? null : traces.get(0);
  }

  /**
   * Follows the first origins to the end of the chain; an element without origin is its own source.
   */
  @SuppressWarnings("unchecked")
  public <T extends EObject, R extends EObject> R originSource(final T it) {
    EObject source = it;
    for (EObject origin = this.origin(source); origin != null; origin = this.origin(origin)) {
      source = origin;
    }
    return (R) source;
  }
}
