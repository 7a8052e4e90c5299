/*
 * Map service for an on-premise REST service known only by a name and a URL. createConfig builds
 * an AGS_ONPREMISE_SERVICE_Config with a new map service id, the given URL, and the service name
 * repeated for each locale, and hands it to AbstractMapService. The caller may supply an
 * identifier or take the one the superclass gives. The raster data source is chosen between
 * dynamic and tiled on first use. Map operations go to the current context's global service, and
 * column definitions dispatch through ColumnDef.visit.
 */
package com.tormerel.functions.geoserver.agsrest.map;

import com.tormerel.core.config.project.AGS_ONPREMISE_SERVICE_Config;
import com.tormerel.core.config.project.Ags_Rest_Service_Basetype;
import com.tormerel.core.config.project.LOCALE_Config;
import com.tormerel.core.config.project.RESOURCE_Config;
import com.tormerel.core.config.project.Servicename_Config;
import com.tormerel.core.util.annotation.AuthorizationExempt;
import com.tormerel.core.util.locale.FtsErrorLocale;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.geoserver.Service2;
import com.tormerel.functions.geoserver.ServiceProvider;
import com.tormerel.functions.geoserver.agsrest.AgsRestMapService;
import com.tormerel.functions.geoserver.agsrest.ColumnDef;
import com.tormerel.functions.geoserver.agsrest.AgsLayerMapper;
import com.tormerel.functions.geoserver.agsrest.authentication.provider.Authentication;
import com.tormerel.functions.geoserver.servicekind.ServiceKinds.PlainKind;
import com.tormerel.functions.impl.raster.DynamicRasterFactory;
import com.tormerel.functions.impl.raster.RasterFactory;
import com.tormerel.functions.impl.raster.TiledRasterFactory;
import com.tormerel.functions.impl.toc.project.TocNode;
import com.tormerel.util.StringUtil;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Map service whose configuration is created from a service name and a server URL.
 */
@AuthorizationExempt
public class OnPremiseRestMapService extends AbstractMapService {

    private static final TocNode.NodeType tocType = TocNode.NodeType.SERVICE_USER_AGSREST;

    /**
     * Holds either the caller's id or the inherited identifier captured during construction;
     * getIdentifier returns this stored value.
     */
    private final String id;

    /**
     * The service name as passed; when it is not blank it replaces the inherited config class
     * name.
     */
    private final String name;

    private RasterFactory<PlainKind> serviceRasterFactory;

    public OnPremiseRestMapService(String onpremiseServiceName, String onpremiseServiceURL, Authentication authentication, String id) {
        super(createConfig(onpremiseServiceName, onpremiseServiceURL), authentication);

        this.id = id;
        this.name = onpremiseServiceName;
    }

    public OnPremiseRestMapService(String onpremiseServiceName, String onpremiseServiceURL, Authentication authentication) {
        super(createConfig(onpremiseServiceName, onpremiseServiceURL), authentication);

        // Captures the inherited identifier once, after the super constructor has run, and later
        // getIdentifier calls return this stored value instead.
        this.id = super.getIdentifier();
        this.name = onpremiseServiceName;
    }

    @Override
    public String getIdentifier() {
        return this.id;
    }

    @Override
    public String getConfigClass() {
        // A null or blank name such as "  " falls back to the inherited config class.
        if (StringUtils.isNotBlank(this.name)) {
            return this.name;
        }
        return super.getConfigClass();
    }

    @Override
    public TocNode.NodeType getTocType() {
        return tocType;
    }

    @Override
    public RasterFactory<PlainKind> getDataSource() {
        // Chosen on the first call, dynamic when the layer mapper reports dynamic layer support
        // and tiled otherwise, then kept for the life of the object.
        if (this.serviceRasterFactory == null) {
            if (AgsLayerMapper.INSTANCE.mapFor(this).supportsDynamicLayers()) {
                this.serviceRasterFactory = new DynamicRasterFactory(this);
            } else {
                this.serviceRasterFactory = new TiledRasterFactory(this);
            }
        }

        return this.serviceRasterFactory;
    }

    @Override
    public AbstractMapService getMapService() {
        // Unlike the hosted variant there is no referenced service to prefer, so the current
        // MapContext's global service is always used.
        return (AbstractMapService) MapContext.current().getGlobalService();
    }

    @Override
    public Service2<PlainKind> createDescription(ServiceProvider provider) {
        return provider.createService(this);
    }

    @Override
    public boolean isVisibleByDefault() {
        return false;
    }
    
    private static Ags_Rest_Service_Basetype createConfig(String onpremiseServiceName, String url) {
        AGS_ONPREMISE_SERVICE_Config config = new AGS_ONPREMISE_SERVICE_Config();
        // Each config gets its map service id from StringUtil.createUID with every dash turned
        // into an underscore, e.g. a-b-c becomes a_b_c.
        config.setId_Mapservice(StringUtil.createUID().replaceAll("-", "_"));
        config.setServer(url);

        Servicename_Config serviceName = new Servicename_Config();
        // Adds one resource per FtsErrorLocale value, each holding the same service name, so every
        // listed locale has an entry with identical text.
        for (FtsErrorLocale errorLocale : FtsErrorLocale.values()) {
            RESOURCE_Config resource = new RESOURCE_Config();
            LOCALE_Config locale = new LOCALE_Config();
            locale.setId_Locale(errorLocale);
            resource.setRef_Locale(locale);
            resource.setValue(onpremiseServiceName);

            serviceName.getRESOURCES().add(resource);
        }

        config.setServicename(serviceName);

        return config;
    }
    
    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.appendSuper(super.toString());
        builder.append("id", this.id);
        builder.append("name", this.name);
        builder.append("serviceRasterFactory", serviceRasterFactory);
        builder.append("tocType", tocType);
        return builder.toString();
    }

    @Override
    public AgsRestMapService createMapService(ColumnDef columnDef) {
        return createMapService2(columnDef);
    }
    
    @Override
    public MapService createMapService2(ColumnDef columnDef) {
       return columnDef.visit(this);
    }
}
