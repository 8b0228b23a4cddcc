package com.garvolio.create.base.generator.core.types;

/**
 * The text of a value in the target language: a literal of the expressions model, or a type.
 */
public interface Literals {
  String asLiteral(final Object it);
}
