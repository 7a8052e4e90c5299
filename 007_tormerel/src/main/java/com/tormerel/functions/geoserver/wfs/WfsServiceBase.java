package com.tormerel.functions.geoserver.wfs;

import com.tormerel.core.security.auth.Authenticator2;
import com.tormerel.core.client.gui.EGui;
import com.tormerel.core.config.project.MAPSERVICE_PROPERTIES_Config;
import com.tormerel.core.config.project.Service_Copyright_Config;
import com.tormerel.core.config.project.WFS_SERVICE_Config;
import com.tormerel.core.util.net.headers.ConfigHttpHeaders;
import com.tormerel.core.util.net.headers.HttpHeaders;
import com.tormerel.functions.geoserver.ServiceResult;
import com.tormerel.functions.geoserver.ServiceVisitor;
import com.tormerel.functions.geoserver.OutputServiceRegistry;
import com.tormerel.functions.geoserver.ServiceConfigUtil;
import com.tormerel.functions.geoserver.agsrest.map.OutputServiceConfig;
import com.tormerel.functions.geoserver.types.GisServerTypes.Ogc.Wfs;
import com.tormerel.functions.geoserver.ogc.ServiceType;
import com.tormerel.functions.impl.raster.ServiceRasterFactory;

import java.util.Optional;

/**
 * base class for all WFS services
 */
public abstract class WfsServiceBase extends com.tormerel.functions.geoserver.ogc.OgcService<Wfs> {
    
    /**
     * May be null, since WfsUrlService passes none, and getConfiguration then returns null.
     */
    private final WFS_SERVICE_Config wfsConfig;
    private final MAPSERVICE_PROPERTIES_Config mapServiceProperties;
    private final HttpHeaders httpHeader;
    
    public WfsServiceBase(final WFS_SERVICE_Config wfsConfig, final String serverUrl, final MAPSERVICE_PROPERTIES_Config mapServiceProperties, final Optional<Authenticator2> authenticator) {
        super(serverUrl, ServiceType.WFS, authenticator);
        this.wfsConfig = wfsConfig;
        // A null properties object is replaced by an empty one, so getTimeout and
        // isAvailableRequired always have something to read.
        this.mapServiceProperties = (mapServiceProperties != null) ? mapServiceProperties : new MAPSERVICE_PROPERTIES_Config();
        // Built once at construction from the config and returned unchanged by getHttpHeader.
        this.httpHeader = new ConfigHttpHeaders(this.wfsConfig);
    }
    
    @Override
    public ServiceResult<Wfs> accept(final ServiceVisitor visitor) {
        return visitor.visit(this);
    }
    
    @Override
    public WFS_SERVICE_Config getConfiguration() {
        return this.wfsConfig;
    }
    
    @Override
    public final boolean isAvailableRequired() {
        return ServiceConfigUtil.isAvailableRequired(this.mapServiceProperties);
    }
    
    @Override
    public Service_Copyright_Config getServiceCopyright() {
        return null;
    }
    
    @Override
    public final int getTimeout() {
        return ServiceConfigUtil.getTimeout(this.mapServiceProperties);
    }

    @Override
    public HttpHeaders getHttpHeader() {
        return this.httpHeader;
    }
    
    @Override
    public boolean isIgnoreTiling() {
        // Fixed at true, which is why forceIgnoreTiling has nothing to change.
        return true;
    }

    @Override
    public Class<Wfs> getGisServerType() {
        return Wfs.class;
    }

    @Override
    public void forceIgnoreTiling() {
        // always ignore tiling
    }

    /**
     * not included per default into the project Toc
     */
    @Override
    public boolean isIncludeableInProjectToc() {
        return false;
    }

    /**
     * always included in user Toc
     */
    @Override
    public boolean isIncludeableInUserToc(EGui gui) {
        return true;
    }

    /**
     * this service provides no raster factory
     */
    @Override
    public Optional<ServiceRasterFactory<Wfs>> getServiceRasterFactory() {
        return Optional.empty();
    }

    /**
     * the output service config provided by the registry
     */
    @Override
    public OutputServiceConfig getOutputServiceConfig() {
        // Casts whatever the registry returns to OutputServiceConfig.
        return (OutputServiceConfig) OutputServiceRegistry.getInstance().getOutputServiceConfig();
    }

}
