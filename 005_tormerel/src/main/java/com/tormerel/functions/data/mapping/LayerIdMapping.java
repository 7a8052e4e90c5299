/*
 * Adapts a layer-id mapping config to the LayerMapping interface by forwarding every call to the
 * wrapped config. getLayer wraps the config's mapping id as an Identifier, and getMapService casts
 * the referenced map service to Service. Disable, isDisabled, check and getReferers pass through
 * unchanged. Unlike the feature variant, toString also reports the disabled flag.
 */
package com.tormerel.functions.data.mapping;

import com.tormerel.core.config.ConfigError;
import com.tormerel.core.config.project.LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.Service;
import com.tormerel.core.util.ErrorCode;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.Identifier;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.Identifiers;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class LayerIdMapping implements LayerMapping {

    /**
     * Sole state; wrappers built over the same config share its disabled flag and referers, since
     * nothing is copied here.
     */
    private final LAYERID_MAPPING_Config mapping;

    public LayerIdMapping(LAYERID_MAPPING_Config config) {
        // A null config is refused up front, so the factory's casts of a missing reference fail
        // here with IllegalArgumentException rather than later.
        if (null == config) {
            throw new IllegalArgumentException("layerIdMappingConfig may not be null");
        }
        this.mapping = config;
    }

    @Override
    public Identifier getLayer() {
        return Identifiers.ofObject(this.mapping.getId_Layerid_Mapping());
    }

    @Override
    public ConfigError disable(String invalidParameter, Throwable cause, ErrorCode errorCode, Object... args) {
        return this.mapping.disable(invalidParameter, cause, errorCode, args);
    }

    @Override
    public boolean isDisabled() {
        return this.mapping.isDisabled();
    }

    @Override
    public <T> List<T> getReferers(Class<T> clazz) {
        return this.mapping.getReferers(clazz);
    }

    @Override
    public String getLayerIdentifier() {
        return this.mapping.getLayer_Identifier();
    }

    @Override
    public void check() {
        this.mapping.check();
    }

    @Override
    public Service getMapService() {
        return (Service) this.mapping.getRef_Mapservice();
    }

    @Override
    public String toString() {
        // With SHORT_PREFIX_STYLE the result reads like
        // LayerIdMapping[mapping=...,layerid=...,service=...,disabled=false].
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.append("mapping", getLayer());
        builder.append("layerid", getLayerIdentifier());
        builder.append("service", getMapService().getId_Mapservice());
        builder.append("disabled", isDisabled());

        return builder.toString();
    }
}
