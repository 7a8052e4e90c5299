/*
 * Connects SOAP 1.1 to the JAXB response base. It names Envelope as the type to unmarshal and
 * wraps each result in a Soap11Response, whose constructor throws on faults.
 */
package com.tormerel.core.util.soap.v11;

import com.tormerel.core.util.net.response.ResponseCode;
import com.tormerel.core.util.soap.v11.config.Envelope;
import com.tormerel.core.util.xml.bind.AbstractJaxbResponse;

public class Soap11ResponseParser extends AbstractJaxbResponse<Soap11Response, Envelope> {

	@Override
	protected Class<Envelope> getType() {
		return Envelope.class;
	}

	@Override
	protected Soap11Response createResponse(ResponseCode responseCode, Envelope resp) {
		return new Soap11Response(responseCode, resp);

	}

}
