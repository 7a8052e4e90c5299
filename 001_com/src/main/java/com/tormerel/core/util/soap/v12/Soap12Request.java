/*
 * Builds a SOAP 1.2 request sent as application/soap+xml. The optional header element is placed in
 * a Header and the body element becomes the Body's single content. The marshalled envelope is then
 * encoded as UTF-8. The request reports no authentication and no credentials.
 */
package com.tormerel.core.util.soap.v12;

import com.tormerel.core.util.net.ByteSource;
import com.tormerel.core.util.net.auth.Authentication;
import com.tormerel.core.util.soap.base.SoapRequest;
import com.tormerel.core.util.soap.base.SoapRequestConfig;
import com.tormerel.core.util.soap.v12.config.Body;
import com.tormerel.core.util.soap.v12.config.Envelope;
import com.tormerel.core.util.soap.v12.config.Header;
import com.tormerel.core.util.xml.XmlMarshaller;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

public abstract class Soap12Request<T extends Element> extends SoapRequest<T> {

	public Soap12Request(SoapRequestConfig config) {
		super(config, "application/soap+xml");
	}

	@Override
	public ByteSource getPostBody() {

		Envelope env = new Envelope();

		T headerEl = getHeaderContent();
		// A null header element leaves out the Header element entirely.
		if (headerEl != null) {
			Header h = new Header();
			h.getAnies().add(headerEl);
			env.setHeader(h);
		}

		Body b = new Body();
		// The SOAP 1.2 Body holds a single item set through setAny, whereas the SOAP 1.1 Body
		// holds a list.
		b.setAny(getBodyContent());
		env.setBody(b);

		return getContent(XmlMarshaller.marshalWithNamespaces(env, new QName[0]));
	}

    @Override
    public Authentication getAuthentication() {
        // Returning null here matches hasCredentials returning false.
        return null;
    }

    @Override
    public boolean hasCredentials() {
        return false;
    }	
}
