package com.tormerel.functions.impl.nettrace.geonis;

import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.impl.version.ProductVersionInfo;

/**
 * GIS service contract for net tracing that also exposes product version information for the net
 * trace model.
 */
public interface NetTraceSource extends GisService<LocalServiceType> {

    ProductVersionInfo getNetTraceModel();

}
