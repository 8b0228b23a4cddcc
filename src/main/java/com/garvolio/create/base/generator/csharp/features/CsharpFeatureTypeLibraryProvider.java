/*
 * Defines the feature types a C# generator configuration may contain, as objects created through
 * the SGen factory. Each factory method builds a new feature type from its name, whether it is
 * optional, and its parameters. A subclass puts the ones it needs into the library that provide
 * returns. Every parameter built here takes a string.
 */
package com.garvolio.create.base.generator.csharp.features;

import com.syvilia.base.types.typesystem.GenericTypeSystem;
import com.syvilia.sct.model.sgen.FeatureParameter;
import com.syvilia.sct.model.sgen.FeatureType;
import com.syvilia.sct.model.sgen.FeatureTypeLibrary;
import com.syvilia.sct.model.sgen.SGenFactory;

import org.eclipse.xtext.xbase.lib.ObjectExtensions;
import org.eclipse.xtext.xbase.lib.Procedures;

/**
 * The feature types that C# generators share. A generator provides its library from them.
 */
public abstract class CsharpFeatureTypeLibraryProvider {
  /**
   * The feature names that configurations use. The factory methods set these names on the feature
   * types they build.
   */
  public static final String OUTLET = "Outlet";

  public static final String LICENSE_HEADER = "LicenseHeader";

  public static final String DEBUG = "Debug";

  public static final String FUNCTION_INLINING = "FunctionInlining";

  public static final String NAMING = "Naming";

  public static final String CSHARP_FEATURES = "CsharpFeatures";

  /**
   * Model objects are created through this factory, and types are looked up in this type system.
   * Both can be replaced in a subclass.
   */
  protected SGenFactory sgenFactory = SGenFactory.eINSTANCE;

  protected GenericTypeSystem typeSystem = GenericTypeSystem.INSTANCE;

  /**
   * Each call of a factory method below returns a new object, so a library can add it without
   * sharing it with another library.
   */
  public abstract FeatureTypeLibrary provide();

  /**
   * Where the files go: a folder of a project, and optionally another folder for library files.
   */
  public FeatureType outlet() {
    // Outlet is the only feature here that is not optional. Its project and folder are required,
    // while the library folder may be left out.
    return this.featureType(CsharpFeatureTypeLibraryProvider.OUTLET, false,
      this.parameter("targetProject", false), this.parameter("targetFolder", false), this.parameter("libraryTargetFolder", true));
  }

  public FeatureType licenseHeader() {
    // The license text is required once the feature is used.
    return this.featureType(CsharpFeatureTypeLibraryProvider.LICENSE_HEADER, true, this.parameter("licenseText", false));
  }

  public FeatureType debug() {
    // Debug, function inlining and the C# features take no parameters, so they are switches that
    // act by being present.
    return this.featureType(CsharpFeatureTypeLibraryProvider.DEBUG, true);
  }

  public FeatureType functionInlining() {
    return this.featureType(CsharpFeatureTypeLibraryProvider.FUNCTION_INLINING, true);
  }

  public FeatureType naming() {
    // The namespace parameter is optional even when the Naming feature is present.
    return this.featureType(CsharpFeatureTypeLibraryProvider.NAMING, true, this.parameter("namespace", true));
  }

  public FeatureType csharpFeatures() {
    return this.featureType(CsharpFeatureTypeLibraryProvider.CSHARP_FEATURES, true);
  }

  /**
   * Parameters are added in the order given. The varargs array may be empty, as it is for the
   * switch features.
   */
  protected FeatureType featureType(final String name, final boolean optional, final FeatureParameter... parameters) {
    final Procedures.Procedure1<FeatureType> _function = (FeatureType it) -> {
      it.setName(name);
      it.setOptional(optional);
      for (final FeatureParameter parameter : parameters) {
        it.getParameters().add(parameter);
      }
    };
    // The double arrow applies the procedure to the new feature type and returns that same object.
    return ObjectExtensions.<FeatureType>operator_doubleArrow(this.sgenFactory.createFeatureType(), _function);
  }

  /**
   * A parameter of type string.
   */
  protected FeatureParameter parameter(final String name, final boolean optional) {
    // Like featureType, fills in a newly created object and returns it.
    final Procedures.Procedure1<FeatureParameter> _function = (FeatureParameter it) -> {
      it.setName(name);
      it.setOptional(optional);
      it.setParameterType(this.typeSystem.getType(GenericTypeSystem.STRING));
    };
    return ObjectExtensions.<FeatureParameter>operator_doubleArrow(this.sgenFactory.createFeatureParameter(), _function);
  }
}
