package com.garvolio.create.base.generator.core;

import com.google.common.collect.Iterators;
import com.google.inject.Inject;
import com.syvilia.base.types.Declaration;
import com.syvilia.base.types.Type;
import com.syvilia.base.types.adapter.OriginTracing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.IteratorExtensions;
import org.eclipse.xtext.xbase.lib.Procedures;

/**
 * A model to model transformation. transform builds the target with toTarget, then points every
 * reference to a source element that was transformed at its target element, and then lets
 * modifyTarget rewrite the target.
 */
@SuppressWarnings("all")
public abstract class Transformation<S extends Object, T extends Object> {
  @Inject
  @Extension
  protected OriginTracing _originTracing;

  protected T target;

  /**
   * Source elements mapped to the target elements that take their place.
   */
  private final Map<EObject, EObject> transformed = new HashMap<EObject, EObject>();

  /**
   * The target roots whose references are redirected along with the target.
   */
  private final List<EObject> targetRoots = new ArrayList<EObject>();

  public T transform(final S source) {
    this.target = this.toTarget(source);
    this.redirectReferences();
    this.modifyTarget(this.target);
    return this.target;
  }

  protected abstract T toTarget(final S source);

  protected void modifyTarget(final T target) {
  }

  /**
   * A plain copy, without traces.
   */
  public <X extends EObject> X copy(final X it) {
    return EcoreUtil.<X>copy(it);
  }

  /**
   * A copy whose every element traces the element it was copied from.
   */
  public <D extends Declaration> D createCopy(final D it) {
    final EcoreUtil.Copier copier = new EcoreUtil.Copier();
    final EObject result = copier.copy(it);
    copier.copyReferences();
    copier.forEach((EObject original, EObject copy) -> {
      this._originTracing.traceOrigin(copy, original);
    });
    return ((D) result);
  }

  /**
   * Traces the target to the source; references to the source are redirected to the target.
   */
  public <TT extends EObject, SS extends EObject> TT transformedFrom(final TT target, final SS source) {
    this._originTracing.traceOrigin(target, source);
    this.transformed.put(source, target);
    return target;
  }

  /**
   * Every element of the target tree that traces an element of the source tree takes that
   * element's place.
   */
  public <TT extends EObject, SS extends EObject> TT transformedRootFrom(final TT targetRoot, final SS sourceRoot) {
    this.targetRoots.add(targetRoot);
    final Procedures.Procedure1<EObject> _function = (EObject element) -> {
      for (final EObject origin : this._originTracing.getOriginTraces(element)) {
        if (((origin == sourceRoot) || EcoreUtil.isAncestor(sourceRoot, origin))) {
          this.transformed.put(origin, element);
        }
      }
    };
    _function.apply(targetRoot);
    IteratorExtensions.<EObject>forEach(targetRoot.eAllContents(), _function);
    return targetRoot;
  }

  /**
   * Every type that an element inside the package refers to and that lies outside it. A type
   * specifier without type contributes null.
   */
  public Iterable<Type> referencedTypes(final com.syvilia.base.types.Package it) {
    final Set<Type> types = new LinkedHashSet<Type>();
    final Procedures.Procedure1<EObject> _function = (EObject element) -> {
      for (final EReference reference : element.eClass().getEAllReferences()) {
        if ((!reference.isContainment()) && (!reference.isContainer())) {
          for (final Object value : this.values(element, reference)) {
            if ((value == null) || ((value instanceof Type) && (!EcoreUtil.isAncestor(it, ((EObject) value))))) {
              types.add(((Type) value));
            }
          }
        }
      }
    };
    IteratorExtensions.<EObject>forEach(it.eAllContents(), _function);
    return types;
  }

  public <X extends Object> void ifPresent(final X value, final Procedures.Procedure1<? super X> procedure) {
    if ((value != null)) {
      procedure.apply(value);
    }
  }

  protected void redirectReferences() {
    final List<EObject> roots = new ArrayList<EObject>(this.targetRoots);
    if ((this.target instanceof EObject)) {
      roots.add(((EObject) this.target));
    }
    for (final EObject root : roots) {
      this.redirectReferences(root);
      IteratorExtensions.<EObject>forEach(root.eAllContents(), (EObject element) -> {
        this.redirectReferences(element);
      });
    }
  }

  protected void redirectReferences(final EObject element) {
    for (final EReference reference : element.eClass().getEAllReferences()) {
      if ((((!reference.isContainment()) && (!reference.isContainer())) && reference.isChangeable())) {
        if (reference.isMany()) {
          final EList<EObject> values = ((EList<EObject>) element.eGet(reference));
          for (int i = 0; (i < values.size()); i++) {
            final EObject replacement = this.transformed.get(values.get(i));
            if (((replacement != null) && (!values.contains(replacement)))) {
              values.set(i, replacement);
            }
          }
        } else {
          final EObject replacement = this.transformed.get(element.eGet(reference));
          if ((replacement != null)) {
            element.eSet(reference, replacement);
          }
        }
      }
    }
  }

  private List<?> values(final EObject element, final EReference reference) {
    final Object value = element.eGet(reference);
    if (reference.isMany()) {
      return ((List<?>) value);
    }
    final List<Object> single = new ArrayList<Object>();
    single.add(value);
    return single;
  }
}
