package com.tormerel.functions.layermapping;

import com.tormerel.core.config.ConfigParameterException;
import com.tormerel.core.config.project.Service;
import com.tormerel.core.util.ErrorCode;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.TextIdentifier;

import java.util.List;

/**
 * Maps a configured layer to its REST service layer.
 */
public interface LayerMapping {

    /**
     * Gets the identifier of the mapped REST layer.
     */
    TextIdentifier getRestLayer();


    /**
     * Layer identifier
     */
    String getLayerIdentifier();

    /**
     * Disables the mapped config.
     */
    ConfigParameterException disable(String message, Throwable cause, ErrorCode code, Object... params);

    /**
     * Check, whether this config has been flagged as {@code disabled}.
     */
    boolean isDisabled();

    /**
     * Gets all config parameters that are referring to this one.
     */
    <T> List<T> getReferers(Class<T> referers);

    /**
     * Check this config.
     */
    void check();

    // GIS Server

    Service getService();

}
