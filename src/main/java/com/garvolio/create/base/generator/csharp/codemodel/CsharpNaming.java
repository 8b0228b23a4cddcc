/*
 * Computes C# names and renames a model to use them. csharpName picks a rule from the element's
 * kind, and applyCsharpNamingConventions applies it to every named element contained in a package.
 */
package com.garvolio.create.base.generator.csharp.codemodel;

import com.google.common.collect.Iterators;
import com.syvilia.base.base.NamedElement;
import com.syvilia.base.types.ComplexType;
import com.syvilia.base.types.Enumerator;
import com.syvilia.base.types.Event;
import com.syvilia.base.types.Expression;
import com.syvilia.base.types.Operation;
import com.syvilia.base.types.Part;
import com.syvilia.base.types.Property;

import java.util.Objects;

import org.eclipse.xtend2.lib.StringConcatenation;
import org.eclipse.xtext.xbase.lib.Functions;
import org.eclipse.xtext.xbase.lib.IterableExtensions;
import org.eclipse.xtext.xbase.lib.IteratorExtensions;
import org.eclipse.xtext.xbase.lib.Procedures;
import org.eclipse.xtext.xbase.lib.StringExtensions;

/**
 * C# naming: methods, events, properties and classes are PascalCase; parts, parameters, local
 * variables and namespaces keep their names. Enumerators join their "_" separated words in
 * PascalCase, so main_region_Off becomes MainRegionOff. Applying a name twice gives it again.
 */
public class CsharpNaming {
  /**
   * Renames the declarations inside the package to their C# names.
   */
  public void applyCsharpNamingConventions(final com.syvilia.base.types.Package it) {
    // Only elements whose name would change pass the filter. An element without a name gets null
    // from csharpName, which equals its null name, so it is skipped.
    final Functions.Function1<NamedElement, Boolean> _function = (NamedElement element) -> {
      return Boolean.valueOf((!Objects.equals(this.csharpName(element), element.getName())));
    };
    final Procedures.Procedure1<NamedElement> _function_1 = (NamedElement element) -> {
      element.setName(this.csharpName(element));
    };
    // The filter is lazy, so toList checks the whole tree first, and only then are the collected
    // elements renamed.
    IterableExtensions.<NamedElement>forEach(IteratorExtensions.<NamedElement>toList(IteratorExtensions.<NamedElement>filter(Iterators.<NamedElement>filter(it.eAllContents(), NamedElement.class), _function)), _function_1);
  }

  public String csharpName(final NamedElement it) {
    final String name = it.getName();
    if ((name == null)) {
      return null;
    }
    if ((it instanceof Enumerator)) {
      StringConcatenation _builder = new StringConcatenation();
      // split drops trailing empty pieces and toFirstUpper leaves empty pieces empty, so
      // "state_a_" becomes "StateA".
      for (final String word : name.split("_")) {
        _builder.append(StringExtensions.toFirstUpper(word));
      }
      return _builder.toString();
    }
    if ((((it instanceof Operation) || (it instanceof Event)) || (it instanceof ComplexType))) {
      return StringExtensions.toFirstUpper(name);
    }
    // A property whose container is an expression, such as a local variable, keeps its name, and
    // so does a part. Other properties are capitalised, so "count" becomes "Count".
    if ((((it instanceof Property) && (!(it instanceof Part))) && (!(it.eContainer() instanceof Expression)))) {
      return StringExtensions.toFirstUpper(name);
    }
    // Every other element, such as a parameter, a part or a package, keeps its name unchanged.
    return name;
  }
}
