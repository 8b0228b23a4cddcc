/*
 * Stand-in for the host's SCTUnit model (no registry serves it):
 * the base of test statements.
 */
package com.syvilia.sctunit.sCTUnit;

import org.eclipse.emf.ecore.EObject;

public interface TestStatement extends EObject {
}
