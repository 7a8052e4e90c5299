/*
 * Connects SOAP 1.2 to the JAXB response base. It unmarshals an Envelope and wraps it in a
 * SoapResponse, which throws when the body carries a Fault.
 */
package com.tormerel.core.util.soap.v12;

import com.tormerel.core.util.net.response.ResponseCode;
import com.tormerel.core.util.soap.v12.config.Envelope;
import com.tormerel.core.util.xml.bind.AbstractJaxbResponse;

public class Soap12ResponseParser extends AbstractJaxbResponse<SoapResponse, Envelope> {

	@Override
	protected Class<Envelope> getType() {
		return Envelope.class;
	}

	@Override
	protected SoapResponse createResponse(ResponseCode responseCode, Envelope resp) {
		return new SoapResponse(responseCode, resp);
	}

}
