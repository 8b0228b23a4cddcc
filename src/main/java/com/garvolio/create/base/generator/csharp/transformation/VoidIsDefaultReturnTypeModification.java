/*
 * Gives every operation in a package that has no type specifier one that names void. Operations
 * that already declare a return type keep it.
 */
package com.garvolio.create.base.generator.csharp.transformation;

import com.google.common.collect.Iterators;
import com.google.inject.Inject;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.TypeBuilder;

import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.IteratorExtensions;

/**
 * Operations without a return type return void.
 */
public class VoidIsDefaultReturnTypeModification {
  @Inject
  @Extension
  protected TypeBuilder _typeBuilder;

  public void useVoidAsDefaultReturnType(final com.syvilia.base.types.Package it) {
    // eAllContents reaches operations at any depth, including those in nested types.
    IteratorExtensions.<Operation>forEach(IteratorExtensions.<Operation>filter(Iterators.<Operation>filter(it.eAllContents(), Operation.class), (Operation op) -> {
      return Boolean.valueOf((op.getTypeSpecifier() == null));
    }), (Operation op) -> {
      // Each operation gets its own new type specifier, because a contained model object can
      // belong to only one operation.
      op.setTypeSpecifier(this._typeBuilder._typeSpecifier(this._typeBuilder._void()));
    });
  }
}
