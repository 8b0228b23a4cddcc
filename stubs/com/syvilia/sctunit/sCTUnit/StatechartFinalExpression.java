/*
 * Stand-in for the host's SCTUnit model (no registry serves it):
 * is_final.
 */
package com.syvilia.sctunit.sCTUnit;

import com.syvilia.base.types.Expression;

public interface StatechartFinalExpression extends Expression {
}
