/*
 * Turns a deserialized SOAP 1.1 reply into a response object: getType tells the base binder to
 * deserialize into Envelope, and createResponse wraps that Envelope with its response code in a
 * SynCustomSOAPResponse_1_1.
 */
package com.tormerel.custom.util.soap.v11;

import com.tormerel.core.util.net.response.ResponseCode;
import com.tormerel.core.util.soap.v11.Soap11Response;
import com.tormerel.core.util.soap.v11.config.Envelope;
import com.tormerel.core.util.xml.bind.AbstractJaxbResponse;

public class SynCustomSOAPResponseBinder extends AbstractJaxbResponse<Soap11Response, Envelope> {

	@Override
	protected Class<Envelope> getType() {
		return Envelope.class;
	}

	@Override
	protected SynCustomSOAPResponse_1_1 createResponse(ResponseCode responseCode, Envelope deserializedResponse) {
		return new SynCustomSOAPResponse_1_1(responseCode, deserializedResponse);
	}
}
