/*
 * Stand-in for the host's types model (no registry serves it):
 * the base of every expression.
 */
package com.syvilia.base.types;

import org.eclipse.emf.ecore.EObject;

public interface Expression extends EObject {
}
