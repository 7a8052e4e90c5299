/*
 * Fallback map layer that LayerFactory returns when an uploaded leaf layer has no matching
 * map-server layer or no styles, or when its source is not a table or raster data layer. It
 * carries only the descriptor data held by AbstractMapLayer, with no dynamic layer info, no symbol
 * layer kind and no children besides itself.
 */
package com.tormerel.functions.geoserver.agsrest.map.layerimpl;

import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.core.config.project.Layer_Type_List;
import com.tormerel.functions.geoserver.HierarchicalLayer;
import com.tormerel.functions.geoserver.LayerType2;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.entity.LocalServiceType;

import java.util.Collections;
import java.util.List;

/**
 * Implementation of a layer with unknown type.
 */
public class UntypedLayer extends AbstractMapLayer
{
	protected UntypedLayer(LayerDescriptor uploadLayer)
	{
		super(uploadLayer);
	}

	/*
	 * (non-Javadoc)
	 * @see com.tormerel.functions.geoserver.agsrest.map.layerimpl.AbstractMapLayer#findGroupFor(com.tormerel.functions.geoserver.MapDocument)
	 */
	@Override
	public HierarchicalLayer<LocalServiceType> findGroupFor(MapDocument<LocalServiceType> document)
	{
		// The document argument is not used; each call wraps this layer in a new UntypedLayerNode.
		return new UntypedLayerNode(this);
	}

	/*
	 * (non-Javadoc)
	 * @see com.tormerel.functions.geoserver.agsrest.map.layerimpl.AbstractMapLayer#getType()
	 */
	@Override
	public Layer_Type_List getType()
	{
		return Layer_Type_List.UNTYPED;
	}

	/*
	 * (non-Javadoc)
	 * @see com.tormerel.functions.geoserver.agsrest.map.layerimpl.AbstractMapLayer#isComposite()
	 */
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
		// An untyped layer has no dynamic layer info, even if its descriptor lists dynamic layers.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.tormerel.functions.geoserver.HierarchicalLayer#getSubLayers2()
	 */
	@Override
	public List<UntypedLayer> getSubLayers2()
	{
		// Flattens to a list holding just this layer.
		return Collections.singletonList(this);
	}

	/*
	 * (non-Javadoc)
	 * @see com.tormerel.functions.geoserver.agsrest.map.layerimpl.AbstractMapLayer#getSymbolLayer()
	 */
	@Override
	public LayerType2 getSymbolLayer()
	{
		// Returns null because no symbol layer kind applies to an unknown layer type, so callers
		// get null here.
		return null;
	}// end getSymbolLayer

}
