package com.tormerel.core.util.xml.bind;

import javax.xml.bind.Unmarshaller;

public abstract class UnmarshalCallback
{
    /**
     * One listener per callback, created at construction and reused for every unmarshal call it is
     * passed to.
     */
    private final ReadListener readListener = new ReadListener(this);

    protected UnmarshalCallback()
    {
        super();
    }

    Unmarshaller.Listener getListener()
    {
        return this.readListener;
    }

    /**
     * Callback for unmarshalling.
     * The <tt>target</tt> represents the JAXB representation of the element that was just read. The <tt>parent</tt>
     * represents the JAXB parent of the element or <tt>null</tt> at the root XML element level.
     */
    public abstract void onUnmarshalled(Object target, Object parent);
}
