/*
 * A user-added REST service that carries a numeric index and its own legend style. It keeps the
 * server string unchanged instead of trimming a suffix.
 */
package com.tormerel.functions.geoserver.agsrest.map;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.functions.geoserver.agsrest.authorization.Authorization;
import com.tormerel.functions.impl.toc.project.TocNode;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * see {@link UserRestService}
 */
public class RestUserService extends UserRestService
{

    private static final TocNode.ServiceType tocType2 =  TocNode.ServiceType.SERVICE_USER_AGSGPREST;

    /**
     * Set to 0 by the constructor that takes a string identifier.
     */
    private final int index;

    /**
     * creates a service representing a REST service configured by the user
     *
     * @param name
     *            nice name for the service displayed in TOC
     * @param authentication
     *            username/password for authentication
     */
    public RestUserService(String name, String server, Authorization authentication, int index)
    {
        super(name, server, authentication);
        this.index = index;
    }

    public RestUserService(String name, String server, Authorization authentication, String identifier)
    {
        super(name, server, authentication, identifier);
        this.index = 0;
    }

    @Override
    protected String trimServerSuffix(String server, Enum_Server serverType)
    {
        // The server is returned exactly as given, whatever the server type.
        return server;
    }


    @Override
    public TocNode.ServiceType getLegendStyle()
    {
        return tocType2;
    }

    public int getIndex()
    {
        return index;
    }

    @Override
    public String toString()
    {
        final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.appendSuper(super.toString());

        // The superclass output already holds a `tocType` entry with its own value, so the result
        // shows two `tocType` entries.
        builder.append("tocType", tocType2);

        return builder.toString();
    }

}
