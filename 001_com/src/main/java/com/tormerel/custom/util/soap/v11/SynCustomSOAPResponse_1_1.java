/*
 * SOAP 1.1 response that passes its response code and deserialized Envelope to Soap11Response
 * unchanged; SynCustomSOAPResponseBinder creates it.
 */
package com.tormerel.custom.util.soap.v11;

import com.tormerel.core.util.net.response.ResponseCode;
import com.tormerel.core.util.soap.v11.Soap11Response;
import com.tormerel.core.util.soap.v11.config.Envelope;

public class SynCustomSOAPResponse_1_1 extends Soap11Response {

	public SynCustomSOAPResponse_1_1(ResponseCode responseCode, Envelope responseConfig) {
		super(responseCode, responseConfig);
	}
}
