package com.garvolio.create.base.generator.core.codepattern;

import com.syvilia.base.types.Property;

/**
 * Code pattern for the declaration of a variable or part.
 */
public interface IVariableCode {
  CharSequence variableDeclarationCode(final Property it);
}
