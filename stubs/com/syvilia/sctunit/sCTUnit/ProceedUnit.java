/*
 * Stand-in for the host's SCTUnit model (no registry serves it):
 * the unit of a proceed expression.
 */
package com.syvilia.sctunit.sCTUnit;

public enum ProceedUnit {
  CYCLES, SECOND, MILLISECOND, MICROSECOND, NANOSECOND
}
