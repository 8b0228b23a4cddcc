/*
 * Builds the feature type library for the SCTUnit C# generator by creating a fresh library and
 * filling it with feature types in a fixed order. Only the OutEventAPI type is defined in this
 * class; the other feature types, and the sgenFactory and typeSystem fields, come from the C#
 * feature type library superclass. The Xtend double-arrow operator is used throughout to configure
 * a new object in a lambda and hand that same object back.
 */
package com.garvolio.create.sctunit.generator.csharp.features;

import com.garvolio.create.base.generator.csharp.features.CsharpFeatureTypeLibraryProvider;
import com.syvilia.sct.model.sgen.FeatureParameter;
import com.syvilia.sct.model.sgen.FeatureType;
import com.syvilia.sct.model.sgen.FeatureTypeLibrary;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xtext.xbase.lib.ObjectExtensions;

public class CsharpSGenFeatureTypeLibraryProvider extends CsharpFeatureTypeLibraryProvider {

	@Override
	public FeatureTypeLibrary provide() {
		FeatureTypeLibrary library = sgenFactory.createFeatureTypeLibrary();
		// operator_doubleArrow runs the lambda on the new library and returns that library, so the
		// caller gets the configured instance.
		return ObjectExtensions.operator_doubleArrow(library, (it) -> {
			it.setName("SCTUnit C# Generator");
			// Feature types are appended in this order, and the list keeps it.
			it.getTypes().add(outlet());
			it.getTypes().add(licenseHeader());
			it.getTypes().add(debug());
			it.getTypes().add(functionInlining());
			it.getTypes().add(outEventAPI());
			it.getTypes().add(naming());
			it.getTypes().add(csharpFeatures());
		});
	}

	/**
	 * Optional feature with an optional boolean "getters" parameter.
	 */
	public FeatureType outEventAPI() {
		FeatureType _createFeatureType = sgenFactory.createFeatureType();
		return ObjectExtensions.operator_doubleArrow(_createFeatureType, (it) -> {
			it.setName("OutEventAPI");
			it.setOptional(true);
			EList<FeatureParameter> _parameters = it.getParameters();
			FeatureParameter _createFeatureParameter = sgenFactory.createFeatureParameter();
			FeatureParameter _doubleArrow = ObjectExtensions.operator_doubleArrow(_createFeatureParameter, (it2) -> {
				it2.setName("getters");
				it2.setOptional(true);
				// The parameter type is looked up by the name "boolean" in the type system each
				// time this feature type is built.
				it2.setParameterType(typeSystem.getType("boolean"));
			});
			// The parameter is added only after its own lambda has set its name, optional flag and
			// type.
			_parameters.add(_doubleArrow);
		});
	}
}
