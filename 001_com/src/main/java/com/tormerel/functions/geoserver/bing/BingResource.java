/*
 * Holds the service state for one Bing tile layer or search type: a BingCacheKey connection and an
 * availability status, both fixed at construction, an empty config reference registry and an error
 * slot set from outside. Only the error changes after construction. Callers get the connection
 * through getConnection and getCapability, and the availability through getRequestBuilder.
 */
package com.tormerel.functions.geoserver.bing;

import com.tormerel.comm.beans.wocomm_cs.Resource_Status;
import com.tormerel.core.config.ConfigReferenceRegistry;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.ServiceSettings;
import com.tormerel.functions.geoserver.ServiceStatus;
import com.tormerel.functions.geoserver.entity.PlainServiceType;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Service describing the access to a Bing resource (tiles or address search).
 */
public class BingResource implements GisService<PlainServiceType>
{
    private static final String DEFAULT_IDENTIFIER = "Bing";
    
    private final BingCacheKey connection;
    private final ServiceStatus availability;

    private final ConfigReferenceRegistry configRef = new ConfigReferenceRegistry();

    private UncheckedException error;

    // not-licensed layers keep a connection but are marked NOT_LICENSED; NOT_CONNECTED has none
    protected BingResource( BingNamedType<?> config )
    {
        // Not-licensed tile layers are tested first. NOT_CONNECTED is not one of them, since its
        // not-licensed variant is null, so it reaches the second branch. Address search types are
        // no BingTileLayer and end up AVAILABLE.
        if( (config instanceof BingTileLayer ) && ((BingTileLayer)config).isNotLicensed() )
        {
            this.connection = new BingCacheKey(config);
            this.availability = ServiceStatus.NOT_LICENSED;
        }
        else if( config == BingTileLayer.NOT_CONNECTED )
        {
            this.connection = null;
            this.availability = ServiceStatus.NOT_ALIVE;
        }
        else
        {
            this.connection = new BingCacheKey(config);
            this.availability = ServiceStatus.AVAILABLE;
        }
    }

    @Override
    public final Resource_Status getResourceStatus()
    {
        return Resource_Status.INITIALIZED;
    }

    @Override
    public final void start()
    {
    }

    @Override
    public final void stop()
    {
        throw UncheckedException.ni();
    }

    @Override
    public final boolean getInitError()
    {
        return false;
    }

    public void setError( UncheckedException error )
    {
        // Nothing in this class clears the error; the last value stays until it is replaced.
        this.error = error;
    }

    @Override
    public final UncheckedException getError()
    {
        return error;
    }

    @Override
    public UncheckedException getWarning()
    {
        return null;
    }

    @Override
    public final String getIdentifier()
    {
        // Only a NOT_CONNECTED resource has no connection, so only it reports the fixed name
        // "Bing".
        BingCacheKey connection = getConnection();
        return connection == null ? DEFAULT_IDENTIFIER : connection.getIdentifier();
    }

    public final BingCacheKey getConnection()
    {
        return connection;
    }

    @Override
    public final ServiceStatus getRequestBuilder()
    {
        return availability;
    }

    @Override
    public final ConfigReferenceRegistry getServiceSettings()
    {
        return configRef;
    }

    @Override
    public String toString()
    {
        ToStringBuilder b = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        b.append("error", error);
        b.append("availability", availability);
        b.append("serviceConn", connection);
        b.append("configRef", configRef);
        return b.toString();
    }

    @Override
    public ServiceSettings getCapability()
    {
        return getConnection();
    }

}
