package com.tormerel.functions.geoserver.agsrest.feature.info;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.comm.beans.esri.Enum_Capability;
import com.tormerel.comm.beans.maps.Type_Response_Mapserver;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.client.ArcGisServiceClient;

import java.util.List;

/**
 * What the description of a feature service (GET (service)/FeatureServer) tells: its version,
 * capabilities, extents, units, spatial reference and descriptions, the members that it shares
 * with a map service description.
 */
public class FeatureServerInfo {

	private final ArcGisServiceClient service;
	private Type_Response_Mapserver serviceInfo;

	public FeatureServerInfo(final ArcGisServiceClient service) {
		this.service = service;
	}

	/**
	 * Sends the request; a failure throws.
	 */
	public void execute() {
		// The feature service description is bound with the map service type. A failure throws and
		// leaves the previous description, null on the first call.
		serviceInfo = service.fetchServiceInfo(Enum_Server.FEATURE_SERVER, RestOperationKind.InitFeatureService);
	}

	/** The members of the description that a map service description has as well. */
	public Type_Response_Mapserver getServiceInfo() {
		return serviceInfo;
	}

	public String getVersion() {
		// Getters read the last description and throw NullPointerException before a successful
		// execute.
		return serviceInfo.getCurrentVersion();
	}

	public List<Enum_Capability> getCapabilities() {
		return serviceInfo.getCapabilities();
	}
}
