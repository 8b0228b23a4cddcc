package com.garvolio.create.base.generator.csharp.codepattern;

import com.google.inject.Inject;
import com.garvolio.create.base.generator.core.GeneratorAssignment;
import com.syvilia.base.types.ComplexType;
import com.syvilia.base.types.Declaration;

import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.xbase.lib.Extension;

/**
 * The body of a type: the definitions of its features that have a generator, in order. Features
 * without one are defined elsewhere, such as in the statemachine or the mocking library.
 */
public class ContainedCode {
  @Inject
  @Extension
  protected GeneratorAssignment _generatorAssignment;

  public CharSequence containedCode(final ComplexType it) {
    StringConcatenation _builder = new StringConcatenation();
    for (final Declaration feature : it.getFeatures()) {
      boolean _hasDefinitionCode = this._generatorAssignment.hasDefinitionCode(feature);
      if (_hasDefinitionCode) {
        _builder.append(this._generatorAssignment.definitionCode(feature));
        _builder.newLineIfNotEmpty();
      }
    }
    return _builder;
  }
}
