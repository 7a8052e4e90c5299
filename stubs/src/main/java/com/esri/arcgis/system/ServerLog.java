/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.system;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.esri.arcgis.interop.ComObject;

/**
 * The server log, written to java.util.logging (logger "com.esri.arcgis.server") and kept in memory as the server's log
 * (its latest messages, each with its time, level, code and the service it came from, system property {@code service}),
 * which the administrator directory's log query reads.
 */
public class ServerLog extends ComObject implements ILog {

	private static final Logger LOG = Logger.getLogger("com.esri.arcgis.server");
	/** The messages the server keeps. */
	private static final int KEPT = 10000;
	private static final Deque<Object[]> MESSAGES = new ArrayDeque<>();

	@Override
	public void addMessage(int level, int code, String message) {
		Level l = level <= 1 ? Level.SEVERE : level == 2 ? Level.WARNING : level == 3 ? Level.INFO : level == 4 ? Level.FINE : Level.FINER;
		LOG.log(l, code + ": " + message);
		synchronized (MESSAGES) {
			MESSAGES.addFirst(new Object[] { System.currentTimeMillis(), l.getName(), code, message, System.getProperty("service") });
			if (MESSAGES.size() > KEPT) {
				MESSAGES.removeLast();
			}
		}
	}

	/** @return the kept messages, the latest first: time (ms), level, code, message, service */
	public static List<Object[]> messages() {
		synchronized (MESSAGES) {
			return new ArrayList<>(MESSAGES);
		}
	}
}
