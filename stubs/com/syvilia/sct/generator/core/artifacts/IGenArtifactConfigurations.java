/*
 * Stand-in for the host's artifact configurations (no registry serves them): the files a generator
 * registers, each with its output and its artifact.
 */
package com.syvilia.sct.generator.core.artifacts;

import com.google.inject.ImplementedBy;

import java.util.List;

@ImplementedBy(GenArtifactConfigurations.class)
public interface IGenArtifactConfigurations {
  void configure(String name, String outputConfigName, Object artifact);

  List<GenArtifactConfiguration> getConfigurations();

  class GenArtifactConfiguration {
    private final String name;

    private final String outputName;

    private final Object artifact;

    private final boolean skip;

    public GenArtifactConfiguration(final String name, final String outputName, final Object artifact, final boolean skip) {
      this.name = name;
      this.outputName = outputName;
      this.artifact = artifact;
      this.skip = skip;
    }

    public String getName() {
      return this.name;
    }

    public String getOutputName() {
      return this.outputName;
    }

    public Object getArtifact() {
      return this.artifact;
    }

    public boolean getSkip() {
      return this.skip;
    }
  }
}
