/*
 * A WFS source backed by a configured map service record. The constructor hands the record, its
 * server and its properties to the base class and then registers the map service, and the
 * identifier, username and password are all read from that record. It reports itself as secure and
 * builds its layer through the factory's WFS method.
 */
package com.tormerel.functions.geoserver.wfs;

import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.config.project.Ogc_Mapservice;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.ServiceFactory;
import com.tormerel.functions.geoserver.entity.ListedServiceType;

public class WfsMapserviceSource extends WfsServiceBase
{

    public WfsMapserviceSource(Ogc_Mapservice service)
    {
        super(service, service.getServer(), service.getMAPSERVICE_PROPERTIES());
        registerMapService();
    }


    @Override
    public String getIdentifier()
    {
        return String.valueOf(getMapService().getId_Mapservice());
    }


    @Override
    public final String getUsername()
    {
        return getMapService().getUsername();
    }

    @Override
    public final Password getPassword()
    {
        // A new Password wrapping the stored value is built on each call.
        return new Password(getMapService().getPwd());
    }

    @Override
    public boolean isSecure3()
    {
        return true;
    }


    @Override
    public GisService<ListedServiceType> createService(ServiceFactory serviceFactory)
    {
        return serviceFactory.createWfsLayer(this);
    }
}
