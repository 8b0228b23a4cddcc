/*
 * Stand-in for the host's extension factory (no registry serves it): creates a registered
 * extension class by name, with its injection, the way the host does.
 */
package com.syvilia.sct.generator.core.library.impl;

import com.google.inject.Guice;
import com.google.inject.Injector;

public class CoreFeatureTypeLibraryExecutableExtensionFactory {
  public Object create(final String className) throws ClassNotFoundException {
    return this.getInjector().getInstance(this.getClass().getClassLoader().loadClass(className));
  }

  protected Injector getInjector() {
    return Guice.createInjector();
  }
}
