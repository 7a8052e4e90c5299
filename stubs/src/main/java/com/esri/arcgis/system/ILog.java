/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.system;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

/** The log of the server. */
public interface ILog {

	/**
	 * @param level
	 *            1 severe ... 5 fine (lower is more important)
	 * @param code
	 *            the message code
	 */
	void addMessage(int level, int code, String message) throws IOException, AutomationException;
}
