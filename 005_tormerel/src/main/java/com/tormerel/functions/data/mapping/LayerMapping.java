/*
 * Common view over layer-id and feature layer-id mapping configs, so factory and lookup callers
 * can handle either kind the same way.
 */
package com.tormerel.functions.data.mapping;

import com.tormerel.core.config.ConfigError;
import com.tormerel.core.config.project.Service;
import com.tormerel.core.util.ErrorCode;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.Identifier;

import java.util.List;

public interface LayerMapping {

    Identifier getLayer();

    String getLayerIdentifier();

    ConfigError disable(String invalidParameter, Throwable cause, ErrorCode errorCode, Object... args);

    boolean isDisabled();

    <T> List<T> getReferers(Class<T> clazz);

    void check();

    Service getMapService();
}
