/*
 * Stand-in for the host's SCTUnit model (no registry serves it):
 * is_active.
 */
package com.syvilia.sctunit.sCTUnit;

import com.syvilia.base.types.Expression;

public interface StatechartActiveExpression extends Expression {
}
