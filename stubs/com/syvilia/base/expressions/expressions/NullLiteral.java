/*
 * Stand-in for the host's expressions model (no registry serves it):
 * the null literal.
 */
package com.syvilia.base.expressions.expressions;

public interface NullLiteral extends Literal {
}
