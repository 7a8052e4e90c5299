/*
 * The gateway resolves one provider per REST request and returns its bytes unchanged as the
 * response.
 */
package com.tormerel.soe.config;

public interface ISoeResponseProvider {
	byte[] getSOEResponse(String operationInput) throws Exception;
}
