/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.system;

import java.util.logging.Level;
import java.util.logging.Logger;

import com.esri.arcgis.interop.ComObject;

/** The server log, written to java.util.logging (logger "com.esri.arcgis.server"). */
public class ServerLog extends ComObject implements ILog {

	private static final Logger LOG = Logger.getLogger("com.esri.arcgis.server");

	@Override
	public void addMessage(int level, int code, String message) {
		Level l = level <= 1 ? Level.SEVERE : level == 2 ? Level.WARNING : level == 3 ? Level.INFO : level == 4 ? Level.FINE : Level.FINER;
		LOG.log(l, code + ": " + message);
	}
}
