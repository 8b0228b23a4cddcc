/*
 * Stand-in for the host's expressions model (no registry serves it):
 * the base of literals.
 */
package com.syvilia.base.expressions.expressions;

import org.eclipse.emf.ecore.EObject;

public interface Literal extends EObject {
}
