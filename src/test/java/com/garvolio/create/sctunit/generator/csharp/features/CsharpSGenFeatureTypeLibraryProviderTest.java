/*
 * Checks the feature type library that the C# SCTUnit generator offers. The test obtains the
 * provider from the executable extension factory by class name, then checks the library name, the
 * seven feature types in order, and the parameters and optionality of Outlet and OutEventAPI.
 */
package com.garvolio.create.sctunit.generator.csharp.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvilia.base.base.NamedElement;
import com.syvilia.sct.model.sgen.FeatureParameter;
import com.syvilia.sct.model.sgen.FeatureType;
import com.syvilia.sct.model.sgen.FeatureTypeLibrary;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

public class CsharpSGenFeatureTypeLibraryProviderTest {
  @Test
  public void providesTheFeatureTypesOfTheGenerator() throws Exception {
    final Object provider = new CsharpSGenFeatureTypeLibraryExecutableExtensionFactory().create(CsharpSGenFeatureTypeLibraryProvider.class.getName());
    final FeatureTypeLibrary library = ((CsharpSGenFeatureTypeLibraryProvider) provider).provide();
    assertEquals("SCTUnit C# Generator", library.getName());
    assertEquals(List.of("Outlet", "LicenseHeader", "Debug", "FunctionInlining", "OutEventAPI", "Naming", "CsharpFeatures"), names(library.getTypes()));

    final FeatureType outlet = library.getTypes().get(0);
    assertFalse(outlet.isOptional());
    assertEquals(List.of("targetProject", "targetFolder", "libraryTargetFolder"), names(outlet.getParameters()));
    // Only index 2, libraryTargetFolder, is checked as optional; the optionality of targetProject
    // and targetFolder is not asserted.
    assertTrue(outlet.getParameters().get(2).isOptional());

    final FeatureType outEventAPI = library.getTypes().get(4);
    assertTrue(outEventAPI.isOptional());
    final FeatureParameter getters = outEventAPI.getParameters().get(0);
    assertEquals(List.of("getters"), names(outEventAPI.getParameters()));
    assertTrue(getters.isOptional());
    assertEquals("boolean", getters.getParameterType().getName());
  }

  private static List<String> names(final List<? extends NamedElement> elements) {
    return elements.stream().map(NamedElement::getName).collect(Collectors.toList());
  }
}
