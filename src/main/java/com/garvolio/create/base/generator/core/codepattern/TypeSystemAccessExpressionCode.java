package com.garvolio.create.base.generator.core.codepattern;

import com.google.inject.Inject;
import com.garvolio.create.base.generator.core.types.ICodegenTypeSystemAccess;
import com.syvilia.base.types.Expression;

import org.eclipse.xtext.xbase.lib.Extension;

/**
 * Code pattern for expressions, which names types through the target language's type system.
 */
public abstract class TypeSystemAccessExpressionCode {
  @Inject
  @Extension
  protected ICodegenTypeSystemAccess _iCodegenTypeSystemAccess;

  /**
   * The expression as it stands inside another one.
   */
  public abstract String code(final Expression it);

  /**
   * The expression as a statement of a body.
   */
  public abstract CharSequence statement(final Expression it);
}
