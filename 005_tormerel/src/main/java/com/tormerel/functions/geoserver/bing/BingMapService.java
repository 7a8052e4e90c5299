/*
 * Turns a BING_MAPSERVICE_Config into a Bing map layer source. The constructor reads the token,
 * map type, timeout, header settings, maximum level of detail and content-check flag once into
 * fields, and most getters then answer from those fields or straight from the config. Image
 * rendering goes through a raster factory that getDataSource creates on first call and then
 * reuses. The dynamic map service paired with it is the configured on-premise service when that
 * service has SOE core support, otherwise the current map context's global service. refresh sets
 * the config's ignore-tiling-scheme flag, which isEditable then reports.
 */
package com.tormerel.functions.geoserver.bing;

import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.authentication.secret.Secret;
import com.tormerel.core.config.project.BING_MAPSERVICE_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.Service;
import com.tormerel.core.config.project.Service_Copyright_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.header.BingMapServiceHeaders;
import com.tormerel.core.util.net.header.ConnectionSettings;
import com.tormerel.functions.geoserver.BaseMapService;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.geoserver.MapServiceResolver;
import com.tormerel.functions.geoserver.Service2;
import com.tormerel.functions.geoserver.ServiceProvider;
import com.tormerel.functions.geoserver.agsrest.map.AbstractMapService;
import com.tormerel.functions.geoserver.agsrest.soe.SoeCoreSupport;
import com.tormerel.functions.geoserver.servicekind.ServiceKinds;
import com.tormerel.functions.impl.raster.RasterFactory;
import com.tormerel.functions.impl.raster.RasterFactoryImpl;
import com.tormerel.functions.impl.toc.project.TocNode;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Map service configured for Bing Maps.
 */
public class BingMapService extends BaseMapService<ServiceKinds.AlphaKind> implements LayerSource<ServiceKinds.AlphaKind> {
    /**
     * the default maximum LOD
     */
    private static final int               DEFAULT_MAX_LOD = 23;

    /**
     * the map type used on the maps of BING:<br/>
     */
    private final BingMapType              mapType;

    /**
     * the token to use
     */
    private final String                   token;

    /**
     * the timeout to use for outgoing communication
     */
    private final int                      timeout;

    /**
     * the wrapped config for BING maps
     */
    private final BING_MAPSERVICE_Config   config;

    /**
     * the connection settings for outgoing requests
     */
    private final ConnectionSettings       httpClient;

    /**
     * the initialization error on creation (if given)
     */
    private UncheckedException             initError;

    /**
     * the encapsulated raster factory to propagate raster handling to it
     */
    private RasterFactory<ServiceKinds.AlphaKind> serviceRasterFactory;

    /**
     * the maximum lod to respect when accessing BING
     */
    private final int                      maxLOD;

    /**
     * whether to check the blank tile to verify whether the LOD is accessible
     */
    private final boolean                  checkLodContent;

    public BingMapService(final BING_MAPSERVICE_Config config) {
        super();
        
        // The config must be assigned before anything else, since every following step reads it
        // through getConfig().
        this.config = config;
        this.token = getConfig().getToken();

        // Maps the configured Bing map type onto BingMapType; an unmatched value is logged and
        // falls back to AERIAL, so the final field is assigned on every path.
        switch(getConfig().getBing_Map_Type()) {
            case BING___MAPS___AERIAL: mapType = BingMapType.AERIAL; break;
            case BING___MAPS___HYBRID: mapType = BingMapType.HYBRID; break;
            case BING___MAPS___ROADS: mapType = BingMapType.ROADS; break;
            default: {
                ThrowableUtil.logError(Logs.GEOSERVER, "invalid map type (" + getConfig().getBing_Map_Type() + ")", null);
                mapType = BingMapType.AERIAL;
            } break;
        }

        // The initialization error is derived from the token alone; getInitError later clears it
        // if it turns out to be recoverable.
        this.initError = ServiceErrors.resolve(this.token);
        // intValue requires the configured timeout to be non-null, otherwise construction fails
        // here.
        this.timeout = getConfig().getTimeout().intValue();
        this.httpClient = new BingMapServiceHeaders(config);

        // max LOD
        if (getConfig().getMax_Lod() != null && getConfig().getMax_Lod().intValue() > 0) {
            // Only a positive configured maximum is kept; null, zero or a negative value falls
            // back to DEFAULT_MAX_LOD, so a configured 0 yields 23.
            maxLOD = getConfig().getMax_Lod().intValue();
        } else {
            maxLOD = DEFAULT_MAX_LOD;
        }

        checkLodContent = config.isDo_Check_Content();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ConnectionSettings getNetConnection() {
        return httpClient;
    }

    public BING_MAPSERVICE_Config getConfig() {
        return this.config;
    }

    @Override
    public boolean isCheckLodContent() {
        return checkLodContent;
    }

    @Override
    public AbstractMapService getMapService() {
        if (this.getConfig().getAGS_ONPREMISE_DYNAMIC_SERVICE() != null) {
            // The resolver result is cast to AbstractMapService, so a service of another type
            // fails with a ClassCastException at this point.
            AbstractMapService mapService = (AbstractMapService) MapServiceResolver.getMapServiceForService(this.getConfig().getAGS_ONPREMISE_DYNAMIC_SERVICE());

            // The configured service is used only when it offers the SOE core; otherwise control
            // falls through to the global service below.
            if (SoeCoreSupport.isSoeCoreAvailable(mapService)) {
                return mapService;
            }
        }

        // Fallback when no on-premise service is configured or it lacks SOE core support; the
        // global service of the current map context is cast in the same way.
        return (AbstractMapService) MapContext.current().getGlobalService();
    }

    public BingMapType getMapType() {
        return mapType;
    }

    @Override
    public EImageFormat getImageFormat() {
        return EImageFormat.JPG;
    }

    @Override
    public Secret getTileSet() {
        return Secret.empty();
    }

    @Override
    public String getCacheKey() {
        return ((ServiceErrors.ErrorKind) null).defaultKind().getValue();
    }

    @Override
    public RESOURCE_BUNDLE getServiceName() {
        return this.getConfig().getServicename();
    }

    @Override
    public Object getShortInfoObject() {
        return this.getShortInfo();
    }

    @Override
    public RESOURCE_BUNDLE getShortInfo() {
        return this.getConfig().getMetadata_Shortinfo();
    }

    @Override
    public Object getBaseUrlObject() {
        return this.getMetadataBaseUrl();
    }

    @Override
    public Service_Copyright_Config getCopyright() {
        return this.getConfig().getService_Copyright();
    }

    @Override
    public int getTimeout2() {
        return timeout;
    }

    @Override
    public boolean isShowBlankTile() {
        return config.isShow_Blank_Tile();
    }

    @Override
    public String getName() {
        return mapType.getLabel();
    }

    @Override
    public TocNode.NodeType getConfigType() {
        return TocNode.NodeType.SERVICE_CONFIG;
    }

    @Override
    public String getCacheName() {
        // The cache name is "bing|" followed by the lower-case enum name, so the AERIAL type gives
        // "bing|aerial".
        StringBuilder builder = new StringBuilder("bing|");
        builder.append(this.mapType.name().toLowerCase());
        return builder.toString();
    }

    @Override
    public Service getService() {
        return this.getConfig();
    }

    @Override
    public boolean isVisibleByDefault() {
        return false;
    }

    @Override
    public String getAttribution() {
        return null;
    }

    @Override
    public boolean isPreview() {
        return false;
    }

    @Override
    public void refresh() {
        // ignore the configured tiling scheme from now on
        this.getConfig().setIgnore_Tiling_Scheme(true);
    }

    @Override
    public boolean isEditable() {
        // True only once refresh has set the ignore-tiling-scheme flag, or when the config already
        // carried it.
        return getConfig().isIgnore_Tiling_Scheme();
    }

    @Override
    public RESOURCE_BUNDLE getMetadataBaseUrl() {
        return this.getConfig().getMetadata_Baseurl();
    }

    @Override
    public String getIdentifier() {
        return String.valueOf(this.getConfig().getId_Mapservice());
    }

    @Override
    public String[] getTypeNames() {
        // Always a one-element array holding the lower-case map type name, e.g. "roads" for ROADS.
        return new String[] { mapType.name().toLowerCase() };
    }

    @SuppressWarnings("unchecked")
    @Override
    public RasterFactory<ServiceKinds.AlphaKind> getDataSource() {
        // Created on the first request and kept in the field, so later calls return the same
        // factory; the factory is built around this service.
        if (serviceRasterFactory == null) {
            serviceRasterFactory = new RasterFactoryImpl(this);
        }
        return serviceRasterFactory;
    }

    @Override
    public Class<ServiceKinds.AlphaKind> getLayerType() {
        return ServiceKinds.AlphaKind.class;
    }

    @Override
    public Service2<ServiceKinds.AlphaKind> createProvider(final ServiceProvider provider) {
        return provider.create(this);
    }

    /**
     * @return the initialization errors (for BING)
     */
    UncheckedException getInitError() {
        // A recoverable error is cleared from the field itself, so this and every later call
        // return null for it, while a non-recoverable error is returned each time.
        if (initError != null && initError.isRecoverable()) {
            // recoverable errors are cleared
            initError = null;
        }
        return initError;
    }

    /**
     * @return see {@link #maxLOD}
     */
    public int getMaxLod() {
        return maxLOD;
    }

    /**
     * @return the {@link #token}
     */
    public String getToken2() {
        return this.token;
    }

    @Override
    public String toString() {
        final ToStringBuilder bld = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        bld.append("initError", initError);
        bld.append("token", token);
        bld.append("mapType", mapType);
        bld.append("configuration", config);
        bld.append("serviceRasterFactory", serviceRasterFactory);
        bld.append("maxLOD", maxLOD);
        bld.append("timeout", timeout);
        bld.append("isCheckLODContent", checkLodContent);
        return bld.toString();
    }
}
