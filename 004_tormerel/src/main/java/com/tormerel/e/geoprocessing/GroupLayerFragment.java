/*
 * Carries a group layer as serialized content inside a map fragment. One constructor accepts that
 * content directly, and the other serializes the group layer of a configurable layer into it.
 * createLayer deserializes the content back into a group layer, and prepare has no work to do.
 */
package com.tormerel.e.geoprocessing;

import com.esri.arcgis.carto.IGroupLayer;
import com.esri.arcgis.carto.ILayer;
import com.tormerel.comm.beans.ssc.Type_Map_Fragment_Layer_Base64;
import com.tormerel.layer.ConfigurableLayer;
import com.tormerel.serial.GroupLayerFactory;
import com.tormerel.handler.ISoeContext;

public final class GroupLayerFragment extends FragmentLayer {

	public GroupLayerFragment(Type_Map_Fragment_Layer_Base64 fragment, ISoeContext context) {
		super(fragment, context);
	}

	public GroupLayerFragment(ConfigurableLayer target, ISoeContext context) {
		super(GroupLayerFragment.toBase(target, context), context);
	}

	/**
	 * Runs before the superclass constructor, so the target's layer must be a group layer or the
	 * cast fails before any fragment exists.
	 */
	private final static Type_Map_Fragment_Layer_Base64 toBase(ConfigurableLayer target, ISoeContext context) {
		Type_Map_Fragment_Layer_Base64 base64 = new Type_Map_Fragment_Layer_Base64();
		IGroupLayer group = (IGroupLayer) target.getLayer(context);
		GroupLayerFactory factory = new GroupLayerFactory();
		base64.setContent(factory.serialize(group, context));
		return base64;
	}

	@Override
	public final void prepare(ISoeContext context) {
		
	}

	@Override
	public final ILayer createLayer(ISoeContext context) {
		// Each call deserializes the stored content again instead of caching a layer.
		Type_Map_Fragment_Layer_Base64 base64 = (Type_Map_Fragment_Layer_Base64) this.getFragment();
		GroupLayerFactory factory = new GroupLayerFactory();
		IGroupLayer group = (IGroupLayer) factory.deserialize(base64.getContent(), context);
		return group;
	}
}
