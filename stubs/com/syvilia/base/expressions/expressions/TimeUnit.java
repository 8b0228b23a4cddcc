/*
 * Stand-in for the host's expressions model (no registry serves it):
 * the unit of a time trigger.
 */
package com.syvilia.base.expressions.expressions;

public enum TimeUnit {
  SECOND, MILLISECOND, MICROSECOND, NANOSECOND
}
