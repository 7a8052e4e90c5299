/*
 * Wraps a raster layer of the map service as an uploaded map layer. The constructor resolves the
 * map service from the layer's config and builds the inner raster layer. Renderer and extent calls
 * go to that inner layer, while the other methods report fixed raster typing. The dynamic layer
 * info is kept only when the descriptor carries exactly one dynamic layer, which LayerFactory
 * always supplies for raster data.
 */
package com.tormerel.functions.geoserver.agsrest.map.layerimpl;

import com.tormerel.comm.beans.esri.Layer_Mapserver;
import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.core.config.project.Layer_Type_List;
import com.tormerel.functions.geoserver.HierarchicalLayer;
import com.tormerel.functions.geoserver.LayerType2;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.agsrest.DefaultServiceProvider;
import com.tormerel.functions.geoserver.agsrest.map.RenderedLegend;
import com.tormerel.functions.geoserver.entity.LocalServiceType;

import java.util.Collections;
import java.util.List;

public class RasterLayer extends AbstractMapLayer
{
	/**
	 * Null when the descriptor has zero or several dynamic layers; getDynamicInfo returns it as
	 * is.
	 */
	private final Type_Dynamic_Layer_Syn dynamicSyn;

	/**
	 * Inner raster layer from the map layers package, a different class from this one despite the
	 * shared simple name.
	 */
	private final com.tormerel.functions.geoserver.agsrest.map.layers.RasterLayer rasterLayer;

	protected RasterLayer(LayerDescriptor uploadLayer, Layer_Mapserver layer)
	{
		super(uploadLayer);
		// Example: a descriptor with one dynamic layer keeps it, while one with two keeps null.
		if (uploadLayer.getDynamicLayers().size() == 1)
			this.dynamicSyn = uploadLayer.getDynamicLayers().get(0);
		else
			this.dynamicSyn = null;

		this.rasterLayer = com.tormerel.functions.geoserver.agsrest.map.layers.RasterLayer.create(DefaultServiceProvider.INSTANCE.resolveMapService(getMapServiceConfig()), layer);
	}

	/*
	 * (non-Javadoc)
	 * @see com.tormerel.functions.geoserver.agsrest.map.layerimpl.AbstractMapLayer#findGroupFor(com.tormerel.functions.geoserver.MapDocument)
	 */
	@Override
	public HierarchicalLayer<LocalServiceType> findGroupFor(MapDocument<LocalServiceType> document)
	{
		// The document argument is not used; each call returns a new SimpleLayer wrapper.
		return new SimpleLayer(this);
	}

	/*
	 * (non-Javadoc)
	 * @see com.tormerel.functions.geoserver.agsrest.map.layerimpl.AbstractMapLayer#getType()
	 */
	@Override
	public Layer_Type_List getType()
	{
		return Layer_Type_List.RASTER;
	}

	@Override
	public boolean isComposite()
	{
		return false;
	}

	/*
	 * (non-Javadoc)
	 * @see com.tormerel.functions.geoserver.agsrest.map.layerimpl.AbstractMapLayer#isFeatureLayer()
	 */
	@Override
	public boolean isFeatureLayer()
	{
		return false;
	}

	/*
	 * (non-Javadoc)
	 * @see com.tormerel.functions.geoserver.agsrest.map.layerimpl.AbstractMapLayer#getDynamicInfo()
	 */
	@Override
	public Type_Dynamic_Layer_Syn getDynamicInfo()
	{
		return this.dynamicSyn;
	}

	/*
	 * (non-Javadoc)
	 * @see com.tormerel.functions.geoserver.HierarchicalLayer#getSubLayers2()
	 */
	@Override
	public List<RasterLayer> getSubLayers2()
	{
		// A raster layer flattens to a list holding just itself.
		return Collections.singletonList(this);
	}

	/*
	 * (non-Javadoc)
	 * @see com.tormerel.functions.geoserver.agsrest.map.layerimpl.AbstractMapLayer#getSymbolLayer()
	 */
	@Override
	public LayerType2 getSymbolLayer()
	{
		return LayerType2.LYR_RASTER;
	}// end getSymbolLayer

	@Override
	public RenderedLegend getRenderer()
	{
		// Renderer and extent both come from the inner raster layer built in the constructor.
		return this.rasterLayer.getRenderer();
	}

	@Override
	public EnvelopeSyn getExtent(ISpatialReference sref)
	{
		return this.rasterLayer.getExtent(sref);
	}
}
