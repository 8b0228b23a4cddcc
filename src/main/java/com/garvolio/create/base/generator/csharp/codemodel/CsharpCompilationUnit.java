package com.garvolio.create.base.generator.csharp.codemodel;

import com.google.inject.Inject;
import com.syvilia.base.types.TypeBuilder;

import org.eclipse.xtext.xbase.lib.Extension;

/**
 * A compilation unit is a package that becomes one C# file: its imports are the usings, its
 * members the namespaces and classes of the file.
 */
public class CsharpCompilationUnit {
  public static final String COMPILATION_UNIT_ANNOTATION = "__compilation_unit__";

  @Inject
  @Extension
  protected TypeBuilder _typeBuilder;

  public com.syvilia.base.types.Package _compilationUnit() {
    return this._typeBuilder.<com.syvilia.base.types.Package>_annotate(this._typeBuilder._package(), CsharpCompilationUnit.COMPILATION_UNIT_ANNOTATION);
  }

  public boolean isCompilationUnit(final com.syvilia.base.types.Package it) {
    return (it.getAnnotationOfType(CsharpCompilationUnit.COMPILATION_UNIT_ANNOTATION) != null);
  }
}
