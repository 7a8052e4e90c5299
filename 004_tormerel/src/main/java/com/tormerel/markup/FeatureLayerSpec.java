/*
 * Builds a feature layer and a dynamic layer description for one markup layer id, both drawn with
 * a renderer captured at construction. The constructor keeps an object reference to the renderer
 * from the context, and createLayer and describeLayer each resolve it with get() when they bind
 * the renderer. createLayer makes a feature layer with the name, the alias string as definition
 * expression, and the feature class for the id. describeLayer does not copy the incoming
 * description; it builds a new one whose source points at the map table with that description's
 * id.
 */
package com.tormerel.markup;

import com.esri.arcgis.carto.FeatureLayer;
import com.esri.arcgis.carto.FeatureLayerDrawingDescription;
import com.esri.arcgis.carto.IDynamicLayerDescription;
import com.esri.arcgis.carto.IFeatureLayer;
import com.esri.arcgis.carto.IFeatureLayerDefinition;
import com.esri.arcgis.carto.IFeatureLayerDrawingDescription;
import com.esri.arcgis.carto.IFeatureRenderer;
import com.esri.arcgis.carto.IGeoFeatureLayer;
import com.esri.arcgis.carto.ILayer;
import com.esri.arcgis.carto.ILayerDescription;
import com.esri.arcgis.carto.ILayerDrawingDescription;
import com.esri.arcgis.carto.IMapServerSourceDescription;
import com.esri.arcgis.carto.IMapTableSourceDescription;
import com.esri.arcgis.carto.LayerDescription;
import com.esri.arcgis.carto.MapTableSourceDescription;
import com.esri.arcgis.geodatabase.IFeatureClass;
import com.tormerel.handler.IObjectReference;
import com.tormerel.handler.ISoeContext;

public final class FeatureLayerSpec extends MarkupLayer {	
	/**
	 * Held as a context object reference rather than the renderer itself; each use calls get() to
	 * resolve it.
	 */
	private final IObjectReference rendererRef;
	
	public FeatureLayerSpec(int layerId, String layerName, String layerAlias, IFeatureRenderer renderer, ISoeContext context) {
		super(layerId, layerName, layerAlias);
		rendererRef = context.getObjectReference(renderer);
	}

	@Override
	public final ILayer createLayer(final ISoeContext mapContext) {
		final IFeatureLayer featLayer = mapContext.createObject(IFeatureLayer.class, FeatureLayer.class);
		final IFeatureLayerDefinition featLayerDef = (IFeatureLayerDefinition) featLayer;
		final IGeoFeatureLayer geoLayer = (IGeoFeatureLayer) featLayer;

		featLayer.setScaleSymbols(false);  // leave as false
		featLayer.setName(getLayerName());
		featLayerDef.setDefinitionExpression(getLayerAlias());
		
		final IFeatureClass featClass = MarkupFactory.getFeatureClass2(getLayerId(), mapContext);
		
		featLayer.setFeatureClassByRef(featClass);
		geoLayer.setRendererByRef((IFeatureRenderer) rendererRef.get());
		
		return (ILayer) featLayer;
	}

	@Override
	public final ILayerDescription describeLayer(final ILayerDescription sourceDesc, final ISoeContext mapContext) {
		// Created as a map table source description but held through the map server source
		// interface, which is the type setSource takes; it is cast back to set the table id.
		final IMapServerSourceDescription msDesc = (IMapServerSourceDescription) mapContext.createObject(
				IMapTableSourceDescription.class, MapTableSourceDescription.class);
		final IMapTableSourceDescription mtDesc = (IMapTableSourceDescription) msDesc;
		
		// Only the id is taken from the incoming description; none of its other settings are
		// carried over.
		mtDesc.setMapTableID(sourceDesc.getID());
		
		final ILayerDrawingDescription fDrawDesc = (ILayerDrawingDescription) mapContext.createObject(
				IFeatureLayerDrawingDescription.class, FeatureLayerDrawingDescription.class);
		final IFeatureLayerDrawingDescription featLayerDrawDesc = (IFeatureLayerDrawingDescription) fDrawDesc;
		
		// Both createLayer and this method bind the renderer resolved from the same reference.
		featLayerDrawDesc.setFeatureRendererByRef((IFeatureRenderer) rendererRef.get());
		
		final ILayerDescription layerDesc = mapContext.createObject(
				ILayerDescription.class, LayerDescription.class);
		// setSource and setDrawingDescriptionByRef are reached through the dynamic interface of
		// the same layerDesc object that is returned.
		final IDynamicLayerDescription dynaLayerDesc = (IDynamicLayerDescription) layerDesc;
		dynaLayerDesc.setSource( msDesc );
		dynaLayerDesc.setDrawingDescriptionByRef(fDrawDesc);
		layerDesc.setDefinitionExpression(getLayerAlias());
		
		return layerDesc;
	}
}
