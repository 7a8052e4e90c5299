package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GET_SERVICE_COLLECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.util.logging.Logs;

import org.apache.log4j.Logger;

/**
 * Builds a service collection request from a single parameter list. The subaction comes from any
 * "subaction" parameter, the image fields are filled by ImageRequestBuilder, and the centre point
 * with scale is built by CenterPointScaleBuilder.
 */
public class ServiceCollectionMapper {

	private static Logger LOG = Logs.CONTROLLER;
	
	private ServiceCollectionMapper() { super(); }

	static GET_SERVICE_COLLECTION_Client toServiceCollectionClient(final ParameterList parameters) {
		final GET_SERVICE_COLLECTION_Client client = new GET_SERVICE_COLLECTION_Client();

		for (final Parameter2 parameter : parameters)
			SubactionMapper.applyParameter(parameter, client);

		ImageRequestBuilder.fillImageRequest(parameters, client);
		client.setCENTERPOINT_SCALE(CenterPointScaleBuilder.buildCenterPointScale(parameters));
		
		final Subaction_List subaction = client.getSubaction();
		// The trace check means the message string is built only when tracing is enabled.
		if (LOG.isTraceEnabled()) LOG.trace("GET SERVICE COLLECTION - subaction: " + subaction);
		
		return client;
	}
}
