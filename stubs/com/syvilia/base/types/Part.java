/*
 * Stand-in for the host's types model (no registry serves it):
 * a property that holds an object of its type.
 */
package com.syvilia.base.types;

public interface Part extends Property {
}
