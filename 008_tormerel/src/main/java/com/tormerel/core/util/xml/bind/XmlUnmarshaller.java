/*
 * Shared base for the unmarshal sources. unmarshal builds a JAXB Unmarshaller from the context
 * with the given schema, a new ValidationEventCollector and the listener from UnmarshalContext. It
 * then passes the Unmarshaller to the subclass's unmarshalContent, which parses its input through
 * createSource. Once markErrorsFound has been called, every handler created afterwards is quiet.
 */
package com.tormerel.core.util.xml.bind;

import com.tormerel.core.util.parsing.ShapeChecker;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Unmarshaller;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Source;
import javax.xml.transform.sax.SAXSource;
import javax.xml.validation.Schema;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public abstract class XmlUnmarshaller implements Unmarshalling
{
    private final JAXBContext jaxbContext;
    private boolean errorsFound;

    protected XmlUnmarshaller(final JAXBContext jaxbContext)
    {
        this.jaxbContext = jaxbContext;
    }

    @Override
    public ValidationEventCollector createEventHandler()
    {
        // The handler is quiet when errors have already been marked, so later unmarshal runs on
        // this instance record events without logging them.
        return new ValidationEventCollector(hasErrors());
    }

    @Override
    public void markErrorsFound()
    {
        this.errorsFound = true;
    }

    @Override
    public boolean hasErrors()
    {
        return this.errorsFound;
    }

    @Override
    public void unmarshal(final Schema schema, final UnmarshalContext unmarshalContext) throws JAXBException
    {
        // The context class loader is switched to the one that loaded the JAXB API and restored in
        // finally. The caller's thread therefore keeps its own loader even when unmarshalling
        // throws.
        final Thread currentThread = Thread.currentThread();
        final ClassLoader defaultCtxClassLoader = currentThread.getContextClassLoader();
        try
        {
            // unmarshal with the Unmarshaller's class loader as context class loader
            currentThread.setContextClassLoader(Unmarshaller.class.getClassLoader());
            unmarshalContent(createUnmarshaller(schema, unmarshalContext));
        } finally
        {
            currentThread.setContextClassLoader(defaultCtxClassLoader);
        }
    }

    /**
     * Each call gets a new handler, so the events of one run do not mix with those of another. In
     * JAXB, a null schema turns validation off.
     */
    private Unmarshaller createUnmarshaller(final Schema schema, final UnmarshalContext unmarshalContext) throws JAXBException
    {
        final Unmarshaller unmarshaller = this.jaxbContext.createUnmarshaller();
        unmarshaller.setSchema(schema);
        unmarshaller.setEventHandler(createEventHandler());
        unmarshaller.setListener(unmarshalContext.getListener());
        return unmarshaller;
    }

    /**
     * Wraps the input in a {@link SAXSource} whose {@code XMLReader} comes from a
     * namespace-aware factory hardened against XML external entities (XXE).
     */
    protected static Source createSource(final InputSource xmlInputSource) throws JAXBException
    {
        try
        {
            final SAXParserFactory saxParserFactory = ShapeChecker.secureSaxParserFactory();
            saxParserFactory.setNamespaceAware(true);
            final SAXParser parser = saxParserFactory.newSAXParser();
            final XMLReader reader = parser.getXMLReader();
            return new SAXSource(reader, xmlInputSource);
        } catch (ParserConfigurationException | SAXException e)
        {
            // Checked failures from setting up the parser become a JAXBException, so callers deal
            // with a single exception type.
            throw new JAXBException("Failed to create a hardened (XXE-safe) XML reader", e);
        }
    }
}
