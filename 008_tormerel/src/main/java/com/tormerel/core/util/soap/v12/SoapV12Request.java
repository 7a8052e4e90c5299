/*
 * Builds SOAP 1.2 request bodies: sends them as application/soap+xml and places the subclass's
 * header and body elements in an envelope. It marshals the envelope and encodes it through the
 * base class, and it reports no authentication scheme.
 */
package com.tormerel.core.util.soap.v12;

import com.tormerel.core.util.net.BinaryPayload;
import com.tormerel.core.util.net.auth.AuthenticationScheme;
import com.tormerel.core.util.soap.base.SoapConfig;
import com.tormerel.core.util.soap.base.SoapRequest;
import com.tormerel.core.util.soap.v12.config.Body;
import com.tormerel.core.util.soap.v12.config.Envelope;
import com.tormerel.core.util.soap.v12.config.Header;
import com.tormerel.core.util.xml.bind.XmlBinder;

import java.util.Optional;

import org.w3c.dom.Element;

public abstract class SoapV12Request<T extends Element> extends SoapRequest<T>
{
    public SoapV12Request(final SoapConfig soapConfig)
    {
        super(soapConfig, "application/soap+xml");
    }

    @Override
    public BinaryPayload getPostBody()
    {
        final Envelope env = new Envelope();
        final Element header = this.getHeaderContent();
        // A Header is created only for a non-null element, while the body element is always set as
        // the Body's single any content.
        if (header != null)
        {
            final Header headerObj = new Header();
            headerObj.getAnies().add(header);
            env.setHeader(headerObj);
        }
        final Body body = new Body();
        body.setAny(this.getBodyContent());
        env.setBody(body);
        return this.getContent(XmlBinder.marshal(env));
    }

    /**
     * Returns an empty Optional on every call, so these requests carry no authentication scheme.
     */
    @Override
    public Optional<AuthenticationScheme> getAuthenticationIfApplicable()
    {
        return Optional.empty();
    }
}
