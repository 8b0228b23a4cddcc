package com.garvolio.create.base.generator.csharp.codemodel;

import com.google.inject.Inject;
import com.syvilia.base.types.TypeBuilder;

import org.eclipse.xtext.xbase.lib.Extension;

/**
 * A package inside a compilation unit is a C# namespace.
 */
public class CsharpNamespace {
  @Inject
  @Extension
  protected TypeBuilder _typeBuilder;

  public com.syvilia.base.types.Package _namespace() {
    return this._typeBuilder._package();
  }
}
