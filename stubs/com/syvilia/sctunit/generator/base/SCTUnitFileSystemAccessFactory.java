/*
 * Stand-in for the host's SCTUnit file system access factory (no registry serves it): the default
 * output is the Outlet's target folder of the Outlet's target project.
 */
package com.syvilia.sctunit.generator.base;

import com.google.inject.Inject;
import com.syvilia.sct.generator.core.filesystem.DefaultFileSystemAccessFactory;
import com.syvilia.sct.generator.core.filesystem.ISCTFileSystemAccess;
import com.syvilia.sct.model.sgen.GeneratorEntry;

import org.eclipse.xtext.generator.IFileSystemAccess;

public class SCTUnitFileSystemAccessFactory extends DefaultFileSystemAccessFactory {
  @Inject
  protected SCTUnitGenmodelEntries genmodelEntries;

  @Override
  protected void initDefaultOutput(final ISCTFileSystemAccess access, final GeneratorEntry entry) {
    access.setOutputPath(IFileSystemAccess.DEFAULT_OUTPUT, this.genmodelEntries.getTargetFolderString(entry));
  }

  @Override
  protected String getTargetProjectName(final GeneratorEntry entry) {
    return this.genmodelEntries.getTargetProjectName(entry);
  }
}
