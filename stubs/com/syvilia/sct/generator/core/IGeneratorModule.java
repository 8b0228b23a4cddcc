/*
 * Stand-in for the host's generator module API (no registry serves it): a generator binds what it
 * needs for one entry.
 */
package com.syvilia.sct.generator.core;

import com.google.inject.Binder;
import com.syvilia.sct.model.sgen.GeneratorEntry;

public interface IGeneratorModule {
  void configure(GeneratorEntry entry, Binder binder);
}
