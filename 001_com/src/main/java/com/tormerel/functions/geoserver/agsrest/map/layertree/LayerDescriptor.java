/*
 * Builds a dynamic layer description from a numeric layer id, a definition expression and an
 * optional drawing override. build creates a new Type_Dynamic_Layer_Syn and fills it in this
 * order: the id, the definition expression, a map-layer source pointing at the same id, then the
 * drawing info.
 */
package com.tormerel.functions.geoserver.agsrest.map.layertree;

import com.tormerel.comm.beans.esri.Enum_Layer_Source;
import com.tormerel.comm.beans.esri.Type_Layer_Source_Map;
import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.functions.geoserver.agsrest.map.FeatureLayerLegend;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

class LayerDescriptor {


	private final Integer layerId;
	private final String definitionExpression;
	private final FeatureLayerLegend drawingInfo;

	LayerDescriptor(String layerIdentifier) {
		// The short form, used by layers without a query: an empty definition expression and no
		// drawing override.
		this(layerIdentifier, "", null);
	}

	LayerDescriptor(String layerIdentifier, String definitionExpression_, FeatureLayerLegend drawingInfo_) {
		// The identifier must be a decimal integer string. "12" gives 12, while a null or
		// non-numeric identifier throws NumberFormatException here, at construction.
		layerId = Integer.parseInt(layerIdentifier);
		definitionExpression = definitionExpression_;
		drawingInfo = drawingInfo_;
	}

	Type_Dynamic_Layer_Syn build() {
		Type_Dynamic_Layer_Syn dLayer = new Type_Dynamic_Layer_Syn();
		applyId(dLayer);
		applyDefinitionExpression(dLayer);
		applySource(dLayer);
		applyDrawingInfo(dLayer);
		return dLayer;
	}

	private void applyId(Type_Dynamic_Layer_Syn dLayer) {
		dLayer.setId(layerId);
	}

	private void applyDefinitionExpression(Type_Dynamic_Layer_Syn dLayer) {
		dLayer.setDefinitionExpression(definitionExpression);
	}

	private void applyDrawingInfo(Type_Dynamic_Layer_Syn dLayer) {
		// With no override, drawing info is left unset on the result.
		if (drawingInfo == null) {
			return;
		}
		dLayer.setDrawingInfo(drawingInfo.getDrawingInfo());
	}

	private void applySource(Type_Dynamic_Layer_Syn dLayer) {
		Type_Layer_Source_Map source = new Type_Layer_Source_Map();
		// The source points at the same id as the dynamic layer itself; for example, id 12 gets
		// source map layer 12.
		source.setType(Enum_Layer_Source.MAP_LAYER);
		source.setMapLayerId(layerId);
		dLayer.setSource(source);
	}

	@Override
	public String toString() {
		ToStringBuilder s = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		s.append("layerIdentifier", layerId);
		return s.build();
	}
}
