/*
 * Renders one compilation unit package as the text of a C# file. content writes a using line for
 * each import, then passes each member to memberCode, which dispatches on the member's class. A
 * package becomes a namespace block whose members are rendered recursively. A complex type becomes
 * a class or interface with its attributes, visibility, C# name and the body that ContainedCode
 * builds. setCompilationUnit must be called before fileName or content, since both read the unit.
 */
package com.garvolio.create.base.generator.csharp.artifacts;

import com.google.inject.Inject;
import com.garvolio.create.base.generator.core.artifacts.IContent;
import com.garvolio.create.base.generator.csharp.codemodel.CsharpClass;
import com.garvolio.create.base.generator.csharp.codemodel.CsharpNaming;
import com.garvolio.create.base.generator.csharp.codemodel.CsharpTypeBuilder;
import com.garvolio.create.base.generator.csharp.codepattern.ContainedCode;
import com.syvilia.base.types.ComplexType;
import com.syvilia.base.types.Declaration;

import java.util.Arrays;

import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.XbaseGenerated;

/**
 * The C# file of a compilation unit: a using per import, then its namespaces and classes.
 */
public class CSharpFile implements IContent {
  @Inject
  @Extension
  protected ContainedCode _containedCode;

  @Inject
  @Extension
  protected CsharpClass _csharpClass;

  @Inject
  @Extension
  protected CsharpNaming _csharpNaming;

  @Inject
  @Extension
  protected CsharpTypeBuilder _csharpTypeBuilder;

  /**
   * Set through setCompilationUnit; fileName and content both read it.
   */
  protected com.syvilia.base.types.Package compilationUnit;

  public void setCompilationUnit(final com.syvilia.base.types.Package compilationUnit) {
    this.compilationUnit = compilationUnit;
  }

  /**
   * For a unit named Light the file name is Light.cs.
   */
  public String fileName() {
    String _name = this.compilationUnit.getName();
    return (_name + ".cs");
  }

  @Override
  public String content() {
    StringConcatenation _builder = new StringConcatenation();
    // newLineIfNotEmpty ends each using line, so every import gets its own line.
    for (final String imported : this.compilationUnit.getImports()) {
      _builder.append("using ");
      _builder.append(imported);
      _builder.append(";");
      _builder.newLineIfNotEmpty();
    }
    for (final Declaration member : this.compilationUnit.getMember()) {
      // The newLine before each member leaves a blank line after the usings and between members.
      _builder.newLine();
      _builder.append(this.memberCode(member));
      _builder.newLineIfNotEmpty();
    }
    return _builder.toString();
  }

  protected CharSequence _memberCode(final com.syvilia.base.types.Package it) {
    StringConcatenation _builder = new StringConcatenation();
    _builder.append("namespace ");
    _builder.append(it.getName());
    _builder.append(" {");
    _builder.newLineIfNotEmpty();
    for (final Declaration member : it.getMember()) {
      _builder.append("\t");
      // Appending with the indent "\t" indents every line of the nested code, so each namespace or
      // class level adds one tab.
      _builder.append(this.memberCode(member), "\t");
      _builder.newLineIfNotEmpty();
    }
    _builder.append("}");
    return _builder;
  }

  protected CharSequence _memberCode(final ComplexType it) {
    StringConcatenation _builder = new StringConcatenation();
    // The attributes come out as lines of their own, and the visibility begins the declaration
    // line, for example "[Serializable]" on one line and then "public class Light {".
    _builder.append(this._csharpTypeBuilder.attributes(it));
    _builder.append(this._csharpTypeBuilder.visibility(it));
    {
      boolean _isCsharpInterface = this._csharpClass.isCsharpInterface(it);
      if (_isCsharpInterface) {
        // The leading space separates the keyword from the visibility, which has no trailing space
        // of its own.
        _builder.append(" interface ");
      } else {
        _builder.append(" class ");
      }
    }
    _builder.append(this._csharpNaming.csharpName(it));
    _builder.append(" {");
    _builder.newLineIfNotEmpty();
    _builder.append("\t");
    _builder.append(this._containedCode.containedCode(it), "\t");
    _builder.newLineIfNotEmpty();
    _builder.append("}");
    return _builder;
  }

  @XbaseGenerated
  public CharSequence memberCode(final Declaration it) {
    // ComplexType is tested before Package. Any other declaration, and also null, which matches no
    // instanceof test, ends in the IllegalArgumentException.
    if (it instanceof ComplexType) {
      return _memberCode((ComplexType)it);
    } else if (it instanceof com.syvilia.base.types.Package) {
      return _memberCode((com.syvilia.base.types.Package)it);
    } else {
      throw new IllegalArgumentException("Unhandled parameter types: " +
        Arrays.<Object>asList(it).toString());
    }
  }
}
