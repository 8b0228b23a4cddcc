/*
 * Subclasses the base SCTUnit feature value provider without adding or overriding any members.
 */
package com.garvolio.create.sctunit.generator.csharp.features;

import com.syvilia.sctunit.generator.base.features.SCTUnitFeatureValueProvider;

public class CsharpSCTUnitFeatureValueProvider extends SCTUnitFeatureValueProvider {

}
