/*
 * Stand-in for the host's types model (no registry serves it):
 * a parameter of an operation or lambda.
 */
package com.syvilia.base.types;

public interface Parameter extends TypedDeclaration {
}
