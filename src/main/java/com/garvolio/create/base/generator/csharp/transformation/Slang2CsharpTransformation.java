package com.garvolio.create.base.generator.csharp.transformation;

import com.google.inject.Inject;
import com.garvolio.create.base.generator.core.Transformation;
import com.garvolio.create.base.generator.csharp.codemodel.CsharpNaming;
import com.syvilia.base.types.Declaration;

import org.eclipse.xtext.xbase.lib.Extension;

/**
 * The C# counterpart of a declaration of the statechart types: a copy whose every element traces
 * its original, with C# names.
 */
public class Slang2CsharpTransformation extends Transformation<Declaration, Declaration> {
  @Inject
  @Extension
  protected CsharpNaming _csharpNaming;

  @Override
  protected Declaration toTarget(final Declaration it) {
    return this.<Declaration>createCopy(it);
  }

  @Override
  protected void modifyTarget(final Declaration it) {
    if ((it instanceof com.syvilia.base.types.Package)) {
      this._csharpNaming.applyCsharpNamingConventions(((com.syvilia.base.types.Package) it));
    }
  }
}
