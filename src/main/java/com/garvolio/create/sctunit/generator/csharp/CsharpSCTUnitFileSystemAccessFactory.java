/*
 * Extends the base output setup with two more named output configurations, one for library files
 * and one for generated test sources. After the base defaults are in place, it registers each path
 * and then turns on directory creation for it.
 */
package com.garvolio.create.sctunit.generator.csharp;

import com.google.inject.Inject;
import com.garvolio.create.sctunit.generator.csharp.features.CsharpSCTUnitGenmodelEntries;
import com.syvilia.sct.generator.core.filesystem.ISCTFileSystemAccess;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sctunit.generator.base.SCTUnitFileSystemAccessFactory;

public class CsharpSCTUnitFileSystemAccessFactory extends SCTUnitFileSystemAccessFactory {

  public static final String C_JUNIT_OUTPUT = "C_JUnit_Output";

  public static final String LIBRARY_TARGET_FOLDER_OUTPUT = "LIBRARY_TARGET_FOLDER";

  @Inject
  CsharpSCTUnitGenmodelEntries entries;

  @Override
  protected void initDefaultOutput(final ISCTFileSystemAccess access, final GeneratorEntry entry) {
    super.initDefaultOutput(access, entry);

    // Add explicitely set target folder for libraries
    String libraryTargetFolderOutput = entries.getTargetFolderString(entry);
    // When the entry sets the library target feature, its folder replaces the general target
    // folder; otherwise library files go to the same folder as everything else.
    if (entries.getLibraryTargetFeature(entry) != null) {
      libraryTargetFolderOutput = entries.getLibraryTargetFolderString(entry);
    }
    access.setOutputPath(LIBRARY_TARGET_FOLDER_OUTPUT, libraryTargetFolderOutput);
    // The configuration is looked up by the same name that was registered with setOutputPath on
    // the line above.
    access.getOutputConfigurations().get(LIBRARY_TARGET_FOLDER_OUTPUT).setCreateOutputDirectory(true);

    // The test root is "test-gen/" followed by whatever package string
    // getJavaPackageForProjectName derives from the entry's target project name.
    String junitTargetFolderRoot = "test-gen/" + getJavaPackageForProjectName(getTargetProjectName(entry));

    access.setOutputPath(C_JUNIT_OUTPUT, junitTargetFolderRoot);
    access.getOutputConfigurations().get(C_JUNIT_OUTPUT).setCreateOutputDirectory(true);
  }

}
