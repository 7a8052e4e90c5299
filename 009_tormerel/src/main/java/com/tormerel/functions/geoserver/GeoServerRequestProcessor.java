package com.tormerel.functions.geoserver;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.net.parse.AbstractUrlRequest;
import com.tormerel.core.util.net.response.AUrlResponse;

/**
 * Sends a request to a geo server and turns the answer or the failure into a
 * {@link GeoServerResult}.
 */
public enum GeoServerRequestProcessor {

	INSTANCE;

	/**
	 * A failed request (an HTTP error answer, a connection failure, an answer of another type than
	 * the request expects) gives a result with its error; nothing is thrown.
	 */
	public GeoServerResult process(final AbstractUrlRequest request) {
		try {
			final AUrlResponse response = request.execute();
			// A null or unrecognized response counts as a failure. of() therefore only gets a
			// response of a known type.
			if (response == null || response.getResponseType() == AUrlResponse.RESPONSE_TYPE.UNRECOGNIZED) {
				return GeoServerResult.failed(ThrowableUtil.create("no valid response for " + request.getUrlWorker(), null));
			}
			return GeoServerResult.of(response);
		} catch (final UncheckedException e) {
			// Already carries its own message, so it is passed on without a second wrap.
			return GeoServerResult.failed(e);
		} catch (final RuntimeException e) {
			// Any other runtime failure is wrapped with the request's URL worker in its message.
			return GeoServerResult.failed(ThrowableUtil.create("request failed: " + request.getUrlWorker(), e));
		}
	}
}
