/*
 * Generates C# test files from an SCTUnit test package in two phases. initGenerationArtifacts
 * transforms the package that holds the entry's element into an SUnit model and then into an NUnit
 * model. It rewrites state-enum members in the operations of the first test fixture and registers
 * one CSharpFile per compilation-unit package in the shared locations configurations.
 * generateArtifacts then walks those configurations and writes each one that is not skipped,
 * rendering text through fileContent. generate runs the phases in that order, and calling
 * generateArtifacts alone writes only what was already registered.
 */
package com.garvolio.create.sctunit.generator.csharp;

import com.google.common.collect.Iterables;
import com.google.common.collect.Iterators;
import com.google.inject.Inject;
import com.google.inject.Provider;
import com.garvolio.create.base.generator.core.artifacts.IContent;
import com.garvolio.create.base.generator.csharp.artifacts.CSharpFile;
import com.garvolio.create.base.generator.csharp.codemodel.CsharpCompilationUnit;
import com.garvolio.create.sctunit.transformation.SCTUnit2SUnitTransformation;
import com.garvolio.create.statechart.generator.csharp.transformation.SctTypes2CsharpTypesTransformation;
import com.garvolio.create.sunit.generator.csharp.nunit.codemodel.NUnitAnnotations;
import com.garvolio.create.sunit.generator.csharp.nunit.transformation.SUnit2NunitTransformation;
import com.syvilia.base.types.ComplexType;
import com.syvilia.base.types.Operation;
import com.syvilia.sct.generator.core.artifacts.IGenArtifactConfigurations;
import com.syvilia.sct.generator.core.library.ICoreLibraryHelper;
import com.syvilia.sct.model.sgen.GeneratorEntry;
import com.syvilia.sctunit.generator.base.ISCTUnitGenerator;
import com.syvilia.sctunit.generator.base.SCTUnitGenmodelEntries;
import com.syvilia.sctunit.sCTUnit.TestPackage;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.generator.IFileSystemAccess;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.Functions;
import org.eclipse.xtext.xbase.lib.IteratorExtensions;
import org.eclipse.xtext.xbase.lib.ObjectExtensions;
import org.eclipse.xtext.xbase.lib.Procedures;
import org.eclipse.xtext.xbase.lib.XbaseGenerated;

public class CsharpSCTUnitGenerator implements ISCTUnitGenerator {
  @Inject
  @Extension
  protected SCTUnitGenmodelEntries _sCTUnitGenmodelEntries;

  @Inject
  private IGenArtifactConfigurations locations;
  
  @Inject
  protected ICoreLibraryHelper helper;

  @Inject
  protected Provider<CSharpFile> fileProvider;

  @Inject
  protected Provider<SCTUnit2SUnitTransformation> sctUnit2SUnitProvider;

  @Inject
  protected Provider<SUnit2NunitTransformation> sUnit2NUnitProvider;
  
  @Inject
  protected Provider<SctTypes2CsharpTypesTransformation> sctTypes2CsharpTypesProvider;

  @Inject
  @Extension
  protected CsharpCompilationUnit _csharpCompilationUnit;

  @Inject
  @Extension
  protected NUnitAnnotations _nUnitAnnotations;

  @Override
  public void generate(GeneratorEntry entry, IFileSystemAccess fsa) {
    initGenerationArtifacts(entry, fsa);
    // Passing the injected locations makes the configurations filled by the first phase the ones
    // that get written.
    generateArtifacts(entry, fsa, locations);
  }

  public void initGenerationArtifacts(GeneratorEntry entry, IFileSystemAccess fsa) {
    // The entry's element ref must sit directly inside a TestPackage, or the cast in
    // sctUnitPackage fails.
    TestPackage _model = this.sctUnitPackage(entry);
    SCTUnit2SUnitTransformation _get = this.sctUnit2SUnitProvider.get();
    com.syvilia.base.types.Package sunitPackage = 
    	  _get.transform(_model);
    SUnit2NunitTransformation _get_1 = this.sUnit2NUnitProvider.get();
    com.syvilia.base.types.Package nunitPackage = _get_1.transform(sunitPackage);

    Functions.Function1<ComplexType, Boolean> _function_2 = new Functions.Function1<ComplexType, Boolean>() {
        @Override
        public Boolean apply(final ComplexType it) {
          return _nUnitAnnotations.isTestFixture(it);
        }
      };
      
    // head gives the first ComplexType, in containment order, that is marked as a test fixture, or
    // null when there is none, so the operation pass below needs at least one fixture.
    ComplexType nunitTest =IteratorExtensions.head(IteratorExtensions.<ComplexType>filter(Iterators.<ComplexType>filter(nunitPackage.eAllContents(), ComplexType.class), _function_2));
    
    
    // For each operation, a transformation is requested from the provider, and the fixture is
    // passed as the context for the state-enum substitution.
    Consumer<Operation> t = (Operation op)
    		-> sctTypes2CsharpTypesProvider.get().substitueStateEnumMethodMember(op, nunitTest);
    // Only features of the fixture that are Operations are visited; fields and other features are
    // left as they are.
    Iterables.filter(nunitTest.getFeatures(), Operation.class).forEach(t);

    final Functions.Function1<com.syvilia.base.types.Package, Boolean> _function = new Functions.Function1<com.syvilia.base.types.Package, Boolean>() {
      @Override
      public Boolean apply(final com.syvilia.base.types.Package it) {
        return _csharpCompilationUnit.isCompilationUnit(it);
      }
    };
    // For each compilation-unit package, a new CSharpFile is bound to that package and registered
    // in locations under its file name with the default output; operator_doubleArrow applies the
    // procedure to the file and returns it, and that value is not used.
    final Procedures.Procedure1<com.syvilia.base.types.Package> _function_1 = new Procedures.Procedure1<com.syvilia.base.types.Package>() {
      @Override
      public void apply(final com.syvilia.base.types.Package it) {
        CSharpFile _get = CsharpSCTUnitGenerator.this.fileProvider.get();
        final Procedures.Procedure1<CSharpFile> _function = new Procedures.Procedure1<CSharpFile>() {
          @Override
          public void apply(final CSharpFile f) {
            f.setCompilationUnit(it);
            CsharpSCTUnitGenerator.this.locations.configure(f.fileName(), IFileSystemAccess.DEFAULT_OUTPUT, f);
          }
        };
        ObjectExtensions.<CSharpFile>operator_doubleArrow(_get, _function);
      }
    };
    
    
    // eAllContents walks the whole tree below nunitPackage, so nested packages are included but
    // nunitPackage itself is never checked.
    IteratorExtensions.<com.syvilia.base.types.Package>forEach(IteratorExtensions.<com.syvilia.base.types.Package>filter(Iterators.<com.syvilia.base.types.Package>filter(nunitPackage.eAllContents(), com.syvilia.base.types.Package.class), _function), _function_1);    
  }

  /**
   * The locations parameter shadows the field, so callers may write from a configuration set other
   * than the injected one.
   */
  public void generateArtifacts(final GeneratorEntry entry, final IFileSystemAccess fsa, final IGenArtifactConfigurations locations) {
    List<IGenArtifactConfigurations.GenArtifactConfiguration> _configurations = locations.getConfigurations();
    for (final IGenArtifactConfigurations.GenArtifactConfiguration it : _configurations) {
      boolean _skip = it.getSkip();
      boolean _not = (!_skip);
      if (_not) {
        // Arguments are file name, output configuration name and contents, so each file goes to
        // the output it was registered with, DEFAULT_OUTPUT for the files from
        // initGenerationArtifacts.
        fsa.generateFile(it.getName(), it.getOutputName(), this.fileContent(it.getArtifact()));
      }
    }
  }

  /**
   * Artifacts that implement IContent supply their own text.
   */
  protected String _fileContent(final IContent it) {
    return it.content();
  }

  /**
   * Any other non-null artifact renders as an empty string, so its file is still written but with
   * no content.
   */
  protected String _fileContent(final Object it) {
    return "";
  }

  /**
   * Takes the direct container of the entry's element ref; a container of any other type raises
   * ClassCastException.
   */
  public TestPackage sctUnitPackage(final GeneratorEntry entry) {
    EObject _elementRef = entry.getElementRef();
    EObject _eContainer = _elementRef.eContainer();
    return ((TestPackage) _eContainer);
  }

  @XbaseGenerated
  public String fileContent(final Object it) {
    if (it instanceof IContent) {
      return _fileContent((IContent)it);
    } else if (it != null) {
      return _fileContent(it);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(it).toString());
    }
  }
}
