/*
 * Stand-in for the host's artifact configurations (no registry serves them). An artifact configured
 * again under the same name and output replaces the earlier one.
 */
package com.syvilia.sct.generator.core.artifacts;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GenArtifactConfigurations implements IGenArtifactConfigurations {
  private final List<GenArtifactConfiguration> configurations = new ArrayList<>();

  @Override
  public void configure(final String name, final String outputConfigName, final Object artifact) {
    this.configurations.removeIf(it -> Objects.equals(it.getName(), name) && Objects.equals(it.getOutputName(), outputConfigName));
    this.configurations.add(new GenArtifactConfiguration(name, outputConfigName, artifact, false));
  }

  @Override
  public List<GenArtifactConfiguration> getConfigurations() {
    return this.configurations;
  }
}
