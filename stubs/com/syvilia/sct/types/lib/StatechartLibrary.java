/*
 * Stand-in for the host's statechart type library (no registry serves it): the interfaces that
 * statechart types implement, built once.
 */
package com.syvilia.sct.types.lib;

import com.google.common.collect.Iterables;
import com.syvilia.base.types.ComplexType;
import com.syvilia.base.types.TypeBuilder;

import java.util.Objects;

import org.eclipse.xtext.xbase.lib.IterableExtensions;

public class StatechartLibrary {
  public static final String STATEMACHINE_INTERFACE = "IStatemachine";

  public static final String CYCLE_BASED_INTERFACE = "ICycleBased";

  private static final com.syvilia.base.types.Package TYPES = StatechartLibrary.createTypesPackage();

  private static com.syvilia.base.types.Package createTypesPackage() {
    final TypeBuilder typeBuilder = new TypeBuilder();
    final com.syvilia.base.types.Package types = typeBuilder._package("sct.types");
    types.getMember().add(typeBuilder._complexType(StatechartLibrary.STATEMACHINE_INTERFACE));
    types.getMember().add(typeBuilder._complexType(StatechartLibrary.CYCLE_BASED_INTERFACE));
    return types;
  }

  public com.syvilia.base.types.Package getTypesPackage() {
    return StatechartLibrary.TYPES;
  }

  public ComplexType statemachineInterface() {
    return this.libraryType(StatechartLibrary.STATEMACHINE_INTERFACE);
  }

  public ComplexType cycleBasedInterface() {
    return this.libraryType(StatechartLibrary.CYCLE_BASED_INTERFACE);
  }

  protected ComplexType libraryType(final String name) {
    return IterableExtensions.<ComplexType>findFirst(Iterables.<ComplexType>filter(StatechartLibrary.TYPES.getMember(), ComplexType.class),
      (ComplexType it) -> Boolean.valueOf(Objects.equals(name, it.getName())));
  }
}
