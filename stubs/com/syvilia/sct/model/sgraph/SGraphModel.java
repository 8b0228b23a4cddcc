/*
 * Stand-in for the host's statechart graph metamodel, which no registry serves: builds its EPackage in code
 * and creates its objects, so that EcoreUtil copies them as the same Java types.
 */
package com.syvilia.sct.model.sgraph;

import com.syvilia.base.base.BaseModel;
import com.syvilia.base.base.ModelObject;
import com.syvilia.base.base.ModelPackage;
import com.syvilia.base.types.TypesModel;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EcorePackage;

public class SGraphModel extends ModelPackage implements SGraphFactory {
  public static SGraphModel get() {
    return (SGraphModel) SGraphFactory.eINSTANCE;
  }

  public final EClass STATECHART = type("Statechart", StatechartImpl::new, BaseModel.get().NAMED_ELEMENT, TypesModel.get().ANNOTATABLE_ELEMENT);
  public final EClass SCOPE = type("Scope", ScopeImpl::new, BaseModel.get().NAMED_ELEMENT);
  public final EClass REGION = type("Region", RegionImpl::new, BaseModel.get().NAMED_ELEMENT);
  public final EClass REGULAR_STATE = type("RegularState", RegularStateImpl::new, BaseModel.get().NAMED_ELEMENT);
  public final EClass TRANSITION = type("Transition", TransitionImpl::new);

  public SGraphModel() {
    super("sgraph", "http://syvilia.com/sct/sgraph");
    attribute(STATECHART, "namespace", EcorePackage.Literals.ESTRING, false);
    reference(STATECHART, "scopes", SCOPE, true, true);
    reference(STATECHART, "regions", REGION, true, true);
    reference(SCOPE, "declarations", TypesModel.get().DECLARATION, true, true);
    reference(REGION, "vertices", REGULAR_STATE, true, true);
    reference(REGULAR_STATE, "regions", REGION, true, true);
    reference(REGULAR_STATE, "outgoingTransitions", TRANSITION, true, true);
    reference(TRANSITION, "target", REGULAR_STATE, false, false);
    reference(TRANSITION, "trigger", EcorePackage.Literals.EOBJECT, true, false);
  }

  @Override
  public Statechart createStatechart() {
    return (Statechart) create(STATECHART);
  }

  @Override
  public Scope createScope() {
    return (Scope) create(SCOPE);
  }

  @Override
  public Region createRegion() {
    return (Region) create(REGION);
  }

  @Override
  public RegularState createRegularState() {
    return (RegularState) create(REGULAR_STATE);
  }

  @Override
  public Transition createTransition() {
    return (Transition) create(TRANSITION);
  }

  static class StatechartImpl extends ModelObject implements Statechart {
  }

  static class ScopeImpl extends ModelObject implements Scope {
  }

  static class RegionImpl extends ModelObject implements Region {
  }

  static class RegularStateImpl extends ModelObject implements RegularState {
  }

  static class TransitionImpl extends ModelObject implements Transition {
  }
}
