package com.tormerel.core.util.xml.bind;

import com.tormerel.core.util.xml.ValidationEventCollector;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.validation.Schema;

/**
 * Abstract unmarshaller class. This class initializes the JAXBContext setup for the unmarshaller.
 *
 */
public abstract class AbstractUnmarshaller
{
    private final JAXBContext context;
    /**
     * False by default, so no validation happens until enableValidation is called.
     */
    private boolean validating;

    protected AbstractUnmarshaller(JAXBContext context)
    {
        this.context = context;
    }

    /**
     * Enables validation of XML resources.
     *
     * This should be called before unmarshalling.
     */
    public void enableValidation()
    {
        this.validating = true;
    }

    /**
     * Returns true if validation should be performed against a schema. By default, validation is off, and this method
     * returns false unless {@link #enableValidation()} has been called.
     *
     * @return boolean whether to validate
     */
    protected boolean isValidationEnabled()
    {
        return this.validating;
    }

    /**
     * A fresh Unmarshaller is created on each call. A null schema means no validation.
     */
    public void unmarshal(Schema schema, UnmarshalCallback callback) throws JAXBException
    {
        Thread thread = Thread.currentThread();
        ClassLoader existingCtxClassLoader = thread.getContextClassLoader();
        try
        {
            // The context class loader is switched to the JAXB API loader for the whole call and
            // restored in finally, even when unmarshalling fails.
            thread.setContextClassLoader(Unmarshaller.class.getClassLoader());
            Unmarshaller unmarshaller = this.context.createUnmarshaller();
            unmarshaller.setSchema(schema);
            unmarshaller.setEventHandler(getEventHandler());
            // Callback must not be null.
            unmarshaller.setListener(callback.getListener());
            doUnmarshal(unmarshaller);
        }
        finally
        {
            thread.setContextClassLoader(existingCtxClassLoader);
        }
    }

    protected abstract ValidationEventCollector getEventHandler();

    /**
     * Performs unmarshalling after setup of schema, eventhandler, and listener. Also some different content sources are
     * given:
     *
     * <ul>
     * <li>{@link StringUnmarshaller} : A String is not unmarshalled but the String's content</li>
     * <li>{@link StreamUnmarshaller} : The given InputStream is unmarshalled; it is not closed here.</li>
     * <li>{@link FileUnmarshaller} : a files bytes are used to unmarshall. A new inputstream is opened and closed after
     * parsing</li>
     * <li>{@link NodeUnmarshaller} : Unmarshalling a w3c dom node.</li>
     * </ul>
     *
     * @param unmarshaller
     * @throws JAXBException
     */
    protected abstract void doUnmarshal(Unmarshaller unmarshaller) throws JAXBException;
}
