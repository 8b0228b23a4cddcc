/*
 * Checks how the C# SCTUnit generator turns SCTUnit test classes into NUnit code by building a
 * statechart and a test class with the static model builders, generating into a fresh workspace
 * and looking for runs of consecutive trimmed lines in the written file. Every case starts from
 * timed, so each statechart has a time event. The cases cover proceed statements as timer leaps,
 * Moq setups and verifications for operation callbacks, out-event flags and their clearing, the
 * set-up and tear-down of the state machine and its parts, and C# naming.
 */
package com.garvolio.create.sctunit.generator.csharp;

import static com.garvolio.create.example.SCTUnitModels.*;
import static com.garvolio.create.sctunit.generator.csharp.Generation.assertLines;
import static com.garvolio.create.sctunit.generator.csharp.Generation.generate;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.inject.Guice;
import com.syvilia.base.expressions.ExpressionBuilder;
import com.syvilia.base.expressions.expressions.TimeEventSpec;
import com.syvilia.base.types.Direction;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.Type;
import com.syvilia.base.types.typesystem.GenericTypeSystem;
import com.syvilia.sct.model.sgraph.RegularState;
import com.syvilia.sct.model.sgraph.Scope;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.stext.stext.EventDefinition;
import com.syvilia.sct.model.stext.stext.VariableDefinition;
import com.syvilia.sct.types.resource.Statechart2TypeTransformation;
import com.syvilia.sctunit.sCTUnit.ProceedUnit;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;
import com.syvilia.sctunit.sCTUnit.SCTUnitOperation;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The rules by which SCTUnit constructs become NUnit code, each checked on the generated file.
 */
public class NUnitTestRulesTest {
  /**
   * JUnit makes a new folder before each test and deletes it afterwards, so generated files never
   * carry over between tests; within one test, two generations share the root but write
   * differently named files.
   */
  @Rule
  public TemporaryFolder workspace = new TemporaryFolder();

  /**
   * The expected lines show this type rendered as long, in fields, in event values and in variable
   * initializers.
   */
  private static final Type INTEGER = type(GenericTypeSystem.INTEGER);

  /**
   * A statechart with one state that a time event leaves, in namespace home.
   */
  private static Statechart timed(final String name) {
    final Statechart statechart = statechart(name, "home");
    final RegularState idle = state(region(statechart, "main"), "Idle");
    // Idle leaves and re-enters itself after a time event of value 1, with no unit set here.
    final TimeEventSpec after = EXPRESSIONS.createTimeEventSpec();
    after.setValue(integer(1));
    transition(idle, idle, after);
    return statechart;
  }

  @Test
  public void proceedLeapsMillisecondsAndCycles() throws Exception {
    // Each proceed below must yield one leap, in the same order.
    final SCTUnitClass test = testClass(testPackage("home.tests"), "ClockTest", timed("Clock"));
    // Delay is the variable's C# name; it scales time only at runtime, so its conversions appear
    // in the output as multiplications or divisions.
    final VariableDefinition delay = variable("delay", INTEGER, integer(2));
    test.getVariableDefinitions().add(var(delay));
    test(test, "waits",
      statement(proceed(integer(2), ProceedUnit.SECOND)),
      statement(proceed(integer(30), ProceedUnit.MILLISECOND)),
      statement(proceed(integer(3000), ProceedUnit.MICROSECOND)),
      statement(proceed(ref(delay), ProceedUnit.SECOND)),
      statement(proceed(ref(delay), ProceedUnit.MICROSECOND)),
      statement(proceed(integer(4), ProceedUnit.CYCLES)));
    // Literals are converted to milliseconds at generation time: 2 s gives 2000, 30 ms stays 30
    // and 3000 µs gives 3. A variable is multiplied or divided by 1000 in the output instead, and
    // cycles go to CycleLeap rather than TimeLeap.
    assertLines(generate(test, this.workspace.getRoot()),
      "timer.TimeLeap(2000);", "timer.TimeLeap(30);", "timer.TimeLeap(3);", "timer.TimeLeap(Delay * 1000);", "timer.TimeLeap(Delay / 1000);",
      "timer.CycleLeap(4);");
  }

  @Test
  public void mocksAndVerifiesOperationCallbacks() throws Exception {
    final Statechart lamp = timed("Lamp");
    // brightness and notify belong to the unnamed scope, while report belongs to the scope status,
    // whose mock field takes the prefix Status.
    final Operation brightness = operation(scope(lamp, null), "brightness", INTEGER);
    final Operation notify = operation(scope(lamp, null), "notify", null, parameter("msg", type(GenericTypeSystem.STRING)));
    final Scope status = scope(lamp, "status");
    final Operation report = operation(status, "report", null);
    final SCTUnitClass test = testClass(testPackage("home.tests"), "LampTest", lamp);
    // An SCTUnit operation returning 7, used below as the source of a mock's return value.
    final SCTUnitOperation fixed = operation(test, "fixed", INTEGER, new String[0], returns(integer(7)));
    // In called, the second argument is the expected count and a true third argument asks for no
    // call at all.
    test(test, "mocks",
      mock(ref(brightness), integer(5)),
      mock(ref(brightness), ref(fixed)),
      called(ref(brightness), null, false),
      called(ref(notify), 3L, false),
      called(ref(notify), null, true),
      called(new ExpressionBuilder()._with(ref(notify), string("hi")), null, false),
      called(dot(status, report), null, false));
    final List<String> lines = generate(test, this.workspace.getRoot());
    assertLines(lines, "using Moq;");
    // A literal mock becomes Returns(5), while an SCTUnit operation becomes a lambda that calls
    // Fixed. A count of 3 gives Times.Exactly(3) and the true flag gives Times.Never(). Verifying
    // notify without arguments matches any string through It.IsAny, whereas the call with "hi"
    // passes the literal.
    assertLines(lines,
      "IOperationCallbackMock.Setup(ocbIOperationCallback => ocbIOperationCallback.Brightness()).Returns(5);",
      "IOperationCallbackMock.Setup(ocbIOperationCallback => ocbIOperationCallback.Brightness()).Returns(() => Fixed());",
      "IOperationCallbackMock.Verify(ocbIOperationCallback => ocbIOperationCallback.Brightness());",
      "IOperationCallbackMock.Verify(ocbIOperationCallback => ocbIOperationCallback.Notify(It.IsAny<string>()), Times.Exactly(3));",
      "IOperationCallbackMock.Verify(ocbIOperationCallback => ocbIOperationCallback.Notify(It.IsAny<string>()), Times.Never());",
      "IOperationCallbackMock.Verify(ocbIOperationCallback => ocbIOperationCallback.Notify(\"hi\"));",
      "StatusIOperationCallbackMock.Verify(ocbIOperationCallback => ocbIOperationCallback.Report());");
    // Mock field types follow the scope nesting: the unnamed scope uses Lamp.IOperationCallback
    // and status uses Lamp.IStatus.IOperationCallback.
    assertLines(lines, "private Mock<Lamp.IOperationCallback> IOperationCallbackMock;", "private Mock<Lamp.IStatus.IOperationCallback> StatusIOperationCallbackMock;");
  }

  @Test
  public void outEventsGetFlagsValuesHandlersAndAreClearedBeforeRaisesAndCycles() throws Exception {
    final Statechart lamp = timed("Lamp");
    final EventDefinition start = event(scope(lamp, null), "start", Direction.IN, null);
    final EventDefinition done = event(scope(lamp, null), "done", Direction.OUT, INTEGER);
    // An out event without a type, which gets a flag and a handler but no value field.
    event(scope(lamp, null), "ready", Direction.OUT, null);
    event(scope(lamp, "status"), "changed", Direction.OUT, type(GenericTypeSystem.BOOLEAN));
    final SCTUnitClass test = testClass(testPackage("home.tests"), "LampTest", lamp);
    test(test, "raises",
      statement(raise(ref(start), null)),
      statement(proceed(integer(2), ProceedUnit.CYCLES)),
      statement(proceed(integer(3), ProceedUnit.CYCLES)),
      assertThat(valueOf(ref(done)), null));
    final List<String> lines = generate(test, this.workspace.getRoot());
    // Events of the unnamed scope are prefixed with the statechart name Lamp. A typed event also
    // stores e.Payload in a Value field of the mapped type, and its handler takes the event's own
    // EventArgs class.
    assertLines(lines, "private bool LampDoneRaised;", "private long LampDoneValue;",
      "private void LampDoneRaisedHandler(Lamp sender, Lamp.DoneEventArgs e){", "LampDoneRaised = true;", "LampDoneValue = e.Payload;", "}",
      "private bool LampReadyRaised;", "private void LampReadyRaisedHandler(Lamp sender, EventArgs e){", "LampReadyRaised = true;", "}");
    // For an event of a named scope, the prefix is the scope name and the handler's sender is the
    // scope interface.
    assertLines(lines, "private bool StatusChangedRaised;", "private bool StatusChangedValue;",
      "private void StatusChangedRaisedHandler(Lamp.IStatus sender, Lamp.IStatus.ChangedEventArgs e){");
    // ClearOutEvents runs before the raise and before each cycle leap but not before the
    // assertion, so LampDoneValue still holds what the last cycles set.
    assertLines(lines, "ClearOutEvents();", "statemachine.RaiseStart();", "ClearOutEvents();", "timer.CycleLeap(2);", "ClearOutEvents();",
      "timer.CycleLeap(3);", "Assert.That(LampDoneValue);");
    // Both clearing and subscribing handle the status scope before the events of the unnamed
    // scope.
    assertLines(lines, "private void ClearOutEvents() {", "StatusChangedRaised = false;", "LampDoneRaised = false;", "LampReadyRaised = false;", "}");
    assertLines(lines, "statemachine.Status.Changed += StatusChangedRaisedHandler;", "statemachine.Done += LampDoneRaisedHandler;",
      "statemachine.Ready += LampReadyRaisedHandler;");
    assertFalse(lines.contains("private long LampReadyValue;"));

    final Statechart clock = timed("Clock");
    final EventDefinition tick = event(scope(clock, null), "tick", Direction.IN, null);
    final SCTUnitClass quiet = testClass(testPackage("home.tests"), "ClockTest", clock);
    test(quiet, "ticks", statement(raise(ref(tick), null)), statement(proceed(integer(1), ProceedUnit.CYCLES)));
    final List<String> quietLines = generate(quiet, this.workspace.getRoot());
    assertLines(quietLines, "statemachine.RaiseTick();", "timer.CycleLeap(1);");
    // With only an in event there are no flags to clear, so ClearOutEvents is neither called nor
    // declared.
    assertFalse(String.join("\n", quietLines).contains("ClearOutEvents"));
  }

  @Test
  public void setUpCreatesAndWiresEveryPartAndTearDownNullsThem() throws Exception {
    final Statechart sub = timed("Sub");
    // A type transformation from a plain Guice injector builds Sub's type description, from which
    // statechartType then gives the type of the machine's variable sub.
    final Statechart2TypeTransformation types = Guice.createInjector().getInstance(Statechart2TypeTransformation.class);
    types.createTypeDescription(sub);
    final Statechart machine = timed("Machine");
    // CycleBased(200) shows up as a periodic CycleTimeEventTask with a delay and a period of 200.
    machine.getAnnotations().add(annotation("CycleBased", integer(200)));
    scope(machine, null).getDeclarations().add(variable("sub", types.statechartType(sub), null));
    final Operation stop = operation(scope(machine, "ctrl"), "stop", null);
    final SCTUnitClass test = testClass(testPackage("plant.tests"), "MachineTest", machine);
    test(test, "stops", called(dot(scope(machine, "ctrl"), stop), null, false));
    final List<String> lines = generate(test, this.workspace.getRoot());
    // The sub-machine field is named after the variable and the statechart it is typed by, as
    // statemachine_sub_Sub.
    assertLines(lines, "public Machine statemachine;", "public Sub statemachine_sub_Sub;");
    // Init_ builds both machines, then the timer, then the mock. Only after that does it wire the
    // callback, the periodic task, the timer service of each machine and finally the sub-machine
    // into the machine.
    assertLines(lines, "public void Init_() {", "statemachine = new Machine();", "statemachine_sub_Sub = new Sub();", "timer = new VirtualTimer();",
      "CtrlIOperationCallbackMock = new Mock<Machine.ICtrl.IOperationCallback>();",
      "statemachine.Ctrl.SetOperationCallback(CtrlIOperationCallbackMock.Object);",
      "timer.SchedulePeriodicalTask(new CycleTimeEventTask(statemachine), 200, 200);",
      "statemachine.SetTimerService(timer);", "statemachine_sub_Sub.SetTimerService(timer);", "statemachine.Sub = statemachine_sub_Sub;", "}");
    // Cleanup_ nulls the same fields in the same order in which Init_ creates them.
    assertLines(lines, "public void Cleanup_() {", "statemachine = null;", "statemachine_sub_Sub = null;", "timer = null;", "CtrlIOperationCallbackMock = null;", "}");
  }

  @Test
  public void namesFollowCsharpAndClashesWithTypesGetAnUnderscore() throws Exception {
    final SCTUnitClass test = testClass(testPackage("home.tests"), "ClockTest", timed("Clock"));
    final VariableDefinition clock = variable("clock", INTEGER, integer(1));
    test.getVariableDefinitions().add(var(clock));
    // The annotations Test and Ignore become [Test] and an Ignore attribute with an empty reason.
    operation(test, "tickTwice", null, new String[] { "Test", "Ignore" }, statement(proceed(ref(clock), ProceedUnit.MILLISECOND)));
    operation(test, "State", null, new String[0], statement(SCTUNIT.createExitExpression()));
    final List<String> lines = generate(test, this.workspace.getRoot());
    // The empty string matches the blank line between the usings and the namespace, which works
    // because Generation trims every line.
    assertLines(lines, "using home;", "using NUnit.Framework;", "", "namespace home.tests {", "[TestFixture]", "public class ClockTest {");
    // Capitalising clock gives Clock, the name of the statechart class, so the field and its uses
    // become Clock_.
    assertLines(lines, "private long Clock_ = 1;", "[Test]", "[Ignore(\"\")]", "public void TickTwice() {", "timer.TimeLeap(Clock_);");
    // An operation named State gets the same underscore, and the exit expression becomes a call to
    // Exit on the state machine.
    assertLines(lines, "public void State_() {", "statemachine.Exit();");
    // Without statechart operations there is nothing to mock, so not even the Moq using is
    // emitted.
    assertTrue(lines.stream().noneMatch(line -> line.contains("Moq")));
  }
}
