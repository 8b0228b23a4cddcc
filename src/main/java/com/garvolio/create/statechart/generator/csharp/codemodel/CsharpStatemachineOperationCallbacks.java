package com.garvolio.create.statechart.generator.csharp.codemodel;

import com.google.common.collect.Iterables;
import com.google.inject.Inject;
import com.garvolio.create.base.generator.csharp.codemodel.CsharpClass;
import com.syvilia.base.types.ComplexType;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.TypeBuilder;
import com.syvilia.base.types.adapter.OriginTracing;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.types.resource.Statechart2TypeTransformation;

import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.IterableExtensions;

/**
 * A C# statemachine calls the operations that its statechart declares through an operation
 * callback interface, which the user sets on it.
 */
public class CsharpStatemachineOperationCallbacks {
  public static final String OPERATION_CALLBACK_NAME = "IOperationCallback";

  public static final String SET_OPERATION_CALLBACK_NAME = "setOperationCallback";

  @Inject
  @Extension
  protected TypeBuilder _typeBuilder;

  @Inject
  @Extension
  protected CsharpClass _csharpClass;

  @Inject
  @Extension
  protected OriginTracing _originTracing;

  @Inject
  @Extension
  protected Statechart2TypeTransformation _statechart2TypeTransformation;

  /**
   * Adds to the target the interface IOperationCallback with a copy of each statechart operation
   * of the type, traced to it, and the setter setOperationCallback that takes the interface. A
   * type without statechart operations gets neither. Each named interface of the type is its own
   * target.
   */
  public void operationCallback(final ComplexType it, final ComplexType target) {
    final List<Operation> operations = IterableExtensions.<Operation>toList(IterableExtensions.<Operation>filter(Iterables.<Operation>filter(it.getFeatures(), Operation.class), (Operation op) -> {
      return Boolean.valueOf((EcoreUtil.getRootContainer(this._originTracing.originSource(op)) instanceof Statechart));
    }));
    boolean _isEmpty = operations.isEmpty();
    if ((!_isEmpty)) {
      final ComplexType callback = this._csharpClass._csharpInterface(CsharpStatemachineOperationCallbacks.OPERATION_CALLBACK_NAME);
      for (final Operation operation : operations) {
        callback.getFeatures().add(this._originTracing.<Operation, Operation>traceOrigin(EcoreUtil.<Operation>copy(operation), operation));
      }
      target.getFeatures().add(callback);
      final Operation setter = this._typeBuilder._op(CsharpStatemachineOperationCallbacks.SET_OPERATION_CALLBACK_NAME);
      this._typeBuilder._param(setter, "operationCallback", this._typeBuilder._typeSpecifier(callback));
      target.getFeatures().add(setter);
    }
    for (final ComplexType iface : IterableExtensions.<ComplexType>toList(IterableExtensions.<ComplexType>filter(Iterables.<ComplexType>filter(it.getFeatures(), ComplexType.class), (ComplexType type) -> {
      return Boolean.valueOf(this._statechart2TypeTransformation.isNamedIface(type));
    }))) {
      this.operationCallback(iface, iface);
    }
  }
}
