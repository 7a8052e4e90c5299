/*
 * SOAP 1.1 request over a SynCustomSOAPConnection that supplies no authentication, reports no
 * credentials and returns null for both body and header content; the superclass is bound to
 * Element whatever T is.
 */
package com.tormerel.custom.util.soap.v11;

import com.tormerel.core.util.net.auth.Authentication;
import com.tormerel.core.util.soap.v11.Soap11Request;
import com.tormerel.custom.util.soap.common.SynCustomSOAPConnection;

import org.w3c.dom.Element;

public class SynCustomSOAPRequest_1_1<T extends Element> extends Soap11Request<Element> {

	public SynCustomSOAPRequest_1_1(SynCustomSOAPConnection connection) {
		super(connection);
	}

	@Override
	public Authentication getAuthentication() {
		return null;
	}

	@Override
	public boolean hasCredentials() {
		return false;
	}

	@Override
	public Element getBodyContent() {
		return null;
	}

	@Override
	public Element getHeaderContent() {
		return null;
	}
}
