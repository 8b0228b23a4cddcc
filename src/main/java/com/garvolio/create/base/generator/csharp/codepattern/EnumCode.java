package com.garvolio.create.base.generator.csharp.codepattern;

import com.garvolio.create.base.generator.core.codepattern.IEnumCode;

/**
 * C# code pattern for enumerations.
 */
public class EnumCode implements IEnumCode {
}
