package com.tormerel.functions.geoserver.wmts.request;

import com.tormerel.functions.geoserver.layer.OgcService;
import com.tormerel.functions.geoserver.layer.ServiceType;
import com.tormerel.functions.geoserver.ogc.request.OgcServiceDescriptor;
import com.tormerel.functions.geoserver.wmts.v_1_0_0.Wmts100Service;
import com.tormerel.util.version.VersionNumberMisc;

/**
 * WMTS versions supported by this implementation.
 */
public enum WmtsVersion implements OgcServiceDescriptor<WmtsVersion> {
    /**
     * The only WMTS version; its capabilities are read by Wmts100Service.
     */
    WMTS_1_0_0(new VersionNumberMisc(new long[]{1L, 0L, 0L}), Wmts100Service.class);

    private final VersionNumberMisc versionNumber;

    private final Class<? extends OgcService<?, ?>> serviceClass;

    /**
     * Each constant ties a version number to the OgcService class that reads it. Wmts100Service
     * holds its own 1.0.0 constant, so change both together.
     */
    WmtsVersion(final VersionNumberMisc versionNumber, final Class<? extends OgcService<?, ?>> serviceClass) {
        this.versionNumber = versionNumber;
        this.serviceClass = serviceClass;
    }

    @Override
    public Class<? extends OgcService<?, ?>> getServiceClass() {
        return this.serviceClass;
    }

    @Override
    public VersionNumberMisc getVersion() {
        return this.versionNumber;
    }

    /**
     * Same as {@link #getVersion()}.
     */
    public VersionNumberMisc toVersionNumber() {
        return this.versionNumber;
    }

    /**
     * Every constant belongs to the WMTS service type.
     */
    @Override
    public ServiceType getSource() {
        return ServiceType.WMTS;
    }
}
