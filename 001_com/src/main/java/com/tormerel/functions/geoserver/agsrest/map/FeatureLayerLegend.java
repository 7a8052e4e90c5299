package com.tormerel.functions.geoserver.agsrest.map;

import com.tormerel.comm.beans.esri.Type_Drawing_Info;
import com.tormerel.comm.beans.esri.Type_Layer_Legend;
import com.tormerel.comm.beans.esri.Type_Renderer;
import com.tormerel.comm.measure.Range;
import com.tormerel.core.util.Copyable;
import com.tormerel.functions.geoserver.FeatureTextProvider;
import com.tormerel.functions.geoserver.LayerDescriptorImpl;
import com.tormerel.functions.geoserver.LayerRenderer;
import com.tormerel.functions.geoserver.agsrest.map.expression.QueryExpression;
import com.tormerel.functions.geoserver.agsrest.map.renderer.RendererAdapter;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.impl.QueryDescSpatialPolygon;
import com.tormerel.functions.impl.style.SymbolSource;
import com.tormerel.functions.region.SymbolKind;

import java.util.List;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class FeatureLayerLegend extends RenderedLegend implements LayerRenderer<LocalServiceType>
{
	private final SymbolKind symbology;
	private final SymbolSource<?> source;
	private final QueryExpression dataSource;

	private RendererAdapter<?> renderer;


	/**
	 * The query expression gets its own copy, while symbology, source, renderer and the inherited
	 * legend data are shared with the origin.
	 */
	protected FeatureLayerLegend(FeatureLayerLegend origin)
	{
		super(origin);
		symbology = origin.symbology;
		source = origin.source;
		dataSource = Copyable.deepCopy(origin.dataSource);
		renderer = origin.renderer;
	}


	/**
	 * Instantiates a new layer.
	 *
	 * @param theLayerId the layer ID
	 * @param theDrawingInfo the drawing info
	 * @param theRange range for which this style applies
	 * @param theLegend the legend
	 */
	protected FeatureLayerLegend(String theLayerId, Type_Drawing_Info theDrawingInfo, Range<Double> theRange, Type_Layer_Legend theLegend, String definitionExpression)
	{
		super(theLayerId, theDrawingInfo, theRange, theLegend);
		symbology = null;
		source = null;
		dataSource = new QueryExpression(definitionExpression);
	}


	/**
	 * Copies this legend.
	 *
	 * @return the copy
	 */
	public FeatureLayerLegend copy4()
	{
		return new FeatureLayerLegend(this);
	}


	/**
	 * creates the layer.
	 *
	 * @param theDrawingInfo the drawing info
	 * @param theLegend the legend
	 * @return the feature layer legend
	 */
	public static FeatureLayerLegend create(Type_Drawing_Info theDrawingInfo, Range<Double> theRange, Type_Layer_Legend theLegend, String dataSource)
	{
		return new FeatureLayerLegend(null, theDrawingInfo, theRange, theLegend, dataSource);
	}


	/**
	 * Creates the legend with a layer id.
	 *
	 * @param theLayerId the the layer id
	 * @param theDrawingInfo the the drawing info
	 * @param theLegend the the legend
	 * @return the feature layer legend
	 */
	public static FeatureLayerLegend createWithId(String theLayerId, Type_Drawing_Info theDrawingInfo, Range<Double> theRange, Type_Layer_Legend theLegend, String dataSource)
	{
		return new FeatureLayerLegend(theLayerId, theDrawingInfo, theRange, theLegend, dataSource);
	}

	/**
	 * The renderer adapter is built lazily on first use and kept, even when the drawing info has
	 * no renderer.
	 */
	@Override
	public List<LayerDescriptorImpl> getRenderInfos(QueryDescSpatialPolygon query)
	{
		if (renderer == null)
		{
			Type_Renderer rendererInfo = null;
			if (getDrawingInfo() != null)
			{
				rendererInfo = getDrawingInfo().getRenderer();
			}
			renderer = RendererAdapter.wrap(rendererInfo);
		}
		// Filters the legend symbols; an empty list when the legend was dropped for having too
		// many entries.
		return renderer.filter(query, getSymbols());
	}


	public QueryExpression getDataSource()
	{
		return dataSource;
	}


	@Override
	public SymbolKind getSymbology()
	{
		return symbology;
	}


	@Override
	public SymbolSource<?> getSymbolTable()
	{
		return source;
	}


	/**
	 * The definition expression also serves as the default text provider.
	 */
	@Override
	public FeatureTextProvider getDefaultSymbol()
	{
		return getDataSource();
	}


	@Override
	public String toString()
	{
		return ReflectionToStringBuilder.toString(this, ToStringStyle.SHORT_PREFIX_STYLE);
	}


	/**
	 * Overridden so copies made through the base type keep the feature-layer fields.
	 */
	@Override
	public RenderedLegend copy()
	{
		return copy4();
	}


	@Override
	public Copyable duplicate()
	{
		return copy4();
	}
}
