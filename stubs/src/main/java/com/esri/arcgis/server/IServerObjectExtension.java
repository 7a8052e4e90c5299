/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.server;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

/** A server object extension: the server calls init when it loads the extension and shutdown when it unloads it. */
public interface IServerObjectExtension {

	void init(IServerObjectHelper serverObjectHelper) throws IOException, AutomationException;

	void shutdown() throws IOException, AutomationException;
}
