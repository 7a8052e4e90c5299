package com.tormerel.functions.geoserver.ogc.request;

import com.tormerel.functions.geoserver.layer.OgcService;
import com.tormerel.functions.geoserver.layer.ServiceType;
import com.tormerel.util.version.VersionNumberMisc;

/**
 * Models a specific version of an ogc service, its <code>OgcService</code> implementation and its service type.
 */
public interface OgcServiceDescriptor<E extends Enum<E>> {

    /** Gets the associated <code>OgcService</code> implementation. */
    Class<? extends OgcService<?, ?>> getServiceClass();

    /** Gets the version of services described by this descriptor. */
    VersionNumberMisc getVersion();
    
    /**
     * Gets the service type.
     */
    ServiceType getSource();
}
