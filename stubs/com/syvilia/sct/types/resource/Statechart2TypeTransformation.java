/*
 * Stand-in for the host's statechart types resource (no registry serves it): describes a statechart
 * as a type. The package it builds holds the statechart type, with the declarations of the
 * statechart's interfaces and its API operations, and the enumeration of its states.
 */
package com.syvilia.sct.types.resource;

import com.google.common.collect.Iterators;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.syvilia.base.types.ComplexType;
import com.syvilia.base.types.Declaration;
import com.syvilia.base.types.EnumerationType;
import com.syvilia.base.types.Enumerator;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.Part;
import com.syvilia.base.types.Property;
import com.syvilia.base.types.TypeBuilder;
import com.syvilia.base.types.TypesFactory;
import com.syvilia.base.types.adapter.OriginTracing;
import com.syvilia.sct.model.sgraph.RegularState;
import com.syvilia.sct.model.sgraph.Scope;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.sgraph.util.StatechartUtil;
import com.syvilia.sct.model.stext.concepts.StatechartAnnotations;
import com.syvilia.sct.types.lib.StatechartLibrary;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.IteratorExtensions;
import org.eclipse.xtext.xbase.lib.StringExtensions;

@Singleton
public class Statechart2TypeTransformation {
  public static final String CHILD_STATECHART_ANNOTATION = "__child_statechart__";

  @Inject
  @Extension
  protected TypeBuilder _typeBuilder;

  @Inject
  @Extension
  protected OriginTracing _originTracing;

  @Inject
  protected StatechartLibrary statechartLibrary;

  @Inject
  protected StatechartAnnotations statechartAnnotations;

  private final Map<Statechart, ComplexType> statechartTypes = new HashMap<>();

  private final Map<Statechart, EnumerationType> stateEnumTypes = new HashMap<>();

  /**
   * Runs once per statechart; later calls keep the description made first.
   */
  public void createTypeDescription(final Statechart statechart) {
    if (this.statechartTypes.containsKey(statechart)) {
      return;
    }
    final ComplexType type = this._originTracing.traceOrigin(this._typeBuilder._complexType(statechart.getName()), statechart);
    type.getSuperTypes().add(this._typeBuilder._typeSpecifier(this.statechartLibrary.statemachineInterface()));
    if (this.statechartAnnotations.isCycleBased(statechart)) {
      type.getSuperTypes().add(this._typeBuilder._typeSpecifier(this.statechartLibrary.cycleBasedInterface()));
    }
    final EnumerationType stateEnum = this.defineStateEnumType(statechart);
    final EcoreUtil.Copier copier = new EcoreUtil.Copier();
    for (final Scope scope : statechart.getScopes()) {
      if (scope.getName() == null) {
        type.getFeatures().addAll(copier.copyAll(scope.getDeclarations()));
      } else {
        final ComplexType iface = this._originTracing.traceOrigin(this._typeBuilder._complexType(StringExtensions.toFirstUpper(scope.getName())), scope);
        iface.getFeatures().addAll(copier.copyAll(scope.getDeclarations()));
        type.getFeatures().add(iface);
        type.getFeatures().add(this._originTracing.traceOrigin(this._typeBuilder._variable(scope.getName(), iface), scope));
      }
    }
    copier.copyReferences();
    copier.forEach((EObject original, EObject copy) -> this._originTracing.traceOrigin(copy, original));
    type.getFeatures().add(this._typeBuilder._op("enter"));
    type.getFeatures().add(this._typeBuilder._op("exit"));
    type.getFeatures().add(this._typeBuilder._op("isActive", this._typeBuilder._boolean()));
    type.getFeatures().add(this._typeBuilder._op("isFinal", this._typeBuilder._boolean()));
    type.getFeatures().add(this._typeBuilder._op("triggerWithoutEvent"));
    final Operation isStateActive = this._typeBuilder._op("isStateActive", this._typeBuilder._boolean());
    this._typeBuilder._param(isStateActive, "state", this._typeBuilder._typeSpecifier(stateEnum));
    type.getFeatures().add(isStateActive);
    final com.syvilia.base.types.Package typesPackage = this._typeBuilder._package(statechart.getNamespace());
    typesPackage.getMember().add(type);
    typesPackage.getMember().add(stateEnum);
    this.statechartTypes.put(statechart, type);
    this.stateEnumTypes.put(statechart, stateEnum);
  }

  protected EnumerationType defineStateEnumType(final Statechart statechart) {
    final EnumerationType stateEnum = TypesFactory.eINSTANCE.createEnumerationType();
    stateEnum.setName(statechart.getName() + "States");
    IteratorExtensions.<RegularState>forEach(Iterators.<RegularState>filter(statechart.eAllContents(), RegularState.class), (RegularState state) -> {
      final Enumerator enumerator = TypesFactory.eINSTANCE.createEnumerator();
      enumerator.setName(StatechartUtil.qualifiedStateName(state));
      stateEnum.getEnumerator().add(this._originTracing.traceOrigin(enumerator, state));
    });
    return stateEnum;
  }

  public ComplexType statechartType(final Statechart statechart) {
    return this.statechartTypes.get(statechart);
  }

  public EnumerationType stateEnumType(final Statechart statechart) {
    return this.stateEnumTypes.get(statechart);
  }

  /**
   * A complex type, other than an enumeration, made from a statechart, or a copy of one.
   */
  public boolean isStatechartType(final Declaration it) {
    return it instanceof ComplexType && !(it instanceof EnumerationType)
      && this._originTracing.originSource(it) instanceof Statechart;
  }

  /**
   * A type made from a named interface of a statechart, or a copy of one.
   */
  public boolean isNamedIface(final EObject it) {
    return it instanceof ComplexType && this._originTracing.originSource(it) instanceof Scope;
  }

  public boolean isInNamedIface(final Property it) {
    return this.isNamedIface(it.eContainer());
  }

  public boolean isChildStatechart(final Part it) {
    return it.getAnnotationOfType(Statechart2TypeTransformation.CHILD_STATECHART_ANNOTATION) != null;
  }

  /**
   * The innermost statechart type around the declaration, or null.
   */
  public ComplexType getContainingStatechartType(final Property it) {
    for (EObject container = it.eContainer(); container != null; container = container.eContainer()) {
      if (container instanceof Declaration && this.isStatechartType((Declaration) container)) {
        return (ComplexType) container;
      }
    }
    return null;
  }
}
