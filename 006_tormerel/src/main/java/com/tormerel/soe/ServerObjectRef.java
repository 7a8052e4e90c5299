/*
 * Keeps the server object helper passed to init and fetches the map server from it on activate,
 * releasing that object again on deactivate. Shutdown deactivates first and then releases the
 * helper.
 */
package com.tormerel.soe;

import com.esri.arcgis.carto.IMapServer;
import com.esri.arcgis.server.IServerObjectHelper;
import com.tormerel.context.CleanerUtil;
import com.tormerel.log.ContextRuntimeException;
import com.tormerel.log.ELogCode;
import com.tormerel.soe.config.SOEConfig;

public class ServerObjectRef implements ISOELifecycle
{
    private IServerObjectHelper serverObjectHelper;
    private IMapServer serverObject;

    @Override
    public void init(IServerObjectHelper helper)
    {
        this.serverObjectHelper=helper;
    }

    @Override
    public void shutdown()
    {
        // Releasing the server object first means it never outlives its helper.
        deactivate();
        CleanerUtil.release(serverObjectHelper);
        serverObjectHelper=null;
    }

    public IMapServer getServerObject()
    {
        return serverObject;
    }

    @Override
    public void construct(SOEConfig config)
    {}

    @Override
    public void activate()
    {
        try
        {
            // Needs a prior init; any failure is rethrown carrying the activation log code.
            serverObject=serverObjectHelper.getServerObject();
        }
        catch(Throwable t)
        {
            throw ContextRuntimeException.create(t,ELogCode.ERROR_LIFECYLCE_ACTIVATE,"failed to get a handle on the server object");
        }

    }

    @Override
    public void deactivate()
    {
        CleanerUtil.release(serverObject);
        serverObject=null;
    }

}
