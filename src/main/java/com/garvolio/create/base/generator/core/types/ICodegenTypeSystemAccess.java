package com.garvolio.create.base.generator.core.types;

import com.syvilia.base.types.Type;

/**
 * The name of a type in the target language.
 */
public interface ICodegenTypeSystemAccess {
  String getTargetLanguageTypeName(final Type it);
}
