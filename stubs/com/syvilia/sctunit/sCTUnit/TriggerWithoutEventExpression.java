/*
 * Stand-in for the host's SCTUnit model (no registry serves it):
 * trigger without event.
 */
package com.syvilia.sctunit.sCTUnit;

import com.syvilia.base.types.Expression;

public interface TriggerWithoutEventExpression extends Expression {
}
