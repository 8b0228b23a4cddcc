/*
 * Empty subclass of the core feature type library executable extension factory, so every behavior
 * is inherited.
 */
package com.garvolio.create.sctunit.generator.csharp.features;

import com.syvilia.sct.generator.core.library.impl.CoreFeatureTypeLibraryExecutableExtensionFactory;

public class CsharpSGenFeatureTypeLibraryExecutableExtensionFactory
		extends CoreFeatureTypeLibraryExecutableExtensionFactory {

}
