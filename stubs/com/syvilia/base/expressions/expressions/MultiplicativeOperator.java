/*
 * Stand-in for the host's expressions model (no registry serves it):
 * the operator of a multiplication or division.
 */
package com.syvilia.base.expressions.expressions;

public enum MultiplicativeOperator {
  MUL, DIV
}
