package com.tormerel.functions.geoserver.agsrest.image.info;

import com.tormerel.comm.CommImageServer;
import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.comm.beans.esri.Enum_Capability;
import com.tormerel.comm.beans.esri.Type_Tile_Info;
import com.tormerel.comm.beans.image.Type_Response_Imageserver;
import com.tormerel.comm.endpoint.EndpointImageServer;
import com.tormerel.comm.measure.Range;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.client.ArcGisServiceClient;

import java.util.List;

import org.apache.commons.lang3.BooleanUtils;

/**
 * What the description of an image service (GET (service)/ImageServer) tells.
 */
public class ImageServerInfo {

	private final ArcGisServiceClient service;
	private Type_Response_Imageserver serviceInfo;

	public ImageServerInfo(final ArcGisServiceClient service) {
		this.service = service;
	}

	/**
	 * Sends the request; a failure throws.
	 */
	public void execute() {
		final EndpointImageServer endpoint = new EndpointImageServer(service.getServerUrl(), service.getServicePath(Enum_Server.IMAGE_SERVER));
		// Sent with this client's token, which is resolved on first use.
		serviceInfo = service.send(new CommImageServer(RestContext.getInstance(), endpoint, service.getToken()), RestOperationKind.InitImageService).getResponseREST();
	}

	/** The description as the service sends it. */
	public Type_Response_Imageserver getServiceInfo() {
		return serviceInfo;
	}

	public String getName() {
		// Getters read the last description and throw NullPointerException before a successful
		// execute.
		return serviceInfo.getName();
	}

	public String getDescription() {
		return serviceInfo.getDescription();
	}

	public String getServiceDescription() {
		return serviceInfo.getServiceDescription();
	}

	public boolean hasSingleFusedMapCache() {
		// The flag may be missing from the description. BooleanUtils counts null as false.
		return BooleanUtils.isTrue(serviceInfo.isSingleFusedMapCache());
	}

	public List<Enum_Capability> getCapabilities() {
		return serviceInfo.getCapabilities();
	}

	public Integer getMaxImageWidth() {
		return serviceInfo.getMaxImageWidth();
	}

	public Integer getMaxImageHeight() {
		return serviceInfo.getMaxImageHeight();
	}

	public Range<Double> getScaleRange() {
		return Range.fromDouble(serviceInfo.getMinScale(), serviceInfo.getMaxScale());
	}

	public Type_Tile_Info getTileInfo() {
		return serviceInfo.getTileInfo();
	}

	public String getVersion() {
		return serviceInfo.getCurrentVersion();
	}
}
