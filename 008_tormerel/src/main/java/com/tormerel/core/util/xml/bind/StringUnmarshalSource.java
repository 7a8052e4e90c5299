/*
 * Unmarshals XML held in a string through the SAX source built by the base class. Each call reads
 * through a new StringReader, so the same instance can be unmarshalled more than once.
 */
package com.tormerel.core.util.xml.bind;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Unmarshaller;

import java.io.StringReader;

import org.xml.sax.InputSource;

public class StringUnmarshalSource extends XmlUnmarshaller
{
    private String xmlText;

    public StringUnmarshalSource(final JAXBContext ctx, final String xmlText)
    {
        super(ctx);
        this.xmlText = xmlText;
    }

    @Override
    public void unmarshalContent(Unmarshaller unmarshaller) throws JAXBException
    {
        unmarshaller.unmarshal(createSource(new InputSource(new StringReader(this.xmlText))));
    }
}
