/*
 * Checks where the file system access of a C# SCTUnit generator entry puts its outputs. The
 * default output and the test output go inside the target project. The library output follows the
 * target folder unless a libraryTargetFolder is given. Each access is built from a Guice injector
 * that the generator module configures for the entry, and is rooted at a temporary workspace.
 */
package com.garvolio.create.sctunit.generator.csharp;

import static com.garvolio.create.example.SCTUnitModels.entry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garvolio.create.example.LightSwitchExample;
import com.google.inject.Guice;
import com.syvilia.sct.generator.core.filesystem.DefaultFileSystemAccessFactory;
import com.syvilia.sct.generator.core.filesystem.ISCTFileSystemAccess;
import com.syvilia.sct.model.sgen.GeneratorEntry;

import java.io.File;

import org.eclipse.xtext.generator.IFileSystemAccess;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CsharpSCTUnitFileSystemAccessFactoryTest {
  @Rule
  public TemporaryFolder workspace = new TemporaryFolder();

  @Test
  public void outputsLieInTheTargetProjectAndTheLibraryFolderFollowsTheOutlet() {
    // Project folders are resolved under the workspace root, which is why targetProject names a
    // folder there.
    final File project = new File(this.workspace.getRoot(), "Lamp-Project");
    ISCTFileSystemAccess access = this.access(entry(LightSwitchExample.lightSwitchTest(), "targetProject", "Lamp-Project", "targetFolder", "src-gen"));
    assertEquals(new File(project, "src-gen").getPath(), this.directory(access, IFileSystemAccess.DEFAULT_OUTPUT));
    // With no libraryTargetFolder, library files go to the target folder.
    assertEquals(new File(project, "src-gen").getPath(), this.directory(access, CsharpSCTUnitFileSystemAccessFactory.LIBRARY_TARGET_FOLDER_OUTPUT));
    // The test output lies in test-gen/lamp_project inside the project, and the factory must also
    // create that folder on disk.
    assertEquals(new File(project, "test-gen/lamp_project").getPath(), this.directory(access, CsharpSCTUnitFileSystemAccessFactory.C_JUNIT_OUTPUT));
    assertTrue(new File(project, "test-gen/lamp_project").isDirectory());

    // Adding libraryTargetFolder moves only the library output. The default output stays in
    // src-gen.
    access = this.access(entry(LightSwitchExample.lightSwitchTest(), "targetProject", "Lamp-Project", "targetFolder", "src-gen", "libraryTargetFolder", "lib"));
    assertEquals(new File(project, "src-gen").getPath(), this.directory(access, IFileSystemAccess.DEFAULT_OUTPUT));
    assertEquals(new File(project, "lib").getPath(), this.directory(access, CsharpSCTUnitFileSystemAccessFactory.LIBRARY_TARGET_FOLDER_OUTPUT));
    assertTrue(new File(project, "lib").isDirectory());
  }

  /**
   * A new injector per entry, so each access reflects only that entry's configuration.
   */
  private ISCTFileSystemAccess access(final GeneratorEntry entry) {
    return Guice.createInjector(binder -> new CsharpSCTUnitGeneratorModule().configure(entry, binder))
      .getInstance(DefaultFileSystemAccessFactory.class).create(entry, this.workspace.getRoot());
  }

  /**
   * Returns the output directory as a string path, compared against File paths above.
   */
  private String directory(final ISCTFileSystemAccess access, final String output) {
    return access.getOutputConfigurations().get(output).getOutputDirectory();
  }
}
