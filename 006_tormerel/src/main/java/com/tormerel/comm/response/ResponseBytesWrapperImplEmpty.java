/*
 * Produces the SYN_REST envelope for an empty response, where RES holds only the server id,
 * response id and type. The three %s placeholders are filled in order with the endpoint path, the
 * response id and the type name.
 */
package com.tormerel.comm.response;

/**
 * wraps an empty response to a JSON construct in SYN_REST
 */
public class ResponseBytesWrapperImplEmpty implements IResponseBytesWrapper {

	public static final String EMPTY_RESPONSE_FORMAT=
			"{\"SYN_REST\":{"+
					"\"syn_endpoint\":\"%s\","+
					"\"RES\":{"+
					"\"syn_id_server\":\"ArcGIS Server REST API\","+
					"\"syn_id_response\":\"%s\","+
					"\"syn_type\":\"%s\""+
					"}"+
					"}"+
					"}";

	@Override
	public String wrapToUnboundJson(String endpointPath, String idResponse, String typeName) throws Exception {
		return String.format(EMPTY_RESPONSE_FORMAT, endpointPath, idResponse, typeName);
	}

}
