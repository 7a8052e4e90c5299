/*
 * Map service built from a hosted REST service configuration. The constructor takes its
 * authentication from the config and records whether all feature layers are selectable. It then
 * registers the config with serverLookup under both the normalized and the raw server name.
 * getDataSource picks a dynamic or a tiled raster factory on first use, depending on whether the
 * layer mapper supports dynamic layers. getMapService prefers a referenced on-premise dynamic
 * service when SOE core is available for it, and otherwise falls back to the current context's
 * global service. Column definitions reach the right service type by double dispatch through
 * ColumnDef.visit.
 */
package com.tormerel.functions.geoserver.agsrest.map;

import com.tormerel.core.config.project.AGS_HOSTED_SERVICE_Config;
import com.tormerel.core.config.project.Ags_Rest_Service_Basetype;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.geoserver.MapServiceResolver;
import com.tormerel.functions.geoserver.Service2;
import com.tormerel.functions.geoserver.ServiceProvider;
import com.tormerel.functions.geoserver.agsrest.AgsLayerMapper;
import com.tormerel.functions.geoserver.agsrest.AgsRestMapService;
import com.tormerel.functions.geoserver.agsrest.ColumnDef;
import com.tormerel.functions.geoserver.agsrest.authentication.provider.Authentication;
import com.tormerel.functions.geoserver.agsrest.authentication.provider.AuthenticationFactory;
import com.tormerel.functions.geoserver.agsrest.soe.SoeCoreSupport;
import com.tormerel.functions.geoserver.servicekind.ServiceKinds.PlainKind;
import com.tormerel.functions.impl.raster.DynamicRasterFactory;
import com.tormerel.functions.impl.raster.RasterFactory;
import com.tormerel.functions.impl.raster.TiledRasterFactory;
import com.tormerel.functions.impl.toc.project.TocNode;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class HostedRestMapService extends AbstractMapService {

    private static final TocNode.NodeType tocType = TocNode.NodeType.SERVICE_CONFIG;

    /**
     * Stays null until the first getDataSource call and is reused after that, so toString can show
     * null here.
     */
    private RasterFactory<PlainKind> serviceRasterFactory;

    /**
     * Read once from the config, and it is also the answer isVisibleByDefault gives.
     */
    private final boolean allFeatureLayersSelectable;

    public HostedRestMapService(Ags_Rest_Service_Basetype basetype) {
        this(basetype, AuthenticationFactory.forBasetype(basetype));
    }

    /**
     * register reads getServiceConfig, so it has to run after the super constructor has taken the
     * config.
     */
    private HostedRestMapService(Ags_Rest_Service_Basetype config, Authentication authentication) {
        super(config, authentication);
        this.allFeatureLayersSelectable = config.isIs_All_Featurelayers_Selectable();

        this.register();
    }

    private void register() {
        serverLookup.register(this.getServiceConfig().getServer_Normalized(), this.getServiceConfig().getServer(), this.getServiceConfig());
    }

    @Override
    public TocNode.NodeType getTocType() {
        return tocType;
    }

    @Override
    public RasterFactory<PlainKind> getDataSource() {
        if (this.serviceRasterFactory == null) {
            // The choice is made only once, because a cached factory is never replaced even if
            // dynamic layer support changes later.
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
        // Only hosted configs can carry an on-premise dynamic service reference. Any other config
        // type, a missing reference, or a referenced service without SOE core falls through to the
        // global service.
        if (this.getServiceConfig() instanceof AGS_HOSTED_SERVICE_Config) {
            AGS_HOSTED_SERVICE_Config hosted = (AGS_HOSTED_SERVICE_Config) this.getServiceConfig();
            if (hosted.getAGS_ONPREMISE_DYNAMIC_SERVICE() != null) {
                AbstractMapService dynamicService = (AbstractMapService) MapServiceResolver.getMapServiceFromReference(hosted.getAGS_ONPREMISE_DYNAMIC_SERVICE());
                if(SoeCoreSupport.isSoeCoreAvailable(dynamicService)){
                    return dynamicService;
                }
            }
        }

        return (AbstractMapService) MapContext.current().getGlobalService();
    }

    @Override
    public boolean isVisibleByDefault() {
        return this.allFeatureLayersSelectable;
    }

    @Override
    public Service2<PlainKind> createDescription(ServiceProvider provider) {
        return provider.createService(this);
    }
    
    @Override
    public String[] getKeyParts() {
        return new String[] {this.getServerUrl(), this.getServiceName(), this.getServerType().value()};
    }
    
    @Override
    public AgsRestMapService createMapService(ColumnDef columnDef) {
        // Both factory methods end in ColumnDef.visit(this), so the column definition chooses
        // which service is built for this hosted service.
        return createMapService2(columnDef);
    }
    
    @Override
    public MapService createMapService2(ColumnDef columnDef) {
       return columnDef.visit(this);
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.appendSuper(super.toString());
        builder.append("serviceRasterFactory", serviceRasterFactory);
        builder.append("tocType", tocType);
        return builder.toString();
    }
}
