/*
 * Adapts a feature layer ID mapping config to the LayerMapping interface by passing each call
 * straight to that config. The REST layer identifier is built from the config's mapping id through
 * IdentifierFactory. The service is the config's referenced map service, cast to Service.
 */
package com.tormerel.functions.layermapping;

import com.tormerel.core.config.ConfigParameterException;
import com.tormerel.core.config.project.FEATURE_LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.Service;
import com.tormerel.core.util.ErrorCode;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.IdentifierFactory;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.TextIdentifier;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class FeatureLayerMapping implements LayerMapping {

    private final FEATURE_LAYERID_MAPPING_Config mappingConfig;

    public FeatureLayerMapping(final FEATURE_LAYERID_MAPPING_Config config) {
        // Fails at once on null so every later delegate call can rely on a config being present; a
        // factory method that casts a missing reference to this type ends here with
        // IllegalArgumentException.
        if (null == config) {
            throw new IllegalArgumentException("layerIdMappingConfig may not be null");
        }
        mappingConfig = config;
    }

    @Override
    public TextIdentifier getRestLayer() {
        return IdentifierFactory.ofObject(mappingConfig.getId_Feature_Layerid_Mapping());
    }

    @Override
    public ConfigParameterException disable(final String message, final Throwable cause,
                                            final ErrorCode errorCode, final Object... params) {
        return mappingConfig.disable(message, cause, errorCode, params);
    }

    @Override
    public boolean isDisabled() {
        return mappingConfig.isDisabled();
    }

    @Override
    public <T> List<T> getReferers(final Class<T> referers) {
        return mappingConfig.getReferers(referers);
    }

    @Override
    public String getLayerIdentifier() {
        return mappingConfig.getLayer_Identifier();
    }

    @Override
    public void check() {
        mappingConfig.check();
    }

    @Override
    public Service getService() {
        // Throws ClassCastException when the referenced map service config is not a Service.
        return (Service) mappingConfig.getRef_Mapservice();
    }

    @Override
    public String toString() {
        final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.append("mapping", getRestLayer());
        builder.append("layerid", getLayerIdentifier());
        // Reads the id of the mapped service, so toString needs the config to reference a map
        // service.
        builder.append("service", getService().getId_Mapservice());
        return builder.toString();
    }
}
