/*
 * SOAP 1.2 response that passes its response code and SOAP 1.2 Envelope straight to SoapResponse,
 * adding nothing.
 */
package com.tormerel.custom.util.soap.v12;

import com.tormerel.core.util.net.response.ResponseCode;
import com.tormerel.core.util.soap.v12.SoapResponse;
import com.tormerel.core.util.soap.v12.config.Envelope;

public class SynCustomSOAPResponse_1_2 extends SoapResponse {

	public SynCustomSOAPResponse_1_2(ResponseCode responseCode, Envelope responseConfig) {
		super(responseCode, responseConfig);
	}
}
