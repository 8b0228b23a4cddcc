/*
 * Reuses the base SCTUnit genmodel entries unchanged through an empty subclass.
 */
package com.garvolio.create.sctunit.generator.csharp.features;

import com.syvilia.sctunit.generator.base.SCTUnitGenmodelEntries;

public class CsharpSCTUnitGenmodelEntries extends SCTUnitGenmodelEntries {

}
