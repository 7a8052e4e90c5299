/*
 * Keeps a set of HTTP header parameters with at most one entry per header. HttpHeaderParameter
 * compares and hashes by header alone, and the backing HashSet drops equal additions. Subclasses
 * fill the protected set in their constructors. Callers then either replace an existing header's
 * value or keep the first one, look entries up by header, and read an unmodifiable view.
 */
package com.tormerel.core.util.net.http;

import com.tormerel.util.IHttpHeader;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract class AbstractHttpHeaders implements HttpHeaders2
{
    /**
     * Shared with subclasses, which add to it directly; a HashSet keeps no insertion order, so
     * iteration and toString order are unspecified.
     */
    protected final Collection<HttpHeaderParameter> parameters;

    public AbstractHttpHeaders()
    {
        super();
        this.parameters = new HashSet<HttpHeaderParameter>();
    }

    @Override
    public void addParameterOverwrite(final HttpHeaderParameter parameter)
    {
        // Removing first is needed because add would keep the old equal entry; e.g. a stored
        // User-Agent "a" followed by User-Agent "b" leaves only "b". A null parameter removes
        // nothing and is not added.
        parameters.remove(parameter);
        CollectionUtils.addIgnoreNull(parameters, parameter);
    }

    @Override
    public void addParameterIgnoreIfExists(final HttpHeaderParameter parameter)
    {
        CollectionUtils.addIgnoreNull(parameters, parameter);
    }

    @Override
    public void addParametersIgnoreIfExists(final Collection<HttpHeaderParameter> collection)
    {
        if (CollectionUtils.isEmpty(collection))
        {
            return;
        }

        for (final HttpHeaderParameter parameter : collection)
        {
            addParameterIgnoreIfExists(parameter);
        }
    }

    @Override
    public boolean containsHeader(final IHttpHeader header)
    {
        if (header == null)
        {
            return false;
        }

        for (final HttpHeaderParameter parameter : parameters)
        {
            // Lookup compares header objects by identity, not by equals.
            if (parameter.getHeader() == header)
            {
                return true;
            }
        }

        return false;
    }

    @Override
    public HttpHeaderParameter getParameter(final IHttpHeader httpHeader)
    {
        if (httpHeader == null)
        {
            return null;
        }

        for (final HttpHeaderParameter parameter : parameters)
        {
            if (parameter.getHeader() == httpHeader)
            {
                return parameter;
            }
        }

        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.tormerel.core.util.net.http.HttpHeaders2#getParameters()
     */
    @Override
    public Collection<HttpHeaderParameter> getParameters()
    {
        // The view is not a snapshot; it shows parameters added later.
        return Collections.unmodifiableCollection(parameters);
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.append("parameters", parameters);
        return builder.toString();
    }
}
