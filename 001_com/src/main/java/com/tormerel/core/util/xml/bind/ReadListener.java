/*
 * Forwards JAXB's after-unmarshal event for each object to an UnmarshalCallback and ignores the
 * before event.
 */
package com.tormerel.core.util.xml.bind;

import javax.xml.bind.Unmarshaller;

public class ReadListener extends Unmarshaller.Listener
{
    private final UnmarshalCallback callback;

    ReadListener(UnmarshalCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void beforeUnmarshal(Object object, Object parent)
    {
        // nothing
    }

    @Override
    public void afterUnmarshal(Object object, Object parent)
    {
        // JAXB calls this once the object's content has been set.
        callback.onUnmarshalled(object, parent);
    }
}
