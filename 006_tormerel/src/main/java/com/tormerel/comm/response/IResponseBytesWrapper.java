package com.tormerel.comm.response;

/**
 * Interface to wrap Bytes as a Json-Object
 */
public interface IResponseBytesWrapper {
	/**
	 * Returns the response embedded in a SYN_REST JSON envelope carrying the endpoint, response id
	 * and type name.
	 */
	public String wrapToUnboundJson(String endpointPath, String idResponse, String typeName) throws Exception;
}
