/*
 * Builds the C# statemachine library lazily by transforming the statechart library's types package
 * with Slang2CsharpTransformation, and caches the result. cycleBasedStatemachineInterface searches
 * that cached package for the type that origin tracing links back to the library's cycle-based
 * interface.
 */
package com.garvolio.create.base.generator.csharp.codemodel;

import com.google.common.collect.Iterators;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.garvolio.create.base.generator.csharp.transformation.Slang2CsharpTransformation;
import com.syvilia.base.types.ComplexType;
import com.syvilia.base.types.adapter.OriginTracing;
import com.syvilia.sct.types.lib.StatechartLibrary;

import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.IteratorExtensions;

/**
 * The C# statemachine library: the C# counterpart of the statechart type library, made once.
 */
@Singleton
public class CsharpStatemachineLibrary {
  @Inject
  @Extension
  protected OriginTracing _originTracing;

  @Inject
  protected StatechartLibrary statechartLibrary;

  @Inject
  protected Slang2CsharpTransformation slang2Csharp;

  /**
   * Null until the first statemachineLibrary call, then reused, so the transformation runs once
   * per instance.
   */
  private com.syvilia.base.types.Package statemachineLibrary;

  public com.syvilia.base.types.Package statemachineLibrary() {
    if ((this.statemachineLibrary == null)) {
      // The cast relies on the transformation returning a Package when given a package.
      this.statemachineLibrary = ((com.syvilia.base.types.Package) this.slang2Csharp.transform(this.statechartLibrary.getTypesPackage()));
    }
    return this.statemachineLibrary;
  }

  public ComplexType cycleBasedStatemachineInterface() {
    // Scans all contents in tree order on every call and compares origins by identity. It returns
    // the first match, or null if no type traces back to the cycle-based interface.
    return IteratorExtensions.<ComplexType>findFirst(Iterators.<ComplexType>filter(this.statemachineLibrary().eAllContents(), ComplexType.class), (ComplexType it) -> {
      return Boolean.valueOf((this._originTracing.origin(it) == this.statechartLibrary.cycleBasedInterface()));
    });
  }
}
