/*
 * Stand-in for the host's file system access factory (no registry serves it): the outputs of an
 * entry lie in its target project, a folder of the workspace, and are written with Xtext's
 * JavaIoFileSystemAccess.
 */
package com.syvilia.sct.generator.core.filesystem;

import com.syvilia.sct.model.sgen.GeneratorEntry;

import java.io.File;

import org.eclipse.xtext.generator.JavaIoFileSystemAccess;
import org.eclipse.xtext.generator.OutputConfiguration;
import org.eclipse.xtext.parser.IEncodingProvider;
import org.eclipse.xtext.resource.IResourceServiceProvider;

public abstract class DefaultFileSystemAccessFactory {
  protected static class SCTFileSystemAccess extends JavaIoFileSystemAccess implements ISCTFileSystemAccess {
    public SCTFileSystemAccess() {
      super(IResourceServiceProvider.Registry.INSTANCE, new IEncodingProvider.Runtime());
    }
  }

  /**
   * Output paths are resolved against the target project; outputs that create their directory
   * get it now.
   */
  public ISCTFileSystemAccess create(final GeneratorEntry entry, final File workspace) {
    final SCTFileSystemAccess access = new SCTFileSystemAccess();
    this.initDefaultOutput(access, entry);
    final File project = new File(workspace, this.getTargetProjectName(entry));
    for (final OutputConfiguration output : access.getOutputConfigurations().values()) {
      final File directory = new File(project, output.getOutputDirectory());
      output.setOutputDirectory(directory.getPath());
      if (output.isCreateOutputDirectory()) {
        directory.mkdirs();
      }
    }
    return access;
  }

  protected abstract void initDefaultOutput(ISCTFileSystemAccess access, GeneratorEntry entry);

  protected abstract String getTargetProjectName(GeneratorEntry entry);

  /**
   * The project name in lower case, with every character that a Java package name may not hold
   * replaced by "_".
   */
  protected String getJavaPackageForProjectName(final String projectName) {
    return projectName.toLowerCase().replaceAll("[^a-z0-9_.]", "_");
  }
}
