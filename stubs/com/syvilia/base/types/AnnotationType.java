/*
 * Stand-in for the host's types model (no registry serves it):
 * the named type of an annotation.
 */
package com.syvilia.base.types;

import com.syvilia.base.base.NamedElement;

public interface AnnotationType extends NamedElement {
}
