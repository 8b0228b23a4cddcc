/*
 * Stand-in for the host's core library helper (no registry serves it); the generator only injects it.
 */
package com.syvilia.sct.generator.core.library.impl;

import com.syvilia.sct.generator.core.library.ICoreLibraryHelper;

public class CoreLibraryHelper implements ICoreLibraryHelper {
}
