/*
 * Builds a bookmark request from web parameters by matching each parameter name against a fixed
 * set of keys and copying its value into the request. The identifier and name are copied as text,
 * while the extent bounds, centre point and scale are parsed with Double.valueOf, so a non-numeric
 * value in any of those ends the mapping with a NumberFormatException.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GET_MANAGE_BOOKMARK_Client;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

public class BookmarkMapper {

	private BookmarkMapper() { super(); }

	static GET_MANAGE_BOOKMARK_Client toBookmarkClient(final ParameterList parameters) {
		final GET_MANAGE_BOOKMARK_Client client = new GET_MANAGE_BOOKMARK_Client();
		// When a name repeats, the later parameter overwrites the earlier value. Any name not
		// matched here goes to SubactionMapper, which only acts on "subaction".
		for (final Parameter2 parameter : parameters)
			if ("id".equals(parameter.getName())) client.setId(parameter.getValue());
			else if ("name".equals(parameter.getName())) client.setName(parameter.getValue());
			else if ("xmin".equals(parameter.getName())) client.setXmin(Double.valueOf(parameter.getValue()));
			else if ("xmax".equals(parameter.getName())) client.setXmax(Double.valueOf(parameter.getValue()));
			else if ("ymin".equals(parameter.getName())) client.setYmin(Double.valueOf(parameter.getValue()));
			else if ("ymax".equals(parameter.getName())) client.setYmax(Double.valueOf(parameter.getValue()));
			else if ("x".equals(parameter.getName())) client.setX(Double.valueOf(parameter.getValue()));
			else if ("y".equals(parameter.getName())) client.setY(Double.valueOf(parameter.getValue()));
			else if ("scale".equals(parameter.getName())) client.setScale(Double.valueOf(parameter.getValue()));
			else SubactionMapper.applyParameter(parameter, client);

		return client;
	}
}
