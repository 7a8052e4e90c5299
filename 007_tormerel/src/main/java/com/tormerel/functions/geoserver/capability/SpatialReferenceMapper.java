/*
 * Maps requested items to counterparts for one server type: each spatial reference in a list to a
 * mapped reference, and each service layer entry to a mapped entry using the application
 * configuration; getLayers returns the service layer entries.
 */
package com.tormerel.functions.geoserver.capability;

import com.tormerel.core.config.app.AppConfig;
import com.tormerel.functions.geoserver.ServiceLayerEntry;
import com.tormerel.functions.geoserver.ServiceResult;
import com.tormerel.functions.geoserver.server.GisServer;
import com.tormerel.geom.ISpatialReference;

import java.util.List;
import java.util.Map;

public interface SpatialReferenceMapper<T extends GisServer> extends ServiceResult<T> {

	public Map<ISpatialReference, ISpatialReference> mapSpatialReferences(List<ISpatialReference> request);

	public Map<ServiceLayerEntry, ServiceLayerEntry> mapLayerSettings(List<ServiceLayerEntry> request, AppConfig config);

	public List<ServiceLayerEntry> getLayers();
}
