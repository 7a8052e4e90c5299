/*
 * Holds WMS-wide settings read once in the constructor from a map service configuration that may
 * be null. These are the datum string, an info format the subclass picks from the service URL, the
 * HTTP headers and the pseudo-hires flag. Getters answer from that configuration and fall back to
 * fixed defaults when it is null. The raster factory is created on first request and reused,
 * tiling is always reported as ignored, and only IDENTIFY can have pending resources.
 */
package com.tormerel.functions.geoserver.wms;

import com.tormerel.core.security.authentication.Authenticator2;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.client.gui.EGui;
import com.tormerel.core.config.project.OGC_MAPSERVICE_Config;
import com.tormerel.functions.geoserver.OutputServiceRegistry;
import com.tormerel.functions.geoserver.ogc.BaseOgcService;
import com.tormerel.functions.geoserver.servertype.GisServerType;
import com.tormerel.functions.geoserver.wms.featureinfo.format.InfoFormat;

import java.util.Optional;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract class AbstractWmsService extends BaseOgcService<GisServerType.Kind.Wms> {

    private final com.tormerel.core.util.net.header.HttpHeaders httpHeader;
    private final String datumString;
    private final InfoFormat infoFormat;
    private com.tormerel.functions.impl.raster.ServiceRasterFactory<GisServerType.Kind.Wms> rasterFactory;
    protected final OGC_MAPSERVICE_Config configuration;
    private final boolean usePseudoHires;

    AbstractWmsService(OGC_MAPSERVICE_Config configuration, String serviceURL, String datumString, Optional<Authenticator2> authenticator) {
        super(serviceURL, com.tormerel.functions.geoserver.ogc.ServiceType.WMS, authenticator);
        this.configuration = configuration;
        this.datumString = datumString;
        // getInfoFormatFromConfig runs inside this constructor, before httpHeader, usePseudoHires
        // and any subclass field are set, so an implementation may rely only on serviceURL and the
        // fields assigned above.
        this.infoFormat = getInfoFormatFromConfig(serviceURL);
        this.httpHeader = new com.tormerel.core.util.net.header.ConfigHttpHeaders(configuration);
        // A null configuration gives false here, unlike the encoding and style flags below, which
        // default to true.
        usePseudoHires = Optional.ofNullable(configuration)
                .map(OGC_MAPSERVICE_Config::isUse_Pseudo_Hires)
                .orElseGet(() -> false);
    }

    public boolean isUsePseudoHires() {
        return usePseudoHires;
    }

    @Override
    public boolean isShowWmsLegend() {
        return getConfiguration() != null ? getConfiguration().isHas_Wms_Legend() : false;
    }

    @Override
    public boolean isUseLayerNameUrlEncoding() {
        // When a configuration is present, a null flag counts as false through
        // BooleanUtils.isTrue; only a missing configuration yields true.
        return getConfiguration() != null ? BooleanUtils.isTrue(getConfiguration().isUse_Layer_Encoding()) : true;
    }

    public boolean useLayerStyles() {
        return getConfiguration() != null ? BooleanUtils.isTrue(getConfiguration().isUse_Layer_Styles()) : true;
    }

    @Override
    public com.tormerel.core.util.net.header.HttpHeaders getHttpHeader() {
        return httpHeader;
    }

    @Override
    public OGC_MAPSERVICE_Config getConfiguration() {
        return configuration;
    }

    public String getDatumString() {
        return datumString;
    }

    public InfoFormat getInfoFormat() {
        return infoFormat;
    }

    @Override
    public void forceIgnoreTiling() {
    }

    /**
     * Always true, consistent with forceIgnoreTiling, which has nothing to change.
     */
    @Override
    public boolean isIgnoreTiling() {
        return true;
    }

    @Override
    public boolean isIncludeableInProjectToc() {
        return true;
    }

    @Override
    public boolean isIncludeableInUserToc(EGui target) {
        return true;
    }

    @Override
    public Optional<com.tormerel.functions.impl.raster.ServiceRasterFactory<GisServerType.Kind.Wms>> getServiceRasterFactory() {
        // Created on the first call and reused afterwards, so the returned Optional is never
        // empty.
        if (rasterFactory == null) {
            rasterFactory = new WmsLayerResource(this);
        }
        return Optional.of(rasterFactory);
    }

    @Override
    public com.tormerel.functions.geoserver.agsrest.map.AgsMapServiceConfig getOutputServiceConfig() {
        // Casts the registry's service config, so a config of another type throws
        // ClassCastException here.
        return (com.tormerel.functions.geoserver.agsrest.map.AgsMapServiceConfig) OutputServiceRegistry.getInstance().getServiceConfig();
    }

    @Override
    public Class<GisServerType.Kind.Wms> getGisServerType() {
        return GisServerType.Kind.Wms.class;
    }

    @Override
    public boolean canHavePendingResourcesForActionValidation(EAuthorizableAction action) {
        return action == EAuthorizableAction.IDENTIFY;
    }

    protected abstract InfoFormat getInfoFormatFromConfig(String serviceURL);

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.appendSuper(super.toString());
        builder.append("datumString", datumString);
        builder.append("serviceRasterFactory", rasterFactory);
        builder.append("configuration", configuration);
        builder.append("httpHeaderProperties", httpHeader);
        return builder.toString();
    }

}
