/*
 * Stand-in for the host's type value provider (no registry serves it); the generator only binds it.
 */
package com.syvilia.base.types.typesystem;

public interface ITypeValueProvider {
}
