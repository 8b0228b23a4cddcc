/*
 * Stand-in for the host's types model (no registry serves it):
 * a literal of an enumeration.
 */
package com.syvilia.base.types;

public interface Enumerator extends Declaration {
}
