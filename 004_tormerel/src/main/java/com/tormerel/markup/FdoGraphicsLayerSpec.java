/*
 * Builds an FDO graphics layer and its layer description for one markup layer id, using the id,
 * name and alias held by the base class. createLayer makes a new layer through the context, names
 * it, applies the alias string as its definition expression and binds the feature class looked up
 * for the id. describeLayer deep-copies the given description and sets the same expression on the
 * copy.
 */
package com.tormerel.markup;

import com.esri.arcgis.carto.FDOGraphicsLayer;
import com.esri.arcgis.carto.IFDOGraphicsLayer;
import com.esri.arcgis.carto.IFeatureLayer;
import com.esri.arcgis.carto.IFeatureLayerDefinition;
import com.esri.arcgis.carto.ILayer;
import com.esri.arcgis.carto.ILayerDescription;
import com.esri.arcgis.geodatabase.IFeatureClass;
import com.tormerel.handler.ISoeContext;
import com.tormerel.handler.file.UploadUtil;

public final class FdoGraphicsLayerSpec extends MarkupLayer {
	public FdoGraphicsLayerSpec(int layerId, String layerName, String layerAlias) {
		super(layerId, layerName, layerAlias);
	}

	@Override
	public final ILayer createLayer(final ISoeContext mapContext) {
		final IFDOGraphicsLayer fdoLayer = mapContext.createObject(IFDOGraphicsLayer.class, FDOGraphicsLayer.class);
		// Both casts are views of the same fdoLayer object, so the name, expression and feature
		// class all land on the layer that is returned.
		final IFeatureLayer featLayer = ( ( IFeatureLayer)fdoLayer );
		final IFeatureLayerDefinition featLayerDef = ( ( IFeatureLayerDefinition)fdoLayer );
		
		featLayer.setName(getLayerName());
		featLayerDef.setDefinitionExpression(getLayerAlias());
		
		final IFeatureClass featClass = MarkupFactory.getFeatureClass2(getLayerId(), mapContext);
		
		featLayer.setFeatureClassByRef(featClass);
		
		return (ILayer) featLayer;
	}

	@Override
	public final ILayerDescription describeLayer(final ILayerDescription sourceDesc, final ISoeContext mapContext) {
		final ILayerDescription layerDesc = 
				(ILayerDescription) UploadUtil.deepCopy(sourceDesc, mapContext);
		layerDesc.setDefinitionExpression(getLayerAlias());
		return layerDesc;
	}
}
