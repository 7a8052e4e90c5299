/*
 * Builds a SOAP 1.1 request sent as text/xml. getPostBody wraps the subclass's optional header
 * element and its body element in an Envelope, marshals the envelope to a string and encodes that
 * string as UTF-8 through getContent.
 */
package com.tormerel.core.util.soap.v11;

import com.tormerel.core.util.net.ByteSource;
import com.tormerel.core.util.soap.base.SoapRequest;
import com.tormerel.core.util.soap.base.SoapRequestConfig;
import com.tormerel.core.util.soap.v11.config.Body;
import com.tormerel.core.util.soap.v11.config.Envelope;
import com.tormerel.core.util.soap.v11.config.Header;
import com.tormerel.core.util.xml.XmlMarshaller;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

public abstract class Soap11Request<T extends Element> extends SoapRequest<T> {

	public Soap11Request(SoapRequestConfig config) {
		super(config, "text/xml");
	}

    @Override
    public ByteSource getPostBody() {
        Envelope env = new Envelope();

        T header = getHeaderContent();
        // A null header element leaves out the Header element completely instead of sending an
        // empty one.
        if (header != null) {
            Header h = new Header();
            h.getAnies().add(header);

            env.setHeader(h);
        }

        Body b = new Body();
        // The Body holds a list of elements, and exactly one entry is added here.
        b.getAnies().add(getBodyContent());

        env.setBody(b);
        
        return getContent(XmlMarshaller.marshalWithNamespaces(env, new QName[0]));
    }

}
