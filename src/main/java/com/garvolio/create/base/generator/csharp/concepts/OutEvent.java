package com.garvolio.create.base.generator.csharp.concepts;

import com.google.inject.Inject;
import com.syvilia.base.types.Property;
import com.syvilia.base.types.TypesFactory;
import com.syvilia.base.types.adapter.OriginTracing;
import com.syvilia.sct.model.stext.stext.EventDefinition;

import org.eclipse.xtext.xbase.lib.Extension;

/**
 * An out event of a statemachine is a C# event of the statemachine, which handlers subscribe to.
 */
public class OutEvent {
  @Inject
  @Extension
  protected OriginTracing _originTracing;

  /**
   * The C# event of the out event, named like it and traced to it.
   */
  public Property eventDefinition(final EventDefinition it) {
    final Property event = TypesFactory.eINSTANCE.createProperty();
    event.setName(it.getName());
    return this._originTracing.<Property, EventDefinition>traceOrigin(event, it);
  }
}
