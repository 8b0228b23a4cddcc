package com.garvolio.create.sctunit.generator.csharp;

import static org.junit.Assert.assertTrue;

import com.garvolio.create.example.SCTUnitModels;
import com.syvilia.sctunit.generator.base.SCTUnitGeneratorRunner;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Runs the generator on a test class the way the host does and reads back the written file.
 */
public class Generation {
  /**
   * The trimmed lines of the file written for the test class into the folder src-gen of the
   * project "project" in the workspace.
   */
  public static List<String> generate(final SCTUnitClass testClass, final File workspace) throws IOException {
    SCTUnitGeneratorRunner.generate(new CsharpSCTUnitGeneratorModule(),
      SCTUnitModels.entry(testClass, "targetProject", "project", "targetFolder", "src-gen"), workspace);
    return lines(new File(workspace, "project/src-gen/" + testClass.getName() + ".cs"));
  }

  public static List<String> lines(final File file) throws IOException {
    return Files.readAllLines(file.toPath()).stream().map(String::trim).collect(Collectors.toList());
  }

  /**
   * The expected lines stand one after the other.
   */
  public static void assertLines(final List<String> lines, final String... expected) {
    final List<String> run = List.of(expected);
    assertTrue("missing " + run + " in\n" + String.join("\n", lines), Collections.indexOfSubList(lines, run) >= 0);
  }
}
