package com.tormerel.functions.geoserver.agsrest.map.publisher;

import com.tormerel.core.config.appli.PUBLISHER_Config;

public interface PublisherProvider {
	
    
    /**
     * Returns the publisher configuration, or null when none is configured.
     */
    public PUBLISHER_Config getPublisherConfig2();
    
    /**
     * Checks whether an ArcGIS Publisher is configured for this request.
     * @return true if a publisher configuration is available
     */
    public boolean verify();
    
}
