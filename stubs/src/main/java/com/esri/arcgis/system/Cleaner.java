/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.system;

import java.util.ArrayList;
import java.util.List;

/**
 * Releases objects. ArcObjects frees the COM objects behind proxies here; the stand-in's objects
 * live on the Java heap, so releasing drops the tracked references of the thread for the garbage
 * collector.
 */
public final class Cleaner {

	private static final ThreadLocal<List<Object>> TRACKED = new ThreadLocal<>();

	private Cleaner() {
	}

	/** Track the objects that the current thread releases from now on. */
	public static void trackObjectsInCurrentThread() {
		TRACKED.set(new ArrayList<Object>());
	}

	/** Release one object: it is no longer tracked. */
	public static void release(Object obj) {
		List<Object> tracked = TRACKED.get();
		if (tracked != null) {
			tracked.remove(obj);
		}
	}

	/** Release all objects tracked in the current thread and stop tracking. */
	public static void releaseAllInCurrentThread() {
		TRACKED.remove();
	}
}
