/*
 * WFS service built from a project WFS_SERVICE_Config, which supplies the server URL, the map
 * service properties and the authentication provider. The config's map service id serves as the
 * identifier, and asynchronous initialization is a flag set after construction.
 */
package com.tormerel.functions.geoserver.wfs;

import com.tormerel.core.config.project.WFS_SERVICE_Config;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.support.provider.AuthenticationProvider;

public class WfsConfiguredService extends WfsServiceBase {
    
    /**
     * Defaults to false, so isToBeAsynchronInitialized reports false until a caller sets it.
     */
    private boolean canBeAsynchronInitialized;

    public WfsConfiguredService(final WFS_SERVICE_Config wfsConfig) {
        super(wfsConfig, wfsConfig.getServer(), wfsConfig.getMAPSERVICE_PROPERTIES(), AuthenticationProvider.create(wfsConfig));

        checkNormalization();
    }

    @Override
    public String getIdentifier() {
        // Identifier is the numeric map service id turned into a string.
        return String.valueOf(getConfiguration().getId_Mapservice());
    }

    @Override
    public boolean isToBeAsynchronInitialized() {
        return this.canBeAsynchronInitialized;
    }
    
    /**
     * sets whether this WFS service is to be initialized asynchronously
     */
    public void setCanBeAsynchronInitialized(final boolean canBeAsynchronInitialized) {
        this.canBeAsynchronInitialized = canBeAsynchronInitialized;
    }

}
