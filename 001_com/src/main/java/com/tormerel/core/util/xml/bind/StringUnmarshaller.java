/*
 * Unmarshals XML text held in a String through a StringReader, with a new validation event
 * collector for each call.
 */
package com.tormerel.core.util.xml.bind;

import com.tormerel.core.util.xml.ValidationEventCollector;

import java.io.StringReader;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

public class StringUnmarshaller extends AbstractUnmarshaller
{
    private String xml;

    public StringUnmarshaller(JAXBContext context, String xml)
    {
        super(context);
        this.xml = xml;
    }

    @Override
    protected ValidationEventCollector getEventHandler()
    {
        return new ValidationEventCollector(isValidationEnabled());
    }

    @Override
    protected void doUnmarshal(Unmarshaller unmarshaller) throws JAXBException
    {
        // A new reader is created each time, so the same instance can unmarshal the same text
        // again.
        unmarshaller.unmarshal(new StringReader(this.xml));
    }
}
