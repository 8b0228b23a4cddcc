package com.garvolio.create.statechart.generator.csharp.codemodel;

import com.syvilia.sct.generator.core.codemodel.NamedInterfaceClasses;

/**
 * The C# classes of named interfaces.
 */
public class CsharpNamedInterfaceClasses extends NamedInterfaceClasses {
}
