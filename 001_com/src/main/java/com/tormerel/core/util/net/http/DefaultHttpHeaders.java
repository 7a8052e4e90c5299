package com.tormerel.core.util.net.http;

/**
 * The HTTP headers of a request to a service that needs no header of its own; headers are only
 * added by the caller.
 */
public class DefaultHttpHeaders extends AbstractHttpHeaders
{

    public DefaultHttpHeaders()
    {
        super();
    }
}
