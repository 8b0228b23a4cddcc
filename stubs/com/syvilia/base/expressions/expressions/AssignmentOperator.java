/*
 * Stand-in for the host's expressions model (no registry serves it):
 * the operator of an assignment.
 */
package com.syvilia.base.expressions.expressions;

public enum AssignmentOperator {
  ASSIGN, ADD_ASSIGN
}
