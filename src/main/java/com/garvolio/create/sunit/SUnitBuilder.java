/*
 * Creates SUnit model elements through the injected TypeBuilder: public test classes, public test
 * operations and packages, each tagged with the matching SUnitAnnotations name. The two build
 * orders differ: _testClass makes the class public first and annotates it afterward, while
 * _testMethod annotates the operation before making it public. _test and _ignore only add an
 * annotation to an operation that already exists, and return whatever _annotate returns. Every
 * method depends on _typeBuilder, which Guice must inject before any call.
 */
package com.garvolio.create.sunit;

import com.google.inject.Inject;
import com.syvilia.base.types.ComplexType;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.TypeBuilder;

import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.ObjectExtensions;
import org.eclipse.xtext.xbase.lib.Procedures;

@SuppressWarnings("all")
public class SUnitBuilder {
  /**
   * Injected by Guice, so it stays null on an instance created with new.
   */
  @Inject
  @Extension
  protected TypeBuilder _typeBuilder;
  
  public ComplexType _testClass(final String name) {
    ComplexType _xblockexpression = null;
    {
      ComplexType _complexType = this._typeBuilder._complexType(name);
      final ComplexType result = this._typeBuilder._public(_complexType);
      // The lambda ignores _annotate's return value; the double-arrow operator returns result
      // itself.
      final Procedures.Procedure1<ComplexType> _function = (ComplexType it) -> {
        this._typeBuilder._annotate(it, SUnitAnnotations.TEST_CLASS_ANNOTATION);
      };
      _xblockexpression = ObjectExtensions.<ComplexType>operator_doubleArrow(result, _function);
    }
    return _xblockexpression;
  }
  
  public Operation _testMethod(final String name) {
    Operation _xblockexpression = null;
    {
      Operation _op = this._typeBuilder._op(name);
      // The operation is tagged as a test first, and the object returned by _public becomes the
      // method's result.
      final Operation op = this._test(_op);
      _xblockexpression = this._typeBuilder._public(op);
    }
    return _xblockexpression;
  }
  
  public Operation _test(final Operation it) {
    return this._typeBuilder._annotate(it, SUnitAnnotations.TEST_ANNOTATION);
  }
  
  /**
   * Adds only the ignore marker, which SUnitAnnotations.isIgnoredTest checks for.
   */
  public Operation _ignore(final Operation it) {
    return this._typeBuilder._annotate(it, SUnitAnnotations.IGNORE_ANNOTATION);
  }
  
  public com.syvilia.base.types.Package _sunit(final String name) {
    com.syvilia.base.types.Package _xblockexpression = null;
    {
      // The package gets the SUNIT_ANNOTATION name, which SUnitAnnotations.isSUnit checks for.
      final com.syvilia.base.types.Package result = this._typeBuilder._package(name);
      final Procedures.Procedure1<com.syvilia.base.types.Package> _function = (com.syvilia.base.types.Package it) -> {
        this._typeBuilder._annotate(it, SUnitAnnotations.SUNIT_ANNOTATION);
      };
      _xblockexpression = ObjectExtensions.<com.syvilia.base.types.Package>operator_doubleArrow(result, _function);
    }
    return _xblockexpression;
  }
}
