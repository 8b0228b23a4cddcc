package com.garvolio.create.base.generator.core.codepattern;

/**
 * Code pattern for enumerations.
 */
public interface IEnumCode {
}
