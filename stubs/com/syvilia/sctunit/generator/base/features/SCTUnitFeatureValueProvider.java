/*
 * Stand-in for the host's SCTUnit feature value provider (no registry serves it); nothing here
 * calls it.
 */
package com.syvilia.sctunit.generator.base.features;

public class SCTUnitFeatureValueProvider {
}
