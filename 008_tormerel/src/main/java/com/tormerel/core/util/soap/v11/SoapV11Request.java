/*
 * Builds SOAP 1.1 request bodies: sends them as text/xml and places the subclass's header and body
 * elements in an envelope. It then marshals the envelope and encodes it as UTF-8 through the base
 * class.
 */
package com.tormerel.core.util.soap.v11;

import com.tormerel.core.util.net.BinaryPayload;
import com.tormerel.core.util.soap.base.SoapConfig;
import com.tormerel.core.util.soap.base.SoapRequest;
import com.tormerel.core.util.soap.v11.config.Body;
import com.tormerel.core.util.soap.v11.config.Envelope;
import com.tormerel.core.util.soap.v11.config.Header;
import com.tormerel.core.util.xml.bind.XmlBinder;

import org.w3c.dom.Element;

public abstract class SoapV11Request<T extends Element> extends SoapRequest<T>
{
    public SoapV11Request(final SoapConfig soapConfig)
    {
        super(soapConfig, "text/xml");
    }

    @Override
    public BinaryPayload getPostBody()
    {
        final Envelope env = new Envelope();
        // A null header element leaves the envelope without a Header, so a request that needs no
        // header can return null.
        final Element header = this.getHeaderContent();
        if (header != null)
        {
            final Header headerObj = new Header();
            headerObj.getAnies().add(header);
            env.setHeader(headerObj);
        }
        final Body body = new Body();
        body.getAnies().add(this.getBodyContent());
        env.setBody(body);
        return this.getContent(XmlBinder.marshal(env));
    }
}
