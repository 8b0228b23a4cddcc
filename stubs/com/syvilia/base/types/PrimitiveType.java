/*
 * Stand-in for the host's types model (no registry serves it):
 * a primitive type of the type system.
 */
package com.syvilia.base.types;

public interface PrimitiveType extends Type {
}
