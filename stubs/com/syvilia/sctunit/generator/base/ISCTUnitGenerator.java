/*
 * Stand-in for the host's SCTUnit generator API (no registry serves it).
 */
package com.syvilia.sctunit.generator.base;

import com.syvilia.sct.model.sgen.GeneratorEntry;

import org.eclipse.xtext.generator.IFileSystemAccess;

public interface ISCTUnitGenerator {
  void generate(GeneratorEntry entry, IFileSystemAccess fsa);
}
