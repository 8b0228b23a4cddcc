/*
 * Adds marker annotations to declarations and tests for them, and renders the other annotations
 * and the visibility as C# text. Markers are attached through TypeBuilder._annotate and found
 * again with getAnnotationOfType, so a marker's name is its identity. attributes and visibility
 * are called by CSharpFile while it writes a type's header.
 */
package com.garvolio.create.base.generator.csharp.codemodel;

import com.google.inject.Inject;
import com.syvilia.base.types.AnnotatableElement;
import com.syvilia.base.types.Annotation;
import com.syvilia.base.types.Declaration;
import com.syvilia.base.types.Property;
import com.syvilia.base.types.TypeBuilder;

import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.xbase.lib.Extension;

/**
 * C# markers of declarations. Markers are annotations whose names start with "__"; every other
 * annotation is a C# attribute.
 */
public class CsharpTypeBuilder {
  /**
   * Any annotation whose name has this prefix is skipped by attributes. All the markers here, and
   * the interface marker in CsharpClass, begin with it, so a new marker must too.
   */
  public static final String MARKER_PREFIX = "__";

  public static final String HANDLER_ANNOTATION = "__handler__";

  public static final String REQUIRED_ANNOTATION = "__required__";

  public static final String USER_DECLARED_ANNOTATION = "__user_declared__";

  @Inject
  @Extension
  protected TypeBuilder _typeBuilder;

  /**
   * An event handler; its definition is a method.
   */
  public Property _handler(final Property it) {
    return this._typeBuilder.<Property>_annotate(it, CsharpTypeBuilder.HANDLER_ANNOTATION);
  }

  public boolean isHandler(final AnnotatableElement it) {
    return (it.getAnnotationOfType(CsharpTypeBuilder.HANDLER_ANNOTATION) != null);
  }

  /**
   * Marks the declaration and returns it, so the call can be nested inside other builder calls.
   */
  public <T extends Declaration> T _required(final T it) {
    return this._typeBuilder.<T>_annotate(it, CsharpTypeBuilder.REQUIRED_ANNOTATION);
  }

  public <T extends Declaration> T _user_declared(final T it) {
    return this._typeBuilder.<T>_annotate(it, CsharpTypeBuilder.USER_DECLARED_ANNOTATION);
  }

  public boolean isUserDeclared(final Declaration it) {
    return (it.getAnnotationOfType(CsharpTypeBuilder.USER_DECLARED_ANNOTATION) != null);
  }

  /**
   * One line [Name] per attribute, in order.
   */
  public CharSequence attributes(final AnnotatableElement it) {
    StringConcatenation _builder = new StringConcatenation();
    for (final Annotation annotation : it.getAnnotations()) {
      final String name = annotation.getType().getName();
      // For the annotations Serializable and __handler__, only the line "[Serializable]" is
      // written.
      if ((!name.startsWith(CsharpTypeBuilder.MARKER_PREFIX))) {
        _builder.append("[");
        _builder.append(name);
        _builder.append("]");
        _builder.newLineIfNotEmpty();
      }
    }
    return _builder;
  }

  /**
   * Members without a visibility are private, as in C#.
   */
  public String visibility(final Declaration it) {
    // A set visibility is returned as it is, for example "public"; only a missing one becomes
    // "private".
    String _xifexpression = null;
    String _visibility = it.getVisibility();
    if ((_visibility == null)) {
      _xifexpression = "private";
    } else {
      _xifexpression = _visibility;
    }
    return _xifexpression;
  }
}
