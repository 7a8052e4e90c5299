package com.tormerel.core.util;

/**
 * A stretch of work whose claimed resources are given back at its end: the memory that the
 * current thread reserved while working (see {@link MemoryManager}) is released by
 * {@link #release()}, called in a finally block.
 */
public class ResourceScope {

	/**
	 * Releases the memory the current thread reserved.
	 */
	public void release() {
		// The scope keeps no state of its own; all of the release is done by collect.
		GarbageCollector.getInstance().collect();
	}
}
