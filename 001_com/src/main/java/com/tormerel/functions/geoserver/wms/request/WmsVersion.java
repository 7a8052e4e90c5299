/*
 * Lists the WMS versions the program knows, newest first, each tied to the WmsService class that
 * handles it. Versions 1.1.0 and 1.0.0 share the same class. Every constant reports WMS as its
 * service type.
 */
package com.tormerel.functions.geoserver.wms.request;

import com.tormerel.functions.geoserver.layer.ServiceType;
import com.tormerel.functions.geoserver.ogc.request.OgcServiceDescriptor;
import com.tormerel.functions.geoserver.wms.WmsService;
import com.tormerel.functions.geoserver.wms.v_1_1_0.WmsVersion110;
import com.tormerel.functions.geoserver.wms.v_1_1_1.Wms111Service;
import com.tormerel.functions.geoserver.wms.v_1_3_0.Wms130Service;
import com.tormerel.util.version.VersionNumberMisc;

public enum WmsVersion implements OgcServiceDescriptor<WmsVersion> {
    WMS_1_3_0(new VersionNumberMisc(new long[]{1L, 3L, 0L}), Wms130Service.class),
    WMS_1_1_1(new VersionNumberMisc(new long[]{1L, 1L, 1L}), Wms111Service.class),
    WMS_1_1_0(new VersionNumberMisc(new long[]{1L, 1L, 0L}), WmsVersion110.class),
    WMS_1_0_0(new VersionNumberMisc(new long[]{1L, 0L, 0L}), WmsVersion110.class);

    private final VersionNumberMisc version;

    /**
     * The class that handles requests for this version, returned by getServiceClass.
     */
    private final Class<? extends WmsService<?, ?>> requestClass;

    WmsVersion(VersionNumberMisc version, Class<? extends WmsService<?, ?>> requestClass) {

        this.version = version;
        this.requestClass = requestClass;

    }

    @Override
    public VersionNumberMisc getVersion() {

        return version;

    }

    @Override
    public Class<? extends WmsService<?, ?>> getServiceClass() {

        return requestClass;

    }

    @Override
    public ServiceType getSource() {

        return ServiceType.WMS;

    }
}
