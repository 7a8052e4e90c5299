/*
 * Wraps a map fragment that refers to a remote service. The constructor builds the configurable
 * root layer once from the fragment's remote service info, dynamic layers and hierarchy mode.
 * createLayer returns that layer's group layer, and prepare does nothing.
 */
package com.tormerel.e.geoprocessing;

import com.esri.arcgis.carto.IGroupLayer;
import com.esri.arcgis.carto.ILayer;
import com.tormerel.comm.beans.ssc.Type_Map_Fragment_Layer_Transfer;
import com.tormerel.layer.ConfigurableLayer;
import com.tormerel.handler.ISoeContext;
import com.tormerel.handler.MapSerializeHandler;

public final class ServiceLayerFragment extends FragmentLayer {

	private final ConfigurableLayer layer;

	public ServiceLayerFragment(Type_Map_Fragment_Layer_Transfer fragment, ISoeContext context) {
		super(fragment, context);
		this.layer = MapSerializeHandler.buildRootLayer(fragment.getService_Info_Remote(),
				fragment.getDynamicLayers(), fragment.getHierarchy_Mode(), context);
	}

	@Override
	public final void prepare(ISoeContext context) {

	}

	@Override
	public final ILayer createLayer(ISoeContext context) {
		return (IGroupLayer) this.layer.getLayer(context);
	}
}
