/*
 * Stand-in for the host's named interface classes concept (no registry serves it); the generator
 * only binds and injects it.
 */
package com.syvilia.sct.generator.core.codemodel;

public class NamedInterfaceClasses {
}
