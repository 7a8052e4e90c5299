/*
 * Runs an authenticated reverse geocoding request for one point and keeps the decoded response.
 * createRest lazily builds the command from the service URL, the point, the spatial reference and
 * the token parameter. parseResponse copies the command's decoded result into a field, which
 * processResponse then returns. resetCachedResult discards the command so it is rebuilt on next
 * use.
 */
package com.tormerel.functions.geoserver.geolocator;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommGeocodeReverse;
import com.tormerel.comm.beans.esri.Type_Point;
import com.tormerel.comm.beans.esri.Type_Response_GeocodeReverse;
import com.tormerel.core.util.json.ParameterizedRequest;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.ResponseCode;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.base.AuthRestOperation;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;

public class GeocodeReverseTask extends AuthRestOperation {

	private final Type_Point location;
	private final Double maxDistance;
	private final String spatialRef;
	/**
	 * Built on first use by getCommand and cleared by resetCachedResult.
	 */
	private CommGeocodeReverse command;
	/**
	 * Stays null until parseResponse runs.
	 */
	private Type_Response_GeocodeReverse response = null;

	public GeocodeReverseTask(TokenServiceConnection tokenServiceConnection, Type_Point location) {
		super(tokenServiceConnection);
		this.location = location;
		this.maxDistance = null;
		// maxDistance is always null in this constructor, and the spatial reference id is passed
		// as the string "4326".
		this.spatialRef = String.valueOf(4326);
	}

	@Override
	protected void resetCachedResult() {
		// The next getCommand builds a fresh command, reading the service URL and token parameter
		// again.
		command = null;
	}

	protected CommGeocodeReverse getCommand() {
		if (command == null)
			command = new CommGeocodeReverse(RestContext.getInstance(), getService().getSetting(ServiceSetting.SERVICE_URL), location, maxDistance, spatialRef, getTokenParam());
		return command;
	}

	@Override
	protected RestOperationKind getOperationType() {
		return RestOperationKind.GeocodeReverse;
	}

	public Type_Response_GeocodeReverse processResponse() {
		return response;
	}

	@Override
	protected void parseResponse() {
		// Reads from command directly, so the command must already have been built through
		// createRest or getCommand.
		this.response = command.getResponseREST();
	}

	/**
	 * A BAD_REQUEST response is not treated as an error.
	 */
	@Override
	protected void handleUrlError(ParameterizedRequest url, AUrlResponse response) {
		// The parameter here shadows the response field. For BAD_REQUEST the base handling is
		// skipped and the stored response keeps its earlier value, null if never parsed.
		if (response.getResponseCode() != ResponseCode.BAD_REQUEST) {
			super.handleUrlError(url, response);
		}
	}

	@Override
	protected ACommREST createRest() {
		return getCommand();
	}
}
