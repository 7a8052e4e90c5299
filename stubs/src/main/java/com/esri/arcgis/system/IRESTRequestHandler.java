/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.system;

import java.io.IOException;

import com.esri.arcgis.interop.AutomationException;

/** An extension answering REST requests. */
public interface IRESTRequestHandler {

	byte[] handleRESTRequest(String capabilities, String resourceName, String operationName, String operationInput,
			String outputFormat, String requestProperties, String[] responseProperties) throws IOException, AutomationException;

	/** @return the JSON schema of the extension's resources and operations */
	String getSchema() throws IOException, AutomationException;
}
