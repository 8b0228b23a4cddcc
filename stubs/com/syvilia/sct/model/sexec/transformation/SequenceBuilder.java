/*
 * Stand-in for the host's sequence builder (no registry serves it); the generator only binds it.
 */
package com.syvilia.sct.model.sexec.transformation;

public class SequenceBuilder {
}
