/*
 * Stand-in for the host's domain injector provider (no registry serves it). Every statechart here
 * belongs to the one default domain, so one injector serves them all.
 */
package com.syvilia.sctunit;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.syvilia.base.types.typesystem.ITypeValueProvider;
import com.syvilia.base.types.typesystem.TypeValueProvider;
import com.syvilia.sct.model.sexec.transformation.IModelSequencer;
import com.syvilia.sct.model.sexec.transformation.ModelSequencer;
import com.syvilia.sct.model.sgraph.Statechart;

public class DomainInjectorProvider {
  private Injector injector;

  public Injector getInjector(final Statechart statechart) {
    if (this.injector == null) {
      this.injector = Guice.createInjector(binder -> {
        binder.bind(IModelSequencer.class).to(ModelSequencer.class);
        binder.bind(ITypeValueProvider.class).to(TypeValueProvider.class);
      });
    }
    return this.injector;
  }
}
