/*
 * A layer-tree entry for a queryable feature layer. It adds a definition expression, an optional
 * drawing override and a selection symbology to BaseLayer. The raw definition expression from the
 * REST layer is parsed once into a QueryExpression, and a user query can be attached to it. When a
 * drawing override is set, the override's own data-source expression is used instead, with the
 * user query copied onto it. buildDynamicLayer turns the effective expression into a query label
 * and packs it with the identifier and the override.
 */
package com.tormerel.functions.geoserver.agsrest.map.layertree;

import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.core.config.project.SELECTION_SYMBOLOGY_Config;
import com.tormerel.core.data.query.sql.SqlDialect;
import com.tormerel.core.util.Cached;
import com.tormerel.core.util.Copyable;
import com.tormerel.functions.geoserver.ResourceLayer;
import com.tormerel.functions.geoserver.LayerRenderer;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.MutableTocLayer;
import com.tormerel.functions.geoserver.FeatureTextProvider;
import com.tormerel.functions.geoserver.TocEntry;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.layers.FeatureLayerRest;
import com.tormerel.functions.geoserver.agsrest.map.FeatureLayerLegend;
import com.tormerel.functions.geoserver.agsrest.map.expression.QueryExpression;
import com.tormerel.functions.geoserver.agsrest.map.layers.AResourceLayerRest;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.impl.style.SymbolRenderer;
import com.tormerel.functions.impl.toc.project.TocNode;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@Cached(type = Cached.CacheType.APPLI_SHORT, name = "REST layer descriptions", weight = 20)
public class FeatureLayer extends BaseLayer implements MutableTocLayer<LocalServiceType> {


	/**
	 * In the code here, the unparsed text is read only by the copy constructor; queries go through
	 * the parsed form.
	 */
	private final String rawDefinitionExpression;
	//parsed version of rawDefinitionExpression
	private final QueryExpression definitionExpressionFilter;

	/**
	 * The renderer set through setRenderer. Null means the resource layer's own renderer applies,
	 * and refreshRenderer sets it back to null.
	 */
	private FeatureLayerLegend drawingOverride;
	/**
	 * The selection symbol built from configuration. When it is null, getSymbology falls back to
	 * the resource layer's selection style.
	 */
	private SymbolRenderer<?, ?> selectionStyle;


	public FeatureLayer(FeatureLayerRest featureLayer, TocNode.ServiceType tocType) {
        super(featureLayer, tocType);
        
		rawDefinitionExpression = featureLayer.getDefinitionExpression();
		definitionExpressionFilter = new QueryExpression(rawDefinitionExpression);
    }

	//Copy
	FeatureLayer(FeatureLayer base_) {
		   super(base_);
        
		rawDefinitionExpression = base_.rawDefinitionExpression;
		// The parsed expression and the override are deep-copied, so query or renderer changes on
		// a copy stay separate. The selection style is shared by reference.
		definitionExpressionFilter = Copyable.deepCopy(base_.definitionExpressionFilter);
		drawingOverride = Copyable.deepCopyOptional(base_.drawingOverride).orElse(null);
		selectionStyle = base_.selectionStyle;
	}

	public FeatureLayerRest getFeatureLayer() {
		// The cast holds because every constructor path starts from a FeatureLayerRest.
		return (FeatureLayerRest) super.getResourceLayer();
	}

	public FeatureLayer copy() {
		return new FeatureLayer(this);
	}

	@Override
	public void buildDynamicLayer(UserQueryLayer userQueryLayer) {
		// Replaces the user query on the parsed definition. Despite sharing its name with
		// buildDynamicLayer(SqlDialect), this overload only stores the query and builds nothing.
		definitionExpressionFilter.setQuery(userQueryLayer);
	}

	public QueryExpression getEffectiveDefinition()
	{
		if (drawingOverride != null) {
			// With an override, the override's data-source expression is given the current user
			// query before being returned, so that expression is updated in place on every call.
			QueryExpression expression = drawingOverride.getDataSource();
			expression.setQuery(definitionExpressionFilter.getQuery());
			return expression;
		} else {
			return definitionExpressionFilter;
		}
	}

	public FeatureLayerLegend getDrawingInfo()
	{
		if (drawingOverride != null) {
			return drawingOverride;
		} else {
			// Without an override, the renderer taken from the resource layer at construction is
			// cast to FeatureLayerLegend.
			return (FeatureLayerLegend) getLayerSource();
		}
	}

	@Override
	public void setRenderer(LayerRenderer<LocalServiceType> renderer_) {
		// A null renderer is ignored rather than clearing the override; refreshRenderer is the way
		// back to the default. Any non-null renderer must be a FeatureLayerLegend, or the cast
		// throws ClassCastException.
		if (renderer_ == null) {
			return;
		}
		
		drawingOverride = (FeatureLayerLegend) renderer_;
    }

	@Override
	public void refreshRenderer() {
		drawingOverride = null;
	}

    @Override
    public void setSelectionSymbology(SELECTION_SYMBOLOGY_Config config) {

    	// Built from the layer's geometry type and the shared REST context, replacing any earlier
    	// selection style.
    	selectionStyle = getFeatureLayer().getGeometryType().symbolForSelection(config, RestContext.getInstance());
    }

	@Override
	public SymbolRenderer<?, ?> getSymbology(String description) {
		
		// The description argument is not used. The configured style wins; otherwise the resource
		// layer's default is used.
		return selectionStyle !=null ? selectionStyle : getFeatureLayer().getSelectionStyle();
	}


	@Override
	public boolean isSymbolized() {
		FeatureLayerRest layer = getFeatureLayer();
		return layer != null && layer.getShapeField() != null;
	}

	@Override
	public Type_Dynamic_Layer_Syn buildDynamicLayer(SqlDialect dialect) {
		// The query label comes from the effective definition, so an override's data source is
		// used when one is set. A null override leaves drawing info unset in LayerDescriptor.
		return new LayerDescriptor(getIdentifier(), getEffectiveDefinition().buildQueryLabel(dialect), drawingOverride).build();
	}

    @Override
    public String toString() {
        ToStringBuilder s = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        s.appendSuper(super.toString());
        s.append("selectionStyle", selectionStyle);
        s.append("definitionExpression", definitionExpressionFilter);
        return s.toString();
    }
    
	@Override
	public AResourceLayerRest getResourceLayer() {
		return getFeatureLayer();
	}

	@Override
	public TocEntry getParent() {
		return copy();
	}
    
    @Override
    public ResourceLayer getLayerInfo() {
    	return getFeatureLayer();
    }
    
	public Copyable copyAsSnapshot() {
        return copy();
    }
    
	@Override
	public FeatureTextProvider getLayerState() {
		return getEffectiveDefinition();
	}
	
	@Override
	public LayerRenderer getRendererInfo() {
		return getDrawingInfo();
	}
	
	@Override
	public MapLayer getTableLayerDefinition() {
		return getFeatureLayer();
	}
}
