package com.tormerel.gui5.controller;

import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.util.RequestContext;

/**
 * A {@link RequestContext} without a request; {@link #getRequest()} always returns <code>null</code>.
 */
public class EmptyRequestHolder extends RequestContext<Request>
{
    private static final long serialVersionUID = -121290822262177474L;


    /**
     * {@inheritDoc}
     */
    @Override
    public Request getRequest()
    {
        // Lets status conversion run without request data. Callers must not expect a request from
        // this holder.
        return null;
    }
}
