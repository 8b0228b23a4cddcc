/*
 * Stand-in for the host's file system access (no registry serves it): named outputs, each with its
 * output configuration.
 */
package com.syvilia.sct.generator.core.filesystem;

import java.util.Map;

import org.eclipse.xtext.generator.IFileSystemAccess;
import org.eclipse.xtext.generator.OutputConfiguration;

public interface ISCTFileSystemAccess extends IFileSystemAccess {
  void setOutputPath(String outputName, String path);

  Map<String, OutputConfiguration> getOutputConfigurations();
}
