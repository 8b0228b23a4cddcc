/*
 * Builds the C# NUnit test-fixture members that watch a statechart's outgoing events. For each out
 * event it adds a boolean raised flag, a payload field when the event has a non-void type, and a
 * handler method that sets them. The entry point defineOutEventMembers(EObject) walks the model,
 * finds the test fixture class and the out event definitions, and places the created properties
 * beside each event definition. Two caches create the flag and payload properties once per event.
 * The payload field and the handler look up the flag in its cache, so the flag of an event must be
 * defined before its payload field and handler.
 */
package com.garvolio.create.sunit.generator.csharp.nunit.concepts;

import com.google.common.collect.Iterables;
import com.google.common.collect.Iterators;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.garvolio.create.base.generator.core.GeneratorAssignment;
import com.garvolio.create.base.generator.core.codepattern.IVariableCode;
import com.garvolio.create.base.generator.core.types.Literals;
import com.garvolio.create.base.generator.csharp.codemodel.CsharpTypeBuilder;
import com.garvolio.create.base.generator.csharp.concepts.OutEvent;
import com.garvolio.create.base.generator.csharp.concepts.OutEventSubscriber;
import com.garvolio.create.statechart.generator.csharp.codemodel.CsharpNamedInterfaceClasses;
import com.garvolio.create.sunit.generator.csharp.nunit.codemodel.NUnitAnnotations;
import com.syvilia.base.base.NamedElement;
import com.syvilia.base.types.ComplexType;
import com.syvilia.base.types.Direction;
import com.syvilia.base.types.Event;
import com.syvilia.base.types.Property;
import com.syvilia.base.types.TypeBuilder;
import com.syvilia.base.types.TypedDeclaration;
import com.syvilia.base.types.TypesFactory;
import com.syvilia.base.types.TypesUtil;
import com.syvilia.base.types.adapter.OriginTracing;
import com.syvilia.sct.generator.core.codemodel.StatemachineClass;
import com.syvilia.sct.model.stext.concepts.StatechartAnnotations;
import com.syvilia.sct.model.stext.stext.EventDefinition;
import com.syvilia.sct.types.resource.Statechart2TypeTransformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.xbase.lib.CollectionLiterals;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.Functions;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.IteratorExtensions;
import org.eclipse.xtext.xbase.lib.ObjectExtensions;
import org.eclipse.xtext.xbase.lib.Procedures;
import org.eclipse.xtext.xbase.lib.StringExtensions;

/**
 * One shared instance per injector, so the two caches below are shared by every caller and an
 * event keeps mapping to the same properties.
 */
@Singleton
public class OutEventMembers {
  @Inject
  @Extension
  protected TypeBuilder _typeBuilder;
  
  @Inject
  @Extension
  protected TypesUtil _typesUtil;
  
  @Inject
  @Extension
  protected CsharpTypeBuilder _csharpTypeBuilder;
  
  /**
   * Taken from the EMF factory singleton rather than injected; used only to create the cached
   * properties.
   */
  @Extension
  protected TypesFactory tFactory = TypesFactory.eINSTANCE;
  
  @Inject
  @Extension
  protected IVariableCode _iVariableCode;
  
  @Inject
  @Extension
  protected GeneratorAssignment _generatorAssignment;
  
  @Inject
  @Extension
  protected OriginTracing _originTracing;
  
  @Inject
  @Extension
  protected StatechartAnnotations _statechartAnnotations;
  
  @Inject
  @Extension
  protected OutEventSubscriber _outEventSubscriber;
  
  @Inject
  @Extension
  protected NUnitAnnotations _nUnitAnnotations;
  
  @Inject
  @Extension
  protected Literals _literals;
  
  @Inject
  @Extension
  protected CsharpNamedInterfaceClasses _csharpNamedInterfaceClasses;
  
  @Inject
  @Extension
  protected OutEvent _outEvent;
  
  @Inject
  @Extension
  protected StatemachineClass _statemachineClass;
  
  @Inject
  @Extension
  protected Statechart2TypeTransformation _statechart2TypeTransformation;
  
  /**
   * Maps a one-element list holding the event declaration to its raised flag; list equality is by
   * content, so any list with the same declaration finds the entry, as outEventMember relies on.
   */
  private final HashMap<ArrayList<?>, Property> defineOutEventMembersCache = CollectionLiterals.<ArrayList<?>, Property>newHashMap();
  
  /**
   * Same scheme for the payload fields; when filled through defineOutEventMembers(EObject), events
   * whose type is null or void get no entry here.
   */
  private final HashMap<ArrayList<?>, Property> defineOutEventValueMembersCache = CollectionLiterals.<ArrayList<?>, Property>newHashMap();
  
  /**
   * Returns the single raised-flag property for an event and creates it on the first call; a later
   * call with the same declaration returns the identical object without initializing it again.
   */
  public Property defineOutEventMembers(final TypedDeclaration it) {
    {
      final ArrayList<?> key = CollectionLiterals.<TypedDeclaration>newArrayList(it);
      final Property r;
      // Only the lookup and insertion are locked; the new property is cached before it is
      // initialized, so a call that reaches the same key during initialization gets the same,
      // possibly still unnamed, object instead of a second one.
      synchronized (this.defineOutEventMembersCache) {
        if (this.defineOutEventMembersCache.containsKey(key)) {
          return this.defineOutEventMembersCache.get(key);
        }
        Property _createProperty = this.tFactory.createProperty();
        r = _createProperty;
        this.defineOutEventMembersCache.put(key, _createProperty);
      }
      this.initDefineOutEventMembers(r, it);
      return r;
    }
  }
  
  /**
   * Names the flag after the event's container and the event, e.g. an event done inside a
   * container named Main becomes MainDoneRaised, and makes it a private bool whose declaration
   * text comes from the variable code pattern.
   */
  private void initDefineOutEventMembers(final Property r, final TypedDeclaration it) {
    StringConcatenation _builder = new StringConcatenation();
    EObject _eContainer = it.eContainer();
    // The container must be a NamedElement, otherwise this cast throws ClassCastException.
    String _name = ((NamedElement) _eContainer).getName();
    _builder.append(_name);
    String _firstUpper = StringExtensions.toFirstUpper(it.getName());
    _builder.append(_firstUpper);
    _builder.append("Raised");
    r.setName(_builder.toString());
    r.setTypeSpecifier(this._typeBuilder._typeSpecifier(this._typeBuilder._boolean()));
    final Functions.Function0<CharSequence> _function = () -> {
      return this._iVariableCode.variableDeclarationCode(r);
    };
    this._generatorAssignment.generateDefinitionWith(r, _function);
    this._typeBuilder._private(r);
    // Traces the flag back to the event itself; the payload field later traces to this flag.
    this._originTracing.traceOrigin(r, it);
  }
  
  /**
   * Same create-once contract as the flag, with its own cache and lock.
   */
  public Property defineOutEventValueMembers(final TypedDeclaration it) {
    {
      final ArrayList<?> key = CollectionLiterals.<TypedDeclaration>newArrayList(it);
      final Property r;
      synchronized (this.defineOutEventValueMembersCache) {
        if (this.defineOutEventValueMembersCache.containsKey(key)) {
          return this.defineOutEventValueMembersCache.get(key);
        }
        Property _createProperty = this.tFactory.createProperty();
        r = _createProperty;
        this.defineOutEventValueMembersCache.put(key, _createProperty);
      }
      this.initDefineOutEventValueMembers(r, it);
      return r;
    }
  }
  
  private void initDefineOutEventValueMembers(final Property r, final TypedDeclaration it) {
    StringConcatenation _builder = new StringConcatenation();
    EObject _eContainer = it.eContainer();
    String _name = ((NamedElement) _eContainer).getName();
    _builder.append(_name);
    String _firstUpper = StringExtensions.toFirstUpper(it.getName());
    _builder.append(_firstUpper);
    // Naming follows the flag with Value instead of Raised, e.g. MainDoneValue, and the field
    // takes the event's own type.
    _builder.append("Value");
    r.setName(_builder.toString());
    r.setTypeSpecifier(this._typeBuilder._typeSpecifier(it.getType()));
    final Functions.Function0<CharSequence> _function = () -> {
      return this._iVariableCode.variableDeclarationCode(r);
    };
    this._generatorAssignment.generateDefinitionWith(r, _function);
    this._typeBuilder._private(r);
    // The payload's origin is the flag, not the event, so the flag for this declaration must
    // already exist; otherwise outEventMember returns null here.
    this._originTracing.traceOrigin(r, this.outEventMember(it));
  }
  
  /**
   * Entry point over a whole generated model: each event definition of direction OUT anywhere
   * under it gets its members added next to it.
   */
  public void defineOutEventMembers(final EObject it) {
    final Functions.Function1<ComplexType, Boolean> _function = (ComplexType it_1) -> {
      return Boolean.valueOf(this._nUnitAnnotations.isTestFixture(it_1));
    };
    // The first ComplexType marked as an NUnit test fixture, or null if the model has none; it is
    // only passed on to defineHandlerForEvent.
    final ComplexType testclass = IteratorExtensions.<ComplexType>head(IteratorExtensions.<ComplexType>filter(Iterators.<ComplexType>filter(it.eAllContents(), ComplexType.class), _function));
    final Functions.Function1<EventDefinition, Boolean> _function_1 = (EventDefinition it_1) -> {
      Direction _direction = it_1.getDirection();
      return Boolean.valueOf(_direction == Direction.OUT);
    };
    // members are keyed by the original event, two trace steps back
    final Procedures.Procedure1<EventDefinition> _function_2 = (EventDefinition e) -> {
      // The flag is added first so that the payload field and handler created after it can find it
      // in the cache.
      this._typeBuilder.addSibling(e, this.defineOutEventMembers(((Event) this._originTracing.origin(this._originTracing.origin(e)))));
      // The check reads the type of the event definition itself; events without a type or typed
      // void carry no payload and get only the flag and the handler.
      if (((e.getType() != null) && 
        (!Objects.equals(e.getType().getName(), "void")))) {
        this._typeBuilder.addSibling(e, 
          this.defineOutEventValueMembers(((Event) this._originTracing.origin(this._originTracing.origin(e)))));
      }
      this._typeBuilder.addSibling(e, this.defineHandlerForEvent(((Event) this._originTracing.origin(this._originTracing.origin(e))), testclass));
    };
    IteratorExtensions.<EventDefinition>forEach(
      IteratorExtensions.<EventDefinition>filter(Iterators.<EventDefinition>filter(it.eAllContents(), EventDefinition.class), _function_1), _function_2);
  }
  
  /**
   * Creates the C# handler that records the raised flag and, if present, the payload of the event.
   */
  public Property defineHandlerForEvent(final TypedDeclaration oe, final ComplexType testClass) {
    Property _xblockexpression = null;
    {
      // Both lookups only read the caches; the value member is null for events that never got a
      // payload field, and that choice selects the argument type and body written below.
      final Property oeMember = this.outEventMember(oe);
      final Property oeValueMember = this.outEventValueMember(oe);
      String _firstUpper = StringExtensions.toFirstUpper(oeMember.getName());
      String _plus = (_firstUpper + "Handler");
      // Named after the flag, e.g. MainDoneRaised gives MainDoneRaisedHandler, declared void.
      final Property handlerVariable = this._typeBuilder._variable(_plus, this._typeBuilder._void());
      final Procedures.Procedure1<Property> _function = (Property it) -> {
        this._csharpTypeBuilder._handler(it);
        this._typeBuilder._private(it);
        // The cast requires the declaration to be an EventDefinition.
        this._originTracing.traceOrigin(it, this._outEvent.eventDefinition(((EventDefinition) oe)));
        final Functions.Function0<CharSequence> _function_1 = () -> {
          StringConcatenation _builder = new StringConcatenation();
          _builder.append("private void ");
          String _firstUpper_1 = StringExtensions.toFirstUpper(oeMember.getName());
          _builder.append(_firstUpper_1);
          _builder.append("Handler(");
          // The sender type is the literal of the statechart type containing the flag, followed by
          // a dot and the interface name when the flag sits in a named interface.
          String _asLiteral = this._literals.asLiteral(this._statechart2TypeTransformation.getContainingStatechartType(oeMember));
          _builder.append(_asLiteral);
          String _ifaceForEvent = this.getIfaceForEvent(oeMember);
          _builder.append(_ifaceForEvent);
          _builder.append(" sender, ");
          {
            // With a payload the argument type is the nested EventArgs class of that interface,
            // e.g. Type.Iface.DoneEventArgs; without one the same append yields plain EventArgs.
            boolean _notEquals = (!Objects.equals(oeValueMember, null));
            if (_notEquals) {
              String _asLiteral_1 = this._literals.asLiteral(this._statechart2TypeTransformation.getContainingStatechartType(oeMember));
              _builder.append(_asLiteral_1);
              String _ifaceForEvent_1 = this.getIfaceForEvent(oeMember);
              _builder.append(_ifaceForEvent_1);
              _builder.append(".");
              String _firstUpper_2 = StringExtensions.toFirstUpper(oe.getName());
              _builder.append(_firstUpper_2);
            }
          }
          _builder.append("EventArgs e){");
          _builder.newLineIfNotEmpty();
          _builder.append("\t");
          String _name = oeMember.getName();
          _builder.append(_name, "\t");
          _builder.append(" = true;");
          _builder.newLineIfNotEmpty();
          // The tab and line break are written even when no payload line follows, leaving an empty
          // indented line in the handler body.
          _builder.append("\t");
          {
            boolean _notEquals_1 = (!Objects.equals(oeValueMember, null));
            if (_notEquals_1) {
              String _name_1 = oeValueMember.getName();
              _builder.append(_name_1, "\t");
              _builder.append(" = e.Payload;");
            }
          }
          _builder.newLineIfNotEmpty();
          _builder.append("}");
          _builder.newLine();
          return _builder.toString();
        };
        this._generatorAssignment.<Object>generateDefinitionWith(it, _function_1);
      };
      // The double arrow applies the configuration to the new variable and returns that same
      // variable.
      _xblockexpression = ObjectExtensions.<Property>operator_doubleArrow(handlerVariable, _function);
    }
    return _xblockexpression;
  }
  
  /**
   * Returns a dot plus the name of the named interface holding the property, or an empty string
   * for properties outside named interfaces, so the result can be appended straight after the
   * statechart type name.
   */
  public String getIfaceForEvent(final Property prop) {
    String _xblockexpression = null;
    {
      boolean _isInNamedIface = this._statechart2TypeTransformation.isInNamedIface(prop);
      if (_isInNamedIface) {
        // Two levels up from the property: its interface type, then the enclosing statechart type
        // whose features include the interface types.
        final EObject encSC = prop.eContainer().eContainer();
        final Functions.Function1<ComplexType, Boolean> _function = (ComplexType it) -> {
          Object _lastOrNull = this._typesUtil.<TypedDeclaration>lastOrNull(this._originTracing.getOriginTraces(it));
          Object _lastOrNull_1 = this._typesUtil.<Property>lastOrNull(this._originTracing.getOriginTraces(prop.eContainer()));
          // Picks the nested interface whose last origin trace is the same object as the last
          // trace of the property's container; the comparison is by identity, not equals.
          return Boolean.valueOf((_lastOrNull == _lastOrNull_1));
        };
        final ComplexType iface = IterableExtensions.<ComplexType>head(IterableExtensions.<ComplexType>filter(Iterables.<ComplexType>filter(((ComplexType) encSC).getFeatures(), ComplexType.class), _function));
        String _name = iface.getName();
        return ("." + _name);
      }
      _xblockexpression = "";
    }
    return _xblockexpression;
  }
  
  /**
   * Read-only lookup: the unmodifiable wrapper equals the ArrayList key by content, so it finds
   * the entry without creating anything and returns null when defineOutEventMembers has not run
   * for this declaration.
   */
  public Property outEventMember(final TypedDeclaration it) {
    return this.defineOutEventMembersCache.get(Collections.<TypedDeclaration>unmodifiableList(CollectionLiterals.<TypedDeclaration>newArrayList(it)));
  }
  
  /**
   * Same lookup against the payload cache; also null for events that got no payload field.
   */
  public Property outEventValueMember(final TypedDeclaration it) {
    return this.defineOutEventValueMembersCache.get(Collections.<TypedDeclaration>unmodifiableList(CollectionLiterals.<TypedDeclaration>newArrayList(it)));
  }
}
