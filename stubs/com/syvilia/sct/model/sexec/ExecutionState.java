/*
 * Stand-in for the host's execution model (no registry serves it):
 * a state of an execution flow.
 */
package com.syvilia.sct.model.sexec;

import com.syvilia.base.base.NamedElement;

public interface ExecutionState extends NamedElement {
}
