/*
 * Builds a WFS metadata request by copying the "url", "user" and "password" parameters unchanged
 * as text. Other names are ignored, and a repeated name leaves the last value.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GET_WFS_METADATA_Client;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

public class WfsMetadataMapper {

	private WfsMetadataMapper() { super(); }

	static GET_WFS_METADATA_Client toWfsMetadataClient(final ParameterList parameters) {
		final GET_WFS_METADATA_Client client = new GET_WFS_METADATA_Client();
		for (final Parameter2 parameter : parameters)
			if ("url".equals(parameter.getName())) client.setUrl(parameter.getValue());
			else if ("user".equals(parameter.getName())) client.setUser(parameter.getValue());
			else if ("password".equals(parameter.getName())) client.setPassword(parameter.getValue());

		return client;
	}
}
