/*
 * Stand-in for the host's SCTUnit model (no registry serves it):
 * enter.
 */
package com.syvilia.sctunit.sCTUnit;

import com.syvilia.base.types.Expression;

public interface EnterExpression extends Expression {
}
