/*
 * A WFS source defined by a plain URL and credentials instead of a stored map service. It hands
 * the base class no service record and new default properties, and uses the URL as its identifier.
 * The username is kept as given and the password is wrapped in a new Password at construction. It
 * reports itself as not secure and builds its layer through the factory's WFS method.
 */
package com.tormerel.functions.geoserver.wfs;

import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.config.project.Mapservice_Properties;
import com.tormerel.core.util.annotation.UserDefined;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.ServiceFactory;
import com.tormerel.functions.geoserver.entity.ListedServiceType;

@UserDefined
public class WfsUrlSource extends WfsServiceBase
{
    private final String username;
    private final Password credentials;


    public WfsUrlSource(String url, String username, Password credentials)
    {
        super(null, url, new Mapservice_Properties());

        this.username = username;
        this.credentials = new Password(credentials);
    }


    @Override
    public String getIdentifier()
    {
        return getUrl();
    }


    @Override
    public final String getUsername()
    {
        return username;
    }

    @Override
    public final Password getPassword()
    {
        return credentials;
    }


    @Override
    public GisService<ListedServiceType> createService(ServiceFactory serviceFactory)
    {
        return serviceFactory.createWfsLayer(this);
    }

    @Override
    public boolean isSecure3()
    {
        return false;
    }
}
