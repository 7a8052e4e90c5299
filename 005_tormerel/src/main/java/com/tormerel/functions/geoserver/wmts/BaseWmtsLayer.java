/*
 * Wraps one WMTS project configuration as a service entry. The constructor reads the server, max
 * LOD and two flags from the config once, while the tiling-scheme flag is read and written on the
 * config object itself. createHandler hands this entry to a WMTS service handler. The map service
 * comes from the current MapContext, not from the config. getService and getOgcMapservice both
 * return that same config.
 */
package com.tormerel.functions.geoserver.wmts;

import com.tormerel.core.config.project.OGC_MAPSERVICE_WMTS_Config;
import com.tormerel.core.config.project.Ogc_Mapservice;
import com.tormerel.core.config.project.Service;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.geoserver.ServiceEntry.AbstractServiceEntry;
import com.tormerel.functions.geoserver.ServiceEntry.ServiceType;
import com.tormerel.functions.geoserver.agsrest.map.AbstractMapService;
import com.tormerel.functions.geoserver.servicekind.ServiceKinds;
import com.tormerel.functions.impl.handler.ServiceHandler;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Abstract base for WMTS services configured by an {@link OGC_MAPSERVICE_WMTS_Config}.
 */
public abstract class BaseWmtsLayer extends AbstractServiceEntry<ServiceKinds.BaseKind.GammaBaseKind> {

    /**
     * Fallback used when the configured max LOD is missing or not positive.
     */
    private static final int DEFAULT_MAX_LOD = 9999;

    private final OGC_MAPSERVICE_WMTS_Config config;

    private final int maxLod;

    private final boolean doCheckContent;

    private final boolean highDpiResolution;

    BaseWmtsLayer(OGC_MAPSERVICE_WMTS_Config config) {
        super(config.getServer(), ServiceType.WMTS);
        this.config = config;
        // A null, zero or negative Max_Lod falls back to the default; for example 0 gives 9999,
        // while 12 stays 12.
        if (getConfig().getMax_Lod() != null && getConfig().getMax_Lod().intValue() > 0) {
            maxLod = getConfig().getMax_Lod().intValue();
        } else {
            maxLod = DEFAULT_MAX_LOD;
        }
        // Both flags are copied once at construction, so later changes to the config do not change
        // what this entry reports.
        this.doCheckContent = config.isDo_Check_Content();
        this.highDpiResolution = config.isIs_High_Dpi_Resolution();
    }

    @Override
    public boolean isCheckContent() {
        return doCheckContent;
    }

    public int getMaxLod() {
        return maxLod;
    }

    public OGC_MAPSERVICE_WMTS_Config getConfig() {
        return config;
    }


    @Override
    public boolean isDynamicService() {
        return false;
    }

    @Override
    public void ignoreTilingScheme() {
        // Writes into the config rather than into a field, so isIgnoreTilingScheme reads it back
        // and anything else holding the same config sees the change too.
        getConfig().setIgnore_Tiling_Scheme(true);
    }

    @Override
    public boolean isIgnoreTilingScheme() {
        return getConfig().isIgnore_Tiling_Scheme();
    }

    public boolean isHighDpiResolution() {
        return highDpiResolution;
    }

    @Override
    public ServiceHandler<ServiceKinds.BaseKind.GammaBaseKind> createHandler() {
        return new WmtsServiceHandler(this);
    }

    @Override
    public AbstractMapService getMapService() {
        // Looked up on every call from the map context current at that moment, so the result
        // follows that context rather than this entry's configuration.
        return (AbstractMapService) MapContext.current().getGlobalService();
    }

    @Override
    public Class<ServiceKinds.BaseKind.GammaBaseKind> getKindClass() {
        return ServiceKinds.BaseKind.GammaBaseKind.class;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.appendSuper(super.toString());
        builder.append("configuration", config);

        return builder.toString();
    }

    @Override
    public Service getService() {
        return getConfig();
    }

    @Override
    public Ogc_Mapservice getOgcMapservice() {
        return getConfig();
    }
}
