/*
 * Unmarshals a DOM node, using a caller-supplied validation event collector if one was given.
 */
package com.tormerel.core.util.xml.bind;

import com.tormerel.core.util.xml.ValidationEventCollector;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import org.w3c.dom.Node;

public class NodeUnmarshaller extends AbstractUnmarshaller
{
    /**
     * Created lazily on the first getEventHandler call and returned on every later call.
     * enableValidation has no effect on a collector passed in, or on one already created.
     */
    private ValidationEventCollector schemaHolder;
    private Node node;

    /**
     * @param context
     * @param node
     * @param schemaHolder
     *            the event handler to use, or null to create one on demand
     */
    public NodeUnmarshaller(JAXBContext context, Node node, ValidationEventCollector schemaHolder)
    {
        super(context);
        this.schemaHolder = schemaHolder;
        this.node = node;
    }

    @Override
    protected ValidationEventCollector getEventHandler()
    {
        if (this.schemaHolder == null)
        {
            this.schemaHolder = new ValidationEventCollector(isValidationEnabled());
        }
        return this.schemaHolder;
    }

    @Override
    protected void doUnmarshal(Unmarshaller unmarshaller) throws JAXBException
    {
        unmarshaller.unmarshal(node);
    }

}
