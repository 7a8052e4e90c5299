/*
 * Filters legend layers for renderers that have no special handling: it keeps either every layer
 * or none. The choice depends on whether any feature of the linked layer intersects the query
 * geometry.
 */
package com.tormerel.functions.geoserver.agsrest.map.renderer;

import com.tormerel.comm.beans.esri.Type_Renderer;
import com.tormerel.comm.beans.wocomm_cs.Spatial_Rel_List;
import com.tormerel.functions.geoserver.LayerDescriptor;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.agsrest.capability.CapabilityType;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.map.minvalue.CountQuery;
import com.tormerel.functions.impl.QueryDescSpatialPolygon;

import java.util.List;

public class DefaultRendererAdapter extends RendererAdapter<Type_Renderer> {

	public DefaultRendererAdapter(Type_Renderer renderer) {
		super(renderer);
	}

	@Override
	public <L extends LayerDescriptor> List<L> filter(QueryDescSpatialPolygon query, List<L> layers) {
		// The geometry group is resolved to its service and cast, so it must belong to a REST map
		// service.
		MapServiceRest mapService = (MapServiceRest) ServiceDispatcher.INSTANCE.getService(query.getGeometryGroup());
		// without query capability all layers are kept
		if (mapService.findCapability(CapabilityType.QUERY) != null) {
			// Counts the features of the linked layer that intersect the query geometry.
			CountQuery countQuery = new CountQuery(mapService, query, query.getLinkedLayer(), Spatial_Rel_List.INTERSECTS, false);
			countQuery.execute();
			if (countQuery.getCount3() > 0) {
				return layers;
			} else {
				// A zero count gives null, not an empty list, so callers must check for null.
				return null;
			}
		} else {
			return layers;
		}
	}
}
