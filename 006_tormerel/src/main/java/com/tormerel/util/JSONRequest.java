/*
 * Runs an ACommREST call over HTTP. The constructor copies the call's endpoint, parameters and
 * headers, and the method also comes from the call. After the base request completes, the response
 * bytes go back to the call through handleResponse.
 */
package com.tormerel.util;

import com.tormerel.comm.ACommREST;
import com.tormerel.handler.IContext;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

public class JSONRequest extends AHTTPRequest {

	private final ACommREST<?, ?, ?> commREST;

	public JSONRequest(final ACommREST<?, ?, ?> commREST) {
		super(commREST.getEndpointURL());
		this.commREST = commREST;

		final Map requestParams = commREST.getRequestParams();
		for (final String key : (Set<String>) requestParams.keySet()) {
			// Parameter values are cast to String, so any other value type fails here.
			setParameter(key, (String) requestParams.get(key));
		}
		for (final EHttpRequestHeader rh : commREST.getRequestHeaders().keySet()) {
			setRequestHeader(rh, commREST.getRequestHeaders().get(rh));
		}
	}

	@Override
	public EHTTPMethod getMethod() {
		return commREST.getEMethod();
	}

	/**
	 * @return executing endpoint from configuration (including appended GET query parameter when needed )
	 */
	@Override
	public final String getEndpoint() {
		if (this.getMethod() == EHTTPMethod.GET) {
			final StringBuilder sb = new StringBuilder();
			sb.append(super.getEndpoint());
			final String query = super.getQueryString();
			if (query != null && query.length() > 0) {
				sb.append("?").append(query);
			}
			return sb.toString();
		} else {
			return super.getEndpoint();
		}
	}

	@Override
	public byte[] getContent(final IContext context) throws IOException {
		// Only POST sends a body, made of the form-encoded parameters. Other methods return null,
		// so no body is written.
		if (this.getMethod() == EHTTPMethod.POST) {
			return super.getQueryString().getBytes("UTF-8");
		}
		return null;
	}

	@Override
	public HTTPResponse process(final IContext context) throws IOException {

		/** base implementation */
		final HTTPResponse httpResponse = super.process(context);

		/** finally parse JSON content */
		try {
			commREST.handleResponse(context, httpResponse.getResponseContent());
			if (commREST.getResponseREST().getError() != null) {
			}
		} catch (final Exception e) {
			// Any failure while the response is handled is rethrown as an IOException with this
			// message.
			throw new IOException("failed to process JSON request", e);
		}

		return httpResponse;
	}

}
