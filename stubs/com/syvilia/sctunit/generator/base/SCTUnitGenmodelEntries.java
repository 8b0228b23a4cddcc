/*
 * Stand-in for the host's generator model entry access (no registry serves it): reads the Outlet
 * feature configuration of an entry by feature and parameter name.
 */
package com.syvilia.sctunit.generator.base;

import com.syvilia.sct.model.sgen.FeatureConfiguration;
import com.syvilia.sct.model.sgen.FeatureParameterValue;
import com.syvilia.sct.model.sgen.GeneratorEntry;

public class SCTUnitGenmodelEntries {
  public static final String OUTLET_FEATURE = "Outlet";

  public static final String TARGET_PROJECT = "targetProject";

  public static final String TARGET_FOLDER = "targetFolder";

  public static final String LIBRARY_TARGET_FOLDER = "libraryTargetFolder";

  public String getTargetProjectName(final GeneratorEntry entry) {
    return this.outletValue(entry, SCTUnitGenmodelEntries.TARGET_PROJECT).getValue();
  }

  public String getTargetFolderString(final GeneratorEntry entry) {
    return this.outletValue(entry, SCTUnitGenmodelEntries.TARGET_FOLDER).getValue();
  }

  /**
   * Null when the entry does not set a library target folder.
   */
  public FeatureParameterValue getLibraryTargetFeature(final GeneratorEntry entry) {
    return this.outletValue(entry, SCTUnitGenmodelEntries.LIBRARY_TARGET_FOLDER);
  }

  public String getLibraryTargetFolderString(final GeneratorEntry entry) {
    return this.getLibraryTargetFeature(entry).getValue();
  }

  protected FeatureParameterValue outletValue(final GeneratorEntry entry, final String parameterName) {
    final FeatureConfiguration outlet = entry.getFeatureConfiguration(SCTUnitGenmodelEntries.OUTLET_FEATURE);
    return outlet == null ? null : outlet.getParameterValue(parameterName);
  }
}
