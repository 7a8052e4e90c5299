package com.tormerel.functions.geoserver.wfs;

import com.tormerel.functions.geoserver.wfs.config.WFSConfigElement;

public interface WfsServiceFactory {
    
    /**
     * create WFS service based on given input
     * @param service wfs initialization input
     * @return a initialized WFS "Service"
     */
    <C extends WFSConfigElement> WfsCapabilitiesService<C> createService(WfsServiceBase service);
    
}
