package com.tormerel.core.util.soap.base;

import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.ResponseCode;

import org.w3c.dom.Element;

/**
 * The response of a SOAP service, unwrapped from its envelope.
 */
public abstract class AbstractSoapResponse extends AUrlResponse {

	protected AbstractSoapResponse(final ResponseCode responseCode) {
		super(responseCode);
	}

	/** The element in the body of the envelope. */
	public abstract Element getContent();
}
