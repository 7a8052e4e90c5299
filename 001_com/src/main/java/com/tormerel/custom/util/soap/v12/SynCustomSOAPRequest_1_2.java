/*
 * SOAP 1.2 request over a SynCustomSOAPConnection whose body and header content are both null;
 * authentication is left to Soap12Request, and T does not reach the superclass.
 */
package com.tormerel.custom.util.soap.v12;

import com.tormerel.core.util.soap.v12.Soap12Request;
import com.tormerel.custom.util.soap.common.SynCustomSOAPConnection;

import org.w3c.dom.Element;

public class SynCustomSOAPRequest_1_2<T extends Element> extends Soap12Request<Element> {
	
	public SynCustomSOAPRequest_1_2(SynCustomSOAPConnection connection) {
		super(connection);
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
