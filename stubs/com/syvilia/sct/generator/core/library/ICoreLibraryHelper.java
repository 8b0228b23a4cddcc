/*
 * Stand-in for the host's core library helper (no registry serves it); the generator only injects it.
 */
package com.syvilia.sct.generator.core.library;

import com.google.inject.ImplementedBy;
import com.syvilia.sct.generator.core.library.impl.CoreLibraryHelper;

@ImplementedBy(CoreLibraryHelper.class)
public interface ICoreLibraryHelper {
}
