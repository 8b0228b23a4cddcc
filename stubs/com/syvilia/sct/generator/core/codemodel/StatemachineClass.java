/*
 * Stand-in for the host's statemachine class concept (no registry serves it); the generator only
 * injects it.
 */
package com.syvilia.sct.generator.core.codemodel;

public class StatemachineClass {
}
