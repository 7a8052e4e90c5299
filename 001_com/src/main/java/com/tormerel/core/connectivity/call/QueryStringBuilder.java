/*
 * Turns the parameters held by one CallParameters into a query string. The order is fixed: the
 * query-related postfixed parameters, then bufferdistance, then geometry with its type. Callers
 * set the request with withRequest before calling build, and every helper reads that request and
 * writes into the one StringBuilder that build creates.
 */
package com.tormerel.core.connectivity.call;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Builds the query string from the request data.
 *
 */
class QueryStringBuilder {

	private CallParameters request;

	QueryStringBuilder withRequest(CallParameters request) {
		this.request = request;
		return this;
	}

	/**
	 * Returns empty when no request is set or when none of the three append steps wrote any text,
	 * so separator and processing are never sent on their own.
	 */
	Optional<String> build() {
		if (this.request == null) {
			return Optional.empty();
		}
		final StringBuilder b = new StringBuilder();
		appendQueryParams(b);
		appendBufferDistance(b);
		appendGeometry(b);
		if (b.length() > 0) {
			this.request.appendParam(PARAM.separator, b);
			this.request.appendParam(PARAM.processing, b);
			return Optional.of(b.toString());
		} else {
			return Optional.empty();
		}
	}

	/**
	 * The five parameters are appended in this order, and the same postfix list is passed to each
	 * call.
	 */
	private void appendQueryParams(StringBuilder b) {
		List<String> postfixes = new ArrayList<>();
		appendParams(PARAM.query, postfixes, b);
		appendParams(PARAM.layerid, postfixes, b);
		appendParams(PARAM.resetfilter, postfixes, b);
		appendParams(PARAM.filter, postfixes, b);
		appendParams(PARAM.query_filtered, postfixes, b);
	}

	private void appendBufferDistance(StringBuilder b) {
		String bufferdistance = this.request.getParameter(PARAM.bufferdistance, String.class);
		if (!Objects.isVoid(bufferdistance)) {
			// The ampersand is added only after earlier text. With an empty builder and a
			// bufferdistance of 50, the result is the parameter name, an equals sign and 50.
			if (b.length() > 0) {
				b.append("&");
			}
			b.append(PARAM.bufferdistance);
			b.append("=");
			b.append(bufferdistance);
		}
	}

	private void appendGeometry(StringBuilder b) {
		String geometry = this.request.getParameter(PARAM.geometry, String.class);
		if (!Objects.isVoid(geometry)) {
			CallParameters.appendKeyValue(PARAM.geometry.toString(), geometry, b);
			this.request.appendParam(PARAM.type, b);
		}
	}

	private void appendParams(PARAM param, List<String> postfixHelper, StringBuilder b) {
		this.request.appendPostfixParamsWith(param, postfixHelper, this::formatParamValue, b);
	}

	/**
	 * Builds one postfixed group: the parameter with its postfix and its single value, then each
	 * keyname, keyvalue, returnkey, m_from and m_to entry with that postfix. If the number of
	 * matching entries is not exactly one, it logs a warning and returns null.
	 */
	private String formatParamValue(PARAM param, String postfix) {
		List<Parameter2> matchingEntries = this.request.findPostfixedEntries(param, postfix);
		if (matchingEntries.size() == 1) {
			StringBuilder builder = new StringBuilder();
			builder.append(param).append(postfix).append("=").append(matchingEntries.get(0).getValue());
			appendRepeatedParams(PARAM.keyname, postfix, builder);
			appendRepeatedParams(PARAM.keyvalue, postfix, builder);
			appendRepeatedParams(PARAM.returnkey, postfix, builder);
			appendRepeatedParams(PARAM.m_from, postfix, builder);
			appendRepeatedParams(PARAM.m_to, postfix, builder);
			return builder.toString();
		} else {
			ThrowableUtil.logWarning(Logs.CONTROLLER,
					"a " + param.toString() + " parameter (" + param.toString() + postfix
							+ ") is specified multiple times in the request, ignoring all respective params",
					null);
			return null;
		}
	}

	/**
	 * A postfix with no matching entries adds nothing, and two entries add two ampersand-led pairs
	 * with the same name.
	 */
	private void appendRepeatedParams(PARAM param, String postfix, StringBuilder builder) {
		for (Parameter2 entry : this.request.findPostfixedEntries(param, postfix)) {
			builder.append("&").append(param).append(postfix).append("=").append(entry.getValue());
		}
	}
}
