/*
 * Builds an empty graphics layer whose definition carries drawing info and the geometry type given
 * to the constructor. build creates the layer, attaches that definition and then attaches a
 * feature set with an empty feature array, so callers can append features straight away.
 * Transparency arrives as a whole-number percentage and is stored as a fraction.
 */
package com.tormerel.functions.impl.markup.graphics;

import com.tormerel.comm.beans.esri.Array_Of_Feature;
import com.tormerel.comm.beans.esri.Enum_Geometry_Type;
import com.tormerel.comm.beans.esri.Type_Drawing_Info;
import com.tormerel.comm.beans.esri.Type_Feature_Set;
import com.tormerel.comm.beans.esri.Type_Layer_Definition;
import com.tormerel.comm.beans.esri_agol.Type_Layer;

public class LayerBuilder {

	/**
	 * Divisor that turns a percentage into a fraction, e.g. 40 becomes 0.4.
	 */
	private static final double PERCENT_SCALE = 100d;

	private final Integer transparency;
	private final Enum_Geometry_Type geometryType;

	public LayerBuilder(Integer transparency, Enum_Geometry_Type geometryType) {
		this.transparency = transparency;
		this.geometryType = geometryType;
	}

	public Type_Layer build() {
		Type_Layer layer = new Type_Layer();
		applyDefinition(layer);
		addFeatureSet(layer);
		return layer;
	}

	private void applyDefinition(Type_Layer layer) {
		Type_Layer_Definition layerDefinition = new Type_Layer_Definition();
		applyDrawingInfo(layerDefinition);
		applyGeometryType(layerDefinition);
		layer.setLayerDefinition(layerDefinition);
	}

	private static void addFeatureSet(Type_Layer layer) {
		Type_Feature_Set esriFeatureSet = new Type_Feature_Set();
		esriFeatureSet.setFeatures(new Array_Of_Feature());
		layer.setFeatureSet(esriFeatureSet);
	}

	private void applyGeometryType(Type_Layer_Definition layerDefinition) {
		layerDefinition.setGeometryType(geometryType);
	}

	private void applyDrawingInfo(Type_Layer_Definition layerDefinition) {
		Type_Drawing_Info drawingInfo = new Type_Drawing_Info();
		// A null transparency leaves the drawing info's transparency unset rather than setting it
		// to zero.
		if (transparency != null) {
			double transpercency = transparency.intValue() / PERCENT_SCALE;
			drawingInfo.setTransparency(transpercency);
		}
		layerDefinition.setDrawingInfo(drawingInfo);
	}
}
