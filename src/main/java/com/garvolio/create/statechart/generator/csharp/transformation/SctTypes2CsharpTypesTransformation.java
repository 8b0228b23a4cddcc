package com.garvolio.create.statechart.generator.csharp.transformation;

import com.google.common.collect.Iterators;
import com.google.inject.Inject;
import com.syvilia.base.expressions.expressions.ElementReferenceExpression;
import com.syvilia.base.types.ComplexType;
import com.syvilia.base.types.Enumerator;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.adapter.OriginTracing;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.IteratorExtensions;

/**
 * Moves the statechart types used by a test class's methods to the C# types of that class.
 */
public class SctTypes2CsharpTypesTransformation {
  @Inject
  @Extension
  protected OriginTracing _originTracing;

  /**
   * A reference in the method to an enumerator outside the test class, such as a state of the
   * statechart type, is pointed at the enumerator of the test class that stands for the same
   * state, so that it is written through the class's own state enumeration.
   */
  public Operation substitueStateEnumMethodMember(final Operation it, final ComplexType testClass) {
    final List<Enumerator> classEnumerators = IteratorExtensions.<Enumerator>toList(Iterators.<Enumerator>filter(testClass.eAllContents(), Enumerator.class));
    IteratorExtensions.<ElementReferenceExpression>forEach(Iterators.<ElementReferenceExpression>filter(it.eAllContents(), ElementReferenceExpression.class), (ElementReferenceExpression ref) -> {
      final EObject reference = ref.getReference();
      if (((reference instanceof Enumerator) && (!EcoreUtil.isAncestor(testClass, reference)))) {
        final EObject source = this._originTracing.originSource(reference);
        final Enumerator enumerator = IterableExtensions.<Enumerator>findFirst(classEnumerators, (Enumerator e) -> {
          return Boolean.valueOf((this._originTracing.originSource(e) == source));
        });
        if ((enumerator != null)) {
          ref.setReference(enumerator);
        }
      }
    });
    return it;
  }
}
