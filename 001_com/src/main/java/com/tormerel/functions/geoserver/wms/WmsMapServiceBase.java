/*
 * Holds one WMS map service configuration, its identifier and a datum string, and exposes them to
 * the generic service layer. The constructor builds the HTTP header properties from the
 * configuration once, and getConnection returns them. A low-resolution tiled data source is
 * created on the first getDataSource call and reused afterwards. The service always reports itself
 * available, reload does nothing, and only the IDENTIFY action is permitted.
 */
package com.tormerel.functions.geoserver.wms;

import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.config.project.Ogc_Mapservice;
import com.tormerel.core.config.project.Service;
import com.tormerel.core.util.net.http.HttpHeaders2;
import com.tormerel.core.util.net.http.OgcMapServiceHeaders;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.agsrest.map.AbstractRestLayer;
import com.tormerel.functions.geoserver.entity.HostedServiceType;
import com.tormerel.functions.geoserver.layer.ServiceType;
import com.tormerel.functions.geoserver.layer.WmsServiceBase;
import com.tormerel.functions.impl.serviceraster.TiledService;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract class WmsMapServiceBase extends WmsServiceBase<HostedServiceType> {
	
	/**
	 * Null until the first getDataSource call, then holds the same instance for the life of this
	 * object; the lazy creation is not synchronized.
	 */
	private TiledService<HostedServiceType> serviceRasterFactory;
	private final String datumString;
	private final HttpHeaders2 httpHeaderProperties;
	
    final Ogc_Mapservice configuration;


    /*package*/ WmsMapServiceBase(Ogc_Mapservice configurationToUse, String id, String datum) {
        super(id, ServiceType.WMS);
        
        configuration = configurationToUse;
        datumString = datum;
        // Derived once from the configuration, so later changes to the configuration object are
        // not reflected in these headers.
        httpHeaderProperties = new OgcMapServiceHeaders(configurationToUse);
    }

    @Override
	public HttpHeaders2 getConnection() {
		return this.httpHeaderProperties;
	}

    @Override
    public Ogc_Mapservice getMapService() {
        return configuration;
    }

    
    public String getDatumString() { return datumString; }


    @Override
    public void reload() {
    }
    
    @Override
    public boolean isAvailable() {
        return true;
    }
    
    @Override
    public TiledService<HostedServiceType> getDataSource() {
   		// The first call builds a LowResolutionWmsLayer bound to this service, and every later
   		// call returns that same layer.
   		if ( this.serviceRasterFactory == null ) 
   			this.serviceRasterFactory = new LowResolutionWmsLayer(this);
    	
    	return this.serviceRasterFactory;
    }

    @Override
    public AbstractRestLayer getRestApi() {
        // Looked up from the current MapServiceContext on each call; if the global service is not
        // an AbstractRestLayer, the cast throws ClassCastException.
        return (AbstractRestLayer) MapServiceContext.getCurrent().getGlobalService();
    }

    @Override
    public Class<HostedServiceType> getServiceClass() {
        return HostedServiceType.class;
    }

    @Override
    public boolean allows( EAuthorizableAction action) {
        // A null action is refused, and the switch refuses every action except IDENTIFY.
        if ( action == null)
            return false;
        
        switch ( action) {
            case IDENTIFY:
                return true;
            default:
                return false;
        }
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.appendSuper( super.toString());
        builder.append( "datumString", this.datumString);
        builder.append( "serviceRasterFactory", this.serviceRasterFactory);
        builder.append( "configuration", this.configuration);
        builder.append( "httpHeaderProperties", this.httpHeaderProperties);
        
        return builder.toString();
    }
    
    @Override
    public Service getServiceInfo() {
        // Returns the same configuration object as getMapService, so both views of the service
        // share one instance.
        return this.getMapService();
    }
}
