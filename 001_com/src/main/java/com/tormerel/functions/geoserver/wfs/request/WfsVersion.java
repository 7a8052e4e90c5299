/*
 * Lists the supported WFS versions and, for each one, its version number and the capabilities
 * class that implements it, reported as WFS service descriptors.
 */
package com.tormerel.functions.geoserver.wfs.request;

import com.tormerel.functions.geoserver.layer.ServiceType;
import com.tormerel.functions.geoserver.ogc.request.OgcServiceDescriptor;
import com.tormerel.functions.geoserver.wfs.WfsCapabilities;
import com.tormerel.functions.geoserver.wfs.v_1_1_0.WfsV110Service;
import com.tormerel.util.version.VersionNumberMisc;

/**
 * WFS versions supported by this implementation.
 */
public enum WfsVersion implements OgcServiceDescriptor<WfsVersion> {
    /**
     * Version 1.1.0 maps to WfsV110Service; the raw Class cast lets that class fit the wildcard
     * generic field type.
     */
    WFS_1_1_0(new VersionNumberMisc(new long[]{1L, 1L, 0L}), (Class) WfsV110Service.class);

    private final VersionNumberMisc versionNumber;

    private final Class<? extends WfsCapabilities<?>> serviceClass;

    WfsVersion(final VersionNumberMisc versionNumber, final Class<? extends WfsCapabilities<?>> serviceClass) {
        this.versionNumber = versionNumber;
        this.serviceClass = serviceClass;
    }

    @Override
    public Class<? extends WfsCapabilities<?>> getServiceClass() {
        return this.serviceClass;
    }

    @Override
    public VersionNumberMisc getVersion() {
        return this.versionNumber;
    }

    @Override
    public ServiceType getSource() {
        // Every constant reports the WFS service type.
        return ServiceType.WFS;
    }
}
