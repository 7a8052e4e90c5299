package com.tormerel.functions.geoserver.agsrest.network.operations;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.comm.beans.maps.Type_Response_Mapserver;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.network.NetworkServiceWrapper;

/**
 * Fetches the description of a network analysis service (GET (service)/NAServer).
 */
public class NetworkAnalysisOperation {

	private final NetworkServiceWrapper service;
	/**
	 * Null until execute succeeds; getServiceDescription before that throws a
	 * NullPointerException.
	 */
	private Type_Response_Mapserver serviceInfo;

	public NetworkAnalysisOperation(final NetworkServiceWrapper service) {
		this.service = service;
	}

	/**
	 * Sends the request; a failure or an error answer throws.
	 */
	public void execute() {
		// The NAServer description is read into the same type as a map service description.
		serviceInfo = service.getSession().getConnection().getClient().fetchServiceInfo(Enum_Server.NA_SERVER, RestOperationKind.InitNetworkService);
	}

	public String getServiceDescription() {
		return serviceInfo.getServiceDescription();
	}
}
