/*
 * Runs the light switch example into a temporary project and checks the generated NUnit test file.
 * The expected lines cover the usings and namespace, the fields and handler recorded for an out
 * event, and the translated test steps. They also cover the operation mock setup, an ignored test,
 * a helper method, and the setup and teardown methods.
 */
package com.garvolio.create.sctunit.generator.csharp;

import static com.garvolio.create.sctunit.generator.csharp.Generation.assertLines;

import com.garvolio.create.example.LightSwitchExample;

import java.io.File;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CsharpSCTUnitGeneratorTest {
  @Rule
  public TemporaryFolder workspace = new TemporaryFolder();

  @Test
  public void writesTheNUnitTestOfTheLightSwitch() throws Exception {
    final File project = new File(this.workspace.getRoot(), "lightswitch");
    // The example's main takes the project path and writes the generated files there.
    LightSwitchExample.main(new String[] { project.getPath() });
    final List<String> lines = Generation.lines(new File(project, "src-gen/LightSwitchTest.cs"));
    assertLines(lines, "using lights;", "using NUnit.Framework;", "using Moq;", "", "namespace lights.tests {", "[TestFixture]", "public class LightSwitchTest {");
    assertLines(lines, "private bool LightSwitchSwitchedRaised;", "private long LightSwitchSwitchedValue;",
      "private void LightSwitchSwitchedRaisedHandler(LightSwitch sender, LightSwitch.SwitchedEventArgs e){");
    // A raise on the statemachine or its User interface appears as a Raise call, and a check of an
    // out event reads the flag that its handler sets.
    assertLines(lines, "public LightSwitch statemachine;", "[Test]", "public void SwitchesOnAndOff() {", "statemachine.Enter();",
      "Assert.That(statemachine.IsStateActive(LightSwitch.State.MainRegionOff));", "ClearOutEvents();", "statemachine.RaiseOn();",
      "Assert.That(statemachine.IsStateActive(LightSwitch.State.MainRegionOn), \"on after raise\");", "Assert.That(LightSwitchSwitchedRaised);",
      "ClearOutEvents();", "statemachine.User.RaisePress();", "Assert.That(UserPressedRaised);", "timer.TimeLeap(5000);");
    // The operation callback is mocked: DefaultBrightness returns 80.
    assertLines(lines, "IOperationCallbackMock.Setup(ocbIOperationCallback => ocbIOperationCallback.DefaultBrightness()).Returns(80);");
    assertLines(lines, "[Test]", "[Ignore(\"\")]", "public void NotYet() {", "statemachine.TriggerWithoutEvent();");
    assertLines(lines, "public bool IsRunning() {", "return statemachine.IsActive();");
    assertLines(lines, "[SetUp]", "public void Init_() {", "statemachine = new LightSwitch();");
    // Setup subscribes a handler to each out event, on the statemachine and on its User interface.
    assertLines(lines, "statemachine.SetTimerService(timer);", "statemachine.User.Pressed += UserPressedRaisedHandler;",
      "statemachine.Switched += LightSwitchSwitchedRaisedHandler;", "}", "[TearDown]", "public void Cleanup_() {", "statemachine = null;");
  }
}
