/*
 * Stand-in for the host's type system (no registry serves it): the primitive types, one instance
 * each, looked up by name.
 */
package com.syvilia.base.types.typesystem;

import com.syvilia.base.types.PrimitiveType;
import com.syvilia.base.types.Type;
import com.syvilia.base.types.TypesFactory;

import java.util.HashMap;
import java.util.Map;

public class GenericTypeSystem {
  public static final String BOOLEAN = "boolean";

  public static final String INTEGER = "integer";

  public static final String REAL = "real";

  public static final String STRING = "string";

  public static final String VOID = "void";

  public static final String ANY = "any";

  public static final GenericTypeSystem INSTANCE = new GenericTypeSystem();

  private final Map<String, Type> types = new HashMap<>();

  private GenericTypeSystem() {
    for (final String name : new String[] { BOOLEAN, INTEGER, REAL, STRING, VOID, ANY }) {
      final PrimitiveType type = TypesFactory.eINSTANCE.createPrimitiveType();
      type.setName(name);
      this.types.put(name, type);
    }
  }

  public Type getType(final String name) {
    return this.types.get(name);
  }
}
