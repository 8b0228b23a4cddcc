/*
 * Stand-in for the host's generator factory, which no registry serves.
 */
package com.syvilia.sct.model.sgen;

import org.eclipse.emf.ecore.EFactory;

public interface SGenFactory extends EFactory {
  SGenFactory eINSTANCE = new SGenModel();

  FeatureTypeLibrary createFeatureTypeLibrary();

  FeatureType createFeatureType();

  FeatureParameter createFeatureParameter();

  FeatureParameterValue createFeatureParameterValue();

  FeatureConfiguration createFeatureConfiguration();

  GeneratorEntry createGeneratorEntry();
}
