/*
 * Stand-in for the host's types model (no registry serves it):
 * the direction of an event.
 */
package com.syvilia.base.types;

public enum Direction {
  LOCAL, IN, OUT
}
