/*
 * Unmarshals XML from an InputStream supplied by the caller, with a new validation event collector
 * for each unmarshal call.
 */
package com.tormerel.core.util.xml.bind;

import com.tormerel.core.util.xml.ValidationEventCollector;

import java.io.InputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

public class StreamUnmarshaller extends AbstractUnmarshaller
{
    private final InputStream stream;

    public StreamUnmarshaller(JAXBContext context, InputStream stream)
    {
        super(context);
        this.stream = stream;
    }

    @Override
    protected ValidationEventCollector getEventHandler()
    {
        return new ValidationEventCollector(isValidationEnabled());
    }

    @Override
    protected void doUnmarshal(Unmarshaller unmarshaller) throws JAXBException
    {
        // The stream is read from its current position and is neither opened nor closed here.
        unmarshaller.unmarshal(this.stream);
    }
}
