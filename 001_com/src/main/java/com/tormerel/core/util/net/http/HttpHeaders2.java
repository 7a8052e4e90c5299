package com.tormerel.core.util.net.http;

import com.tormerel.util.IHttpHeader;

import java.util.Collection;

public interface HttpHeaders2
{

    /**
     * In case the specified header already exists, value of the header gets overwritten.
     */
    void addParameterOverwrite(final HttpHeaderParameter parameter);

    /**
     * A parameter is only added if it is not already present. May get overwritten.
     */
    void addParameterIgnoreIfExists(final HttpHeaderParameter parameter);

    /**
     * Adds each parameter without replacing existing headers. In AbstractHttpHeaders a null or
     * empty collection does nothing.
     */
    void addParametersIgnoreIfExists(final Collection<HttpHeaderParameter> parameters);

    boolean containsHeader(final IHttpHeader header);

    /**
     * In AbstractHttpHeaders this returns null when the header is null or absent.
     */
    HttpHeaderParameter getParameter(final IHttpHeader header);

    /**
     * Modifying the collection returned either throws an UnsupportedOperationException or has no effect on the actual
     * collection.
     */
    Collection<HttpHeaderParameter> getParameters();

}
