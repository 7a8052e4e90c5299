/*
 * A layer query result that always reports exact geometry. Each of its three constructors passes
 * its arguments unchanged to the matching LayerQueryResult constructor.
 */
package com.tormerel.functions.impl;

import com.tormerel.comm.beans.wocomm_cs.M_Values_Key;
import com.tormerel.core.data.Column;
import com.tormerel.functions.geoserver.GeoserverLayer;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.impl.querying.GeometryOptions;

import java.util.List;

/**
 * Query whose geometry option is GeometryOptions.EXACT_GEOMETRY
 *
 */
public class ExactGeometryQuery extends LayerQueryResult {

	/**
	 * The matching base constructor builds the result fields from the geoserver layer together
	 * with includeFields.
	 */
	public ExactGeometryQuery( GeoserverLayer<?> geoserverLayer, LayerSource<?> layerSource, List<String> selectedKeys, boolean activeLayersOnly, Column... includeFields ) {
		super(geoserverLayer, layerSource, selectedKeys, activeLayersOnly, includeFields);
	}

	/**
	 * A non-null resultHandle makes the inherited getProcessing return ATTRIBUTIVE.
	 */
	public ExactGeometryQuery( GeoserverLayer<?> geoserverLayer, LayerSource<?> layerSource, List<String> selectedKeys, M_Values_Key resultHandle ) {
		super(geoserverLayer, layerSource, selectedKeys, resultHandle);
	}

	public ExactGeometryQuery( GeoserverLayer<?> geoserverLayer, LayerSource<?> layerSource, List<String> selectedKeys ) {
		super(geoserverLayer, layerSource, selectedKeys);
	}

	@Override
	public GeometryOptions getGeometryOptions() {
		// This override is the only behaviour this class adds to its base.
		return GeometryOptions.EXACT_GEOMETRY;
	}
}
