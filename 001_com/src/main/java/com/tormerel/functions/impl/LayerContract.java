package com.tormerel.functions.impl;

import com.tormerel.core.authorization.AuthorizationContext;
import com.tormerel.core.config.ConfigParameter;

/**
 * A configured layer with its configuration, identifiers and descriptive texts.
 */
public interface LayerContract<C extends ConfigParameter> extends AuthorizationContext {

    /**
     * @return the configuration of this layer
     */
    C getConfig4();

    /**
     * @return the configured identifier, maybe different to the layer name of a service
     */
    String getLayerIdentifier();

    /**
     * Display name, title and description may be null; AUserLayer returns null for title and
     * description.
     */
    String getDisplayName();

    String getDescription2();

    String getTitle();

}
