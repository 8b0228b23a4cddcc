/*
 * Stand-in for the modelling host's generator launch (the host program is not rebuilt here): does
 * for one generator entry what the host does. It builds the injector from the generator's module,
 * takes the file system access from the bound factory, with the entry's target project as a
 * folder of the given workspace, and runs the generator.
 */
package com.syvilia.sctunit.generator.base;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.syvilia.sct.generator.core.IGeneratorModule;
import com.syvilia.sct.generator.core.filesystem.DefaultFileSystemAccessFactory;
import com.syvilia.sct.generator.core.filesystem.ISCTFileSystemAccess;
import com.syvilia.sct.model.sgen.GeneratorEntry;

import java.io.File;

public class SCTUnitGeneratorRunner {
  public static void generate(final IGeneratorModule module, final GeneratorEntry entry, final File workspace) {
    final Injector injector = Guice.createInjector(binder -> module.configure(entry, binder));
    final ISCTFileSystemAccess access = injector.getInstance(DefaultFileSystemAccessFactory.class).create(entry, workspace);
    injector.getInstance(ISCTUnitGenerator.class).generate(entry, access);
  }
}
