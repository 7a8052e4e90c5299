/*
 * Variant of the info request that reads only the server version, addressing the URL through an
 * EndpointInfo931 instead of the parent's endpoint. It keeps its own lazily built CommInfo for
 * both request and response, and answers the security getters with false and empty strings.
 */
package com.tormerel.functions.geoserver.agsrest.serverinfo;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommInfo;
import com.tormerel.comm.endpoint.EndpointInfo931;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;

public class VersionOnlyServerInfo extends ServerInfo {

	private CommInfo commInfo;
	private final String url;
	private String version;

	public VersionOnlyServerInfo(String serviceUrl) {
		super(serviceUrl);
		// The URL is kept here because this class's CommInfo is built from it directly and not
		// from the parent's endpoint.
		url = serviceUrl;
	}

	@Override
	protected CommInfo getCommInfo() {
		if (commInfo == null) {
			commInfo = new CommInfo(RestContext.getInstance(), new EndpointInfo931(url));
		}
		return commInfo;
	}

	@Override
	protected void parseResponse() {
		version = getCommInfo().getResponseREST().getCurrentVersion();
	}

	@Override
	public String getLabel() {
		return version;
	}

	@Override
	public String getOwningSystemUrl() {
		return "";
	}

	@Override
	public boolean isTokenBasedSecurity() {
		return false;
	}

	@Override
	public String getTokenServicesUrl() {
		return "";
	}

	@Override
	protected RestOperationKind getOperationType() {
		return RestOperationKind.TokenInfo;
	}

	@Override
	protected ACommREST createRest() {
		return getCommInfo();
	}

}
