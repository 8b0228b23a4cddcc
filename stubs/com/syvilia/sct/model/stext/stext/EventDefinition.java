/*
 * Stand-in for the host's statechart text model (no registry serves it):
 * an event declared in a statechart interface.
 */
package com.syvilia.sct.model.stext.stext;

import com.syvilia.base.types.Event;

public interface EventDefinition extends Event {
}
