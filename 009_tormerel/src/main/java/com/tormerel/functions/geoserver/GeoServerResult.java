package com.tormerel.functions.geoserver;

import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.net.response.AUrlResponse;

/**
 * The outcome of a request to a geo server: its response, or the error that the request ended
 * with.
 */
public final class GeoServerResult {

	private final AUrlResponse response;
	private final UncheckedException error;

	private GeoServerResult(final AUrlResponse response, final UncheckedException error) {
		this.response = response;
		this.error = error;
	}

	public static GeoServerResult of(final AUrlResponse response) {
		return new GeoServerResult(response, null);
	}

	public static GeoServerResult failed(final UncheckedException error) {
		return new GeoServerResult(null, error);
	}

	/**
	 * Null for a failed result.
	 */
	public AUrlResponse getResponse() {
		return response;
	}

	/**
	 * @return the error of the request, null if the server answered
	 */
	public UncheckedException getError() {
		return error;
	}

	/**
	 * Success means no error, not that a response exists, so a result from of(null) counts as
	 * successful.
	 */
	public boolean isSuccessful() {
		return error == null;
	}
}
