/*
 * Stand-in for the host's statechart annotations (no registry serves them).
 */
package com.syvilia.sct.model.stext.concepts;

import com.syvilia.base.expressions.expressions.IntLiteral;
import com.syvilia.base.expressions.expressions.PrimitiveValueExpression;
import com.syvilia.base.types.AnnotatableElement;
import com.syvilia.base.types.Annotation;
import com.syvilia.sct.model.sgraph.Statechart;

import org.eclipse.emf.ecore.EObject;

public class StatechartAnnotations {
  public static final String CYCLE_BASED_ANNOTATION = "CycleBased";

  public boolean isCycleBased(final Statechart it) {
    return it.getAnnotationOfType(StatechartAnnotations.CYCLE_BASED_ANNOTATION) != null;
  }

  /**
   * The period of the element's CycleBased annotation: its argument, an integer literal.
   */
  public long getCyclePeriod(final EObject it) {
    final Annotation annotation = ((AnnotatableElement) it).getAnnotationOfType(StatechartAnnotations.CYCLE_BASED_ANNOTATION);
    final PrimitiveValueExpression period = (PrimitiveValueExpression) annotation.getArguments().get(0);
    return ((IntLiteral) period.getValue()).getValue();
  }
}
