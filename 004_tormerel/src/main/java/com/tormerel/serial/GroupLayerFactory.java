/*
 * Supplies empty group layers as the deserialization target of the blob serializer, and through
 * the static method creates named group layers for the block builders.
 */
package com.tormerel.serial;

import com.esri.arcgis.carto.GroupLayer;
import com.esri.arcgis.carto.IGroupLayer;
import com.tormerel.handler.ISoeContext;

public final class GroupLayerFactory extends BlobSerializer {

	@Override
	public final Object newInstance(ISoeContext s) {
		return s.createObject(IGroupLayer.class, GroupLayer.class);
	}

	//
	//
	//
	// - Methods

	public static IGroupLayer createGroupLayer(String name, ISoeContext s) {
		IGroupLayer result = s.createObject(IGroupLayer.class, GroupLayer.class);
		result.setName(name);
		return result;
	}

}
