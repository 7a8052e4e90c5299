/*
 * SOAP connection that passes its endpoint and SOAP action straight to SoapConnection.
 */
package com.tormerel.custom.util.soap.common;

import com.tormerel.core.util.soap.common.SoapConnection;

public class SynCustomSOAPConnection extends SoapConnection {

	public SynCustomSOAPConnection(String endpoint, String soapAction) {
		super(endpoint, soapAction);
	}
}
