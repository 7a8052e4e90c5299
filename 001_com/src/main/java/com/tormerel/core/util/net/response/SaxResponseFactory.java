package com.tormerel.core.util.net.response;

/**
 * Parser for XML responses that the caller reads with a SAX parser: the body is not built into a
 * DOM but kept as it came, in an AnyResponse of the type SAX.
 */
public class SaxResponseFactory extends TypedResponseCommunicator {

	public SaxResponseFactory() {
		super(AUrlResponse.RESPONSE_TYPE.SAX);
	}
}
