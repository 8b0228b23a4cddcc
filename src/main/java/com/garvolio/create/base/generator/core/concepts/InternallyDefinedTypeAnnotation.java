package com.garvolio.create.base.generator.core.concepts;

import com.google.common.collect.Iterables;
import com.google.inject.Inject;
import com.syvilia.base.types.ComplexType;
import com.syvilia.base.types.Part;
import com.syvilia.base.types.TypeBuilder;

import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.IterableExtensions;

/**
 * Marks a part whose type is defined inside its owner: the owner is generic, and its super types
 * are its type arguments, which the marked part has.
 */
public class InternallyDefinedTypeAnnotation {
  public static final String INTERNALLY_DEFINED_TYPE_ANNOTATION = "__internally_defined_type__";

  @Inject
  @Extension
  protected TypeBuilder _typeBuilder;

  public Part _internallyDefinedType(final Part it) {
    return this._typeBuilder.<Part>_annotate(it, InternallyDefinedTypeAnnotation.INTERNALLY_DEFINED_TYPE_ANNOTATION);
  }

  public boolean hasInternallyDefinedType(final ComplexType it) {
    return IterableExtensions.<Part>exists(Iterables.<Part>filter(it.getFeatures(), Part.class), (Part part) -> {
      return Boolean.valueOf(part.getAnnotationOfType(InternallyDefinedTypeAnnotation.INTERNALLY_DEFINED_TYPE_ANNOTATION) != null);
    });
  }
}
