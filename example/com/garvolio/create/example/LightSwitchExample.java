package com.garvolio.create.example;

import static com.garvolio.create.example.SCTUnitModels.*;

import com.garvolio.create.sctunit.generator.csharp.CsharpSCTUnitGeneratorModule;
import com.syvilia.base.expressions.expressions.TimeEventSpec;
import com.syvilia.base.expressions.expressions.TimeUnit;
import com.syvilia.base.types.Direction;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.typesystem.GenericTypeSystem;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sct.model.sgraph.Region;
import com.syvilia.sct.model.sgraph.RegularState;
import com.syvilia.sct.model.sgraph.Scope;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sct.model.stext.stext.EventDefinition;
import com.syvilia.sctunit.generator.base.SCTUnitGeneratorRunner;
import com.syvilia.sctunit.sCTUnit.ProceedUnit;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;

import java.io.File;

/**
 * Generates the NUnit test of the LightSwitch statechart into the folder src-gen of the target
 * project whose directory the command line names:
 * <pre>
 * statechart LightSwitch, namespace lights
 *   interface: in event on, in event off, out event switched : integer,
 *              var brightness : integer = 0, operation defaultBrightness() : integer
 *   interface user: in event press, out event pressed, operation notify(msg : string)
 *   main_region: Off -on-> On, On -off-> Off, On -after 5 s-> Off
 *
 * package lights.tests
 * testclass LightSwitchTest for statechart LightSwitch {
 *   @Test operation switchesOnAndOff() {
 *     enter
 *     assert active(main_region.Off)
 *     raise on
 *     assert active(main_region.On) message "on after raise"
 *     assert switched
 *     raise user.press
 *     assert user.pressed
 *     proceed 5 s
 *     assert active(main_region.Off)
 *     proceed 2 cycles
 *     exit
 *   }
 *   @Test operation mocksCallbacks() {
 *     mock defaultBrightness returns (80)
 *     enter
 *     raise on
 *     called defaultBrightness
 *     called user.notify times 2
 *     not called user.notify
 *   }
 *   @Test @Ignore operation notYet() { trigger without event }
 *   operation isRunning() : boolean { return is_active }
 * }
 * </pre>
 */
public class LightSwitchExample {
  public static void main(final String[] args) {
    if (args.length != 1) {
      System.err.println("usage: LightSwitchExample <target project directory>");
      System.exit(2);
    }
    final File project = new File(args[0]).getAbsoluteFile();
    final GeneratorEntry entry = entry(lightSwitchTest(), "targetProject", project.getName(), "targetFolder", "src-gen");
    SCTUnitGeneratorRunner.generate(new CsharpSCTUnitGeneratorModule(), entry, project.getParentFile());
    System.out.println("Wrote " + new File(project, "src-gen/LightSwitchTest.cs"));
  }

  public static SCTUnitClass lightSwitchTest() {
    final Statechart lightSwitch = statechart("LightSwitch", "lights");
    final Scope defaultInterface = scope(lightSwitch, null);
    final EventDefinition on = event(defaultInterface, "on", Direction.IN, null);
    final EventDefinition off = event(defaultInterface, "off", Direction.IN, null);
    final EventDefinition switched = event(defaultInterface, "switched", Direction.OUT, type(GenericTypeSystem.INTEGER));
    defaultInterface.getDeclarations().add(variable("brightness", type(GenericTypeSystem.INTEGER), integer(0)));
    final Operation defaultBrightness = operation(defaultInterface, "defaultBrightness", type(GenericTypeSystem.INTEGER));
    final Scope user = scope(lightSwitch, "user");
    final EventDefinition press = event(user, "press", Direction.IN, null);
    final EventDefinition pressed = event(user, "pressed", Direction.OUT, null);
    final Operation notify = operation(user, "notify", null, parameter("msg", type(GenericTypeSystem.STRING)));
    final Region mainRegion = region(lightSwitch, "main_region");
    final RegularState stateOff = state(mainRegion, "Off");
    final RegularState stateOn = state(mainRegion, "On");
    transition(stateOff, stateOn, ref(on));
    transition(stateOn, stateOff, ref(off));
    final TimeEventSpec after5s = EXPRESSIONS.createTimeEventSpec();
    after5s.setValue(integer(5));
    after5s.setUnit(TimeUnit.SECOND);
    transition(stateOn, stateOff, after5s);

    final SCTUnitClass test = testClass(testPackage("lights.tests"), "LightSwitchTest", lightSwitch);
    test(test, "switchesOnAndOff",
      statement(SCTUNIT.createEnterExpression()),
      assertThat(active(stateOff), null),
      statement(raise(ref(on), null)),
      assertThat(active(stateOn), "on after raise"),
      assertThat(ref(switched), null),
      statement(raise(dot(user, press), null)),
      assertThat(dot(user, pressed), null),
      statement(proceed(integer(5), ProceedUnit.SECOND)),
      assertThat(active(stateOff), null),
      statement(proceed(integer(2), ProceedUnit.CYCLES)),
      statement(SCTUNIT.createExitExpression()));
    test(test, "mocksCallbacks",
      mock(ref(defaultBrightness), integer(80)),
      statement(SCTUNIT.createEnterExpression()),
      statement(raise(ref(on), null)),
      called(ref(defaultBrightness), null, false),
      called(dot(user, notify), 2L, false),
      called(dot(user, notify), null, true));
    operation(test, "notYet", null, new String[] { "Test", "Ignore" }, statement(SCTUNIT.createTriggerWithoutEventExpression()));
    operation(test, "isRunning", type(GenericTypeSystem.BOOLEAN), new String[0], returns(SCTUNIT.createStatechartActiveExpression()));
    return test;
  }
}
