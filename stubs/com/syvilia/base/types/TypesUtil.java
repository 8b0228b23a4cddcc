/*
 * Stand-in for the host's types utilities (no registry serves them).
 */
package com.syvilia.base.types;

import java.util.List;

public class TypesUtil {
  @SuppressWarnings("unchecked")
  public <T> T lastOrNull(final List<?> list) {
    if (list == null || list.isEmpty()) {
      return null;
    }
    return (T) list.get(list.size() - 1);
  }
}
