/*
 * Stand-in for the host's generator metamodel, which no registry serves: builds its EPackage in code
 * and creates its objects, so that EcoreUtil copies them as the same Java types.
 */
package com.syvilia.sct.model.sgen;

import com.syvilia.base.base.BaseModel;
import com.syvilia.base.base.ModelObject;
import com.syvilia.base.base.ModelPackage;
import com.syvilia.base.types.TypesModel;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EcorePackage;

public class SGenModel extends ModelPackage implements SGenFactory {
  public static SGenModel get() {
    return (SGenModel) SGenFactory.eINSTANCE;
  }

  public final EClass FEATURE_TYPE_LIBRARY = type("FeatureTypeLibrary", FeatureTypeLibraryImpl::new, BaseModel.get().NAMED_ELEMENT);
  public final EClass FEATURE_TYPE = type("FeatureType", FeatureTypeImpl::new, BaseModel.get().NAMED_ELEMENT);
  public final EClass FEATURE_PARAMETER = type("FeatureParameter", FeatureParameterImpl::new, BaseModel.get().NAMED_ELEMENT);
  public final EClass FEATURE_PARAMETER_VALUE = type("FeatureParameterValue", FeatureParameterValueImpl::new);
  public final EClass FEATURE_CONFIGURATION = type("FeatureConfiguration", FeatureConfigurationImpl::new);
  public final EClass GENERATOR_ENTRY = type("GeneratorEntry", GeneratorEntryImpl::new);

  public SGenModel() {
    super("sgen", "http://syvilia.com/sct/sgen");
    reference(FEATURE_TYPE_LIBRARY, "types", FEATURE_TYPE, true, true);
    attribute(FEATURE_TYPE, "optional", EcorePackage.Literals.EBOOLEAN, false);
    reference(FEATURE_TYPE, "parameters", FEATURE_PARAMETER, true, true);
    attribute(FEATURE_PARAMETER, "optional", EcorePackage.Literals.EBOOLEAN, false);
    reference(FEATURE_PARAMETER, "parameterType", TypesModel.get().TYPE, false, false);
    reference(FEATURE_PARAMETER_VALUE, "parameter", FEATURE_PARAMETER, false, false);
    attribute(FEATURE_PARAMETER_VALUE, "value", EcorePackage.Literals.ESTRING, false);
    reference(FEATURE_CONFIGURATION, "type", FEATURE_TYPE, false, false);
    reference(FEATURE_CONFIGURATION, "parameterValues", FEATURE_PARAMETER_VALUE, true, true);
    reference(GENERATOR_ENTRY, "elementRef", EcorePackage.Literals.EOBJECT, false, false);
    reference(GENERATOR_ENTRY, "features", FEATURE_CONFIGURATION, true, true);
  }

  @Override
  public FeatureTypeLibrary createFeatureTypeLibrary() {
    return (FeatureTypeLibrary) create(FEATURE_TYPE_LIBRARY);
  }

  @Override
  public FeatureType createFeatureType() {
    return (FeatureType) create(FEATURE_TYPE);
  }

  @Override
  public FeatureParameter createFeatureParameter() {
    return (FeatureParameter) create(FEATURE_PARAMETER);
  }

  @Override
  public FeatureParameterValue createFeatureParameterValue() {
    return (FeatureParameterValue) create(FEATURE_PARAMETER_VALUE);
  }

  @Override
  public FeatureConfiguration createFeatureConfiguration() {
    return (FeatureConfiguration) create(FEATURE_CONFIGURATION);
  }

  @Override
  public GeneratorEntry createGeneratorEntry() {
    return (GeneratorEntry) create(GENERATOR_ENTRY);
  }

  static class FeatureTypeLibraryImpl extends ModelObject implements FeatureTypeLibrary {
  }

  static class FeatureTypeImpl extends ModelObject implements FeatureType {
  }

  static class FeatureParameterImpl extends ModelObject implements FeatureParameter {
  }

  static class FeatureParameterValueImpl extends ModelObject implements FeatureParameterValue {
  }

  static class FeatureConfigurationImpl extends ModelObject implements FeatureConfiguration {
  }

  static class GeneratorEntryImpl extends ModelObject implements GeneratorEntry {
  }
}
