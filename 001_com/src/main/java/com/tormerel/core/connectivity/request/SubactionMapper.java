/*
 * Sets a request's subaction from a "subaction" parameter. Other mappers call it as the fallback
 * branch for names they do not handle themselves.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

public class SubactionMapper {

	public static final String SUBACTION_KEY = "subaction";

	private SubactionMapper() { super(); }

	public static void applyParameters(final ParameterList parameters, final Request request) {
		if (parameters == null) return;

		for (final Parameter2 parameter : parameters) applyParameter(parameter, request);
	}

	/**
	 * Returns true only when the name matches and the value is not void. A void value leaves any
	 * earlier subaction in place, and among several valid ones the last wins.
	 */
	public static boolean applyParameter(final Parameter2 parameter, final Request request) {
		if (SUBACTION_KEY.equals(parameter.getName()) && !Objects.isVoid(parameter.getValue())) {
			request.setSubaction(Subaction_List.fromValue(parameter.getValue()));

			return true;
		}

		return false;
	}

}
