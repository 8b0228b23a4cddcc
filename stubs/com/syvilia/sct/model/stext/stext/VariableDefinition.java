/*
 * Stand-in for the host's statechart text model (no registry serves it):
 * a variable declared in a statechart interface or test.
 */
package com.syvilia.sct.model.stext.stext;

import com.syvilia.base.types.Property;

public interface VariableDefinition extends Property {
}
