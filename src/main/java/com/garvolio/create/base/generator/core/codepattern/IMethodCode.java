package com.garvolio.create.base.generator.core.codepattern;

import com.syvilia.base.types.Operation;

/**
 * Code pattern for the definition of a method.
 */
public interface IMethodCode {
  CharSequence methodDefinitionCode(final Operation it);
}
