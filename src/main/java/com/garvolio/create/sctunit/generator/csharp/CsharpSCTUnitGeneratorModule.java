/*
 * Guice module that sets up per-entry bindings for C# SCTUnit generation: the entry itself, C#
 * code patterns, the C# generator and its file system access factory, platform helpers, and the
 * type system access. When the entry refers to an SCTUnitClass, it also builds the statechart's
 * execution flow through that statechart's domain injector. It then binds that flow, together with
 * the domain's type value provider and sequence builder, as fixed instances. Entries of any other
 * kind get none of these three bindings.
 */
package com.garvolio.create.sctunit.generator.csharp;

import com.google.inject.Binder;
import com.garvolio.create.base.generator.core.codepattern.IEnumCode;
import com.garvolio.create.base.generator.core.codepattern.IMethodCode;
import com.garvolio.create.base.generator.core.codepattern.IVariableCode;
import com.garvolio.create.base.generator.core.codepattern.TypeSystemAccessExpressionCode;
import com.garvolio.create.base.generator.core.types.ICodegenTypeSystemAccess;
import com.garvolio.create.base.generator.core.types.Literals;
import com.garvolio.create.base.generator.csharp.codepattern.CsharpLiterals;
import com.garvolio.create.base.generator.csharp.codepattern.EnumCode;
import com.garvolio.create.base.generator.csharp.codepattern.ExpressionCode;
import com.garvolio.create.base.generator.csharp.codepattern.MethodCode;
import com.garvolio.create.base.generator.csharp.codepattern.VariableCode;
import com.garvolio.create.base.generator.csharp.transformation.RaiseEventModification;
import com.garvolio.create.statechart.generator.csharp.codemodel.CsharpNamedInterfaceClasses;
import com.garvolio.create.statechart.generator.csharp.types.CsharpTypeSystemAccess;
import com.garvolio.create.sunit.generator.csharp.nunit.transformation.NUnitRaiseEventModification;
import com.syvilia.base.types.typesystem.ITypeValueProvider;
import com.syvilia.sct.generator.core.IGeneratorModule;
import com.syvilia.sct.generator.core.codemodel.NamedInterfaceClasses;
import com.syvilia.sct.generator.core.filesystem.DefaultFileSystemAccessFactory;
import com.syvilia.sct.model.sexec.ExecutionFlow;
import com.syvilia.sct.model.sexec.transformation.IModelSequencer;
import com.syvilia.sct.model.sexec.transformation.SequenceBuilder;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sct.model.sgraph.Statechart;
import com.syvilia.sctunit.DomainInjectorProvider;
import com.syvilia.sctunit.generator.base.ISCTUnitGenerator;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;

public class CsharpSCTUnitGeneratorModule implements IGeneratorModule {

	public static final String DEFAULT_DOMAIN_ID = "com.syvilia.domain.default";

	@SuppressWarnings("unchecked")
	@Override
	public void configure(GeneratorEntry entry, Binder binder) {
		// Binding the current entry as an instance lets any class built by this injector receive
		// it by injection.
		binder.bind(GeneratorEntry.class).toInstance(entry);
		binder.bind(IMethodCode.class).to(MethodCode.class);
		binder.bind(IVariableCode.class).to(VariableCode.class);
		binder.bind(IEnumCode.class).to(EnumCode.class);

		binder.bind(ISCTUnitGenerator.class).to(CsharpSCTUnitGenerator.class);
		// Replacing the default factory is what registers the library and test output
		// configurations alongside the standard ones.
		binder.bind(DefaultFileSystemAccessFactory.class).to(CsharpSCTUnitFileSystemAccessFactory.class);

		// Configure platform related helpers
		binder.bind(Literals.class).to(CsharpLiterals.class);
		binder.bind(NamedInterfaceClasses.class).to(CsharpNamedInterfaceClasses.class);
		binder.bind(TypeSystemAccessExpressionCode.class).to(ExpressionCode.class);
		// Event raising in generated code uses the NUnit variant of the modification.
		binder.bind(RaiseEventModification.class).to(NUnitRaiseEventModification.class);

		// Only an SCTUnitClass element carries a statechart; for other element kinds this whole
		// block is skipped.
		if (entry.getElementRef() instanceof SCTUnitClass) {
			Statechart statechart = ((SCTUnitClass) entry.getElementRef()).getStatechart();

			// One provider serves all three lookups below, each asking getInjector for the same
			// statechart.
			DomainInjectorProvider domainInjectorProvider = new DomainInjectorProvider();

			IModelSequencer sequencer = domainInjectorProvider.getInjector(statechart)
				.getInstance(IModelSequencer.class);
			// The statechart is transformed right away while the module is being configured, so a
			// failure here stops the injector from being built.
			ExecutionFlow sequenceModel = sequencer.transform(statechart);
			// toInstance hands this same flow object to every class that injects ExecutionFlow.
			binder.bind(ExecutionFlow.class).toInstance(sequenceModel);

			// Both this and the sequence builder come from the statechart's domain injector rather
			// than a class binding, so they match the domain of the tested statechart.
			ITypeValueProvider typeValueProvider = domainInjectorProvider.getInjector(statechart)
				.getInstance(ITypeValueProvider.class);
			binder.bind(ITypeValueProvider.class).toInstance(typeValueProvider);

			SequenceBuilder sequenceBuilder = domainInjectorProvider.getInjector(statechart)
				.getInstance(SequenceBuilder.class);
			binder.bind(SequenceBuilder.class).toInstance(sequenceBuilder);
		}

		// Configure types transformation
		binder.bind(ICodegenTypeSystemAccess.class).to(CsharpTypeSystemAccess.class);

	}

}
