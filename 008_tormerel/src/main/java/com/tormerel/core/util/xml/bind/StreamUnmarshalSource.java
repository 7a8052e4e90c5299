/*
 * Unmarshals XML from an InputStream supplied by the caller, through the SAX source built by the
 * base class. The stream is not closed here, so closing it is left to the caller.
 */
package com.tormerel.core.util.xml.bind;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Unmarshaller;

import java.io.InputStream;

import org.xml.sax.InputSource;

public class StreamUnmarshalSource extends XmlUnmarshaller
{
    private final InputStream stream;

    public StreamUnmarshalSource(final JAXBContext ctx, final InputStream is)
    {
        super(ctx);
        this.stream = is;
    }

    @Override
    public void unmarshalContent(final Unmarshaller unmarshaller) throws JAXBException
    {
        unmarshaller.unmarshal(createSource(new InputSource(this.stream)));
    }
}
