package com.garvolio.create.base.generator.core;

import com.google.inject.Singleton;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.xtext.xbase.lib.Functions;

/**
 * Keeps the generator that writes an element's definition. Code patterns write an element through
 * its assigned generator; elements without one are not defined by the generated code.
 */
@Singleton
public class GeneratorAssignment {
  private final Map<Object, Functions.Function0<? extends CharSequence>> generators = new HashMap<Object, Functions.Function0<? extends CharSequence>>();

  /**
   * A later assignment for the same element replaces the earlier one.
   */
  public <T extends Object> T generateDefinitionWith(final T element, final Functions.Function0<? extends CharSequence> code) {
    this.generators.put(element, code);
    return element;
  }

  public boolean hasDefinitionCode(final Object element) {
    return this.generators.containsKey(element);
  }

  public CharSequence definitionCode(final Object element) {
    return this.generators.get(element).apply();
  }
}
