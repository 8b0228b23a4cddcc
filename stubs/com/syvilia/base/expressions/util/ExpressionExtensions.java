/*
 * Stand-in for the host's expression extensions (no registry serves them).
 */
package com.syvilia.base.expressions.util;

import com.syvilia.base.expressions.expressions.ElementReferenceExpression;
import com.syvilia.base.expressions.expressions.FeatureCall;
import com.syvilia.base.types.Expression;

import org.eclipse.emf.ecore.EObject;

public class ExpressionExtensions {
  /**
   * The feature of a feature call or the element of a reference; null for any other expression.
   */
  public EObject featureOrReference(final Expression it) {
    if (it instanceof FeatureCall) {
      return ((FeatureCall) it).getFeature();
    }
    if (it instanceof ElementReferenceExpression) {
      return ((ElementReferenceExpression) it).getReference();
    }
    return null;
  }
}
