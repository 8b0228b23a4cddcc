/*
 * Stand-in for the host's SCTUnit model (no registry serves it):
 * exit.
 */
package com.syvilia.sctunit.sCTUnit;

import com.syvilia.base.types.Expression;

public interface ExitExpression extends Expression {
}
