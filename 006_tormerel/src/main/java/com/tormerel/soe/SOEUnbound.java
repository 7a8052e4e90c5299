/*
 * Immutable pair of an unbound string and the format it is in; both values are kept as given.
 */
package com.tormerel.soe;

import com.tormerel.comm.EFormat;

/**
 * Unbound value together with its format.
 */
public class SOEUnbound
{
    private final EFormat format;
    private final String unbound;

    public SOEUnbound(final EFormat format,final String unbound)
    {
        this.format=format;
        this.unbound=unbound;
    }

    public EFormat getFormat()
    {
        return format;
    }

    public String getUnbound()
    {
        return unbound;
    }
}
