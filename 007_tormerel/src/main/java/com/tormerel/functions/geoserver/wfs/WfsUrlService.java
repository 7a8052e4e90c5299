/*
 * WFS service known only by its server URL. It has no project config and uses empty map service
 * properties, its identifier is the URL, and it is never initialized asynchronously.
 */
package com.tormerel.functions.geoserver.wfs;

import com.tormerel.core.security.auth.Authenticator2;
import com.tormerel.core.config.project.MAPSERVICE_PROPERTIES_Config;
import com.tormerel.core.util.annotation.ServiceMarker;

import java.util.Optional;

@ServiceMarker
public class WfsUrlService extends WfsServiceBase {
    
    public WfsUrlService(final String serverUrl, final Optional<Authenticator2> authenticator) {
        // A null config is passed, so getConfiguration returns null for this service.
        super(null, serverUrl, new MAPSERVICE_PROPERTIES_Config(), authenticator);
    }

    @Override
    public String getIdentifier() {
        return getServerUrl();
    }

    @Override
    public boolean isToBeAsynchronInitialized() {
        return false;
    }
    
}
