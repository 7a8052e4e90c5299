/*
 * Supplies the service settings and REST endpoint for one feature-server layer. It reports its
 * service type as the feature-server value and passes every other setting lookup to the inherited
 * ArcGisService behaviour.
 */
package com.tormerel.functions.geoserver.agsrest.feature;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.comm.endpoint.AEndpointREST;
import com.tormerel.comm.endpoint.EndpointFeatureServer;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.agsrest.AbstractRestService;
import com.tormerel.functions.geoserver.agsrest.ArcGisService;

public class FeatureServerConfig extends ArcGisService {

	private static final long serialVersionUID = 7046697868752134082L;

	public FeatureServerConfig(AbstractRestService cfg, String layerId) {
        super(cfg, layerId);
    }

    @Override
    public String getSetting(ServiceSetting setting) {
        // Only SERVICE_TYPE is overridden, so any setting added to the parent class is still
        // resolved there.
        if (setting==ServiceSetting.SERVICE_TYPE) {
            return Enum_Server.FEATURE_SERVER.value();
        }
        return super.getSetting(setting);
    }

    /**
     * Each call builds a new endpoint from the current SERVICE_URL and SERVICE settings, so a
     * change to either setting shows up in the next endpoint without clearing any cache.
     */
    public EndpointFeatureServer createEndpoint() {
        return new EndpointFeatureServer(getSetting(ServiceSetting.SERVICE_URL), getSetting(ServiceSetting.SERVICE));
    }
    
    /**
     * The connection type is a newly built endpoint on every call, not a shared instance.
     */
    @Override
    public AEndpointREST getConnectionType() {
    	return createEndpoint();
    }

}
