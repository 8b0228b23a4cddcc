/*
 * Stand-in for the host's base metamodel, which no registry serves: builds its EPackage in code
 * and creates its objects, so that EcoreUtil copies them as the same Java types.
 */
package com.syvilia.base.base;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EcorePackage;

public class BaseModel extends ModelPackage {
  public static final BaseModel INSTANCE = new BaseModel();

  public static BaseModel get() {
    return INSTANCE;
  }

  public final EClass NAMED_ELEMENT = type("NamedElement", null);

  public BaseModel() {
    super("base", "http://syvilia.com/base/base");
    attribute(NAMED_ELEMENT, "name", EcorePackage.Literals.ESTRING, false);
  }
}
