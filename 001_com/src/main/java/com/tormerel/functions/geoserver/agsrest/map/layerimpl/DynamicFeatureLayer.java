/*
 * Wraps a map-service feature layer built from an uploaded layer description so it can be used as
 * a dynamic map layer. Nearly all geometry, column, query, statistics and editing calls go
 * straight to the inner FeatureLayerRest. The constructor takes the dynamic layer info from the
 * first thematic style and serializes it to JSON as the native query id. It then builds the inner
 * layer from the resolved map service and rebinds that layer's columns to this wrapper. Any
 * further thematic styles become a ThematicMapping. Feature descriptions are kept in a per-layer
 * cache, and the user query and legend handler are built on first request and reused.
 */
package com.tormerel.functions.geoserver.agsrest.map.layerimpl;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.esri.Layer_Mapserver;
import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.IAxisAware;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.LEGEND_DYNAMIC_LAYER_Config;
import com.tormerel.core.config.project.Layer_Type_List;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.ValueList;
import com.tormerel.core.data.ViewId;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.data.query.sql.SqlDialect;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.region.SymbolKind;
import com.tormerel.functions.geoserver.ConfigurableLayer;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.geoserver.FeatureDescriptionCache;
import com.tormerel.functions.geoserver.HierarchicalLayer;
import com.tormerel.functions.geoserver.LayerField;
import com.tormerel.functions.geoserver.LayerRenderer;
import com.tormerel.functions.geoserver.LayerType2;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.geoserver.agsrest.DefaultServiceProvider;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.layers.FeatureLayerRest;
import com.tormerel.functions.geoserver.agsrest.layers.FeatureLayerRestFactory;
import com.tormerel.functions.geoserver.agsrest.map.DistinctValuesSource;
import com.tormerel.functions.geoserver.agsrest.map.FeatureLayerField;
import com.tormerel.functions.geoserver.agsrest.map.FeatureLayerLegend;
import com.tormerel.functions.geoserver.agsrest.map.layers.ResourceLayerType;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.editing.editability.EditabilityProvider;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.functions.impl.legend.LayerLegend;
import com.tormerel.functions.impl.legend.LegendUtil;
import com.tormerel.functions.impl.snap.SyntheticSnapLayer;
import com.tormerel.functions.impl.thematic.ThematicMapping;
import com.tormerel.functions.impl.thematic.ThematicStyle;
import com.tormerel.functions.impl.userqueries.layers.ThematicUserLayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Implements a dynamic layer delegating all operations to a
 * {@link FeatureLayerRest}
 */
@SuppressWarnings("nls")
public class DynamicFeatureLayer extends AbstractMapLayer implements ConfigurableLayer<LocalServiceType>
{
	/**
	 * Inner layer that owns columns, renderer, extent and query support; built once in the
	 * constructor and never replaced.
	 */
	private final FeatureLayerRest featureLayer;

	/**
	 * Thematic mappings made from the second and later thematic styles; null when the descriptor
	 * has exactly one style, and passed as is to the user query.
	 */
	private final ThematicMapping<LocalServiceType> thematicLayer;

	/**
	 * Dynamic layer info of the first thematic style, the style that describes this layer itself.
	 */
	private final Type_Dynamic_Layer_Syn dynamicSyn;

	/**
	 * Built on the first getUserQuery call and reused on every later call.
	 */
	private ThematicUserLayer queryCache;

	/** lazily created legend of this layer */
	private LayerLegend<?, ?> legendLayer;

	/**
	 * JSON form of dynamicSyn, fixed at construction and returned as the native query id.
	 */
	private final String nativeQueryID;

	/**
	 * Label of the upload descriptor, returned by getLayerIdentifier instead of a layer id.
	 */
	private final String uploadPackageName;

	/**
	 * Holds feature descriptions by id for this layer only; named after the layer name as it
	 * stands at construction.
	 */
	private final FeatureDescriptionCache featureCache;

	/**
	 * Null means getName and getDisplayName fall back to the inherited name.
	 */
	private String nameOverride;

	@Override
	public EnvelopeSyn getExtent(ISpatialReference reference)
	{
		return this.featureLayer.getExtent(reference);
	}

	@Override
	public void prepareToAcceptQueries()
	{
		this.featureLayer.prepareToAcceptQueries();
	}

	@Override
	public void prepareToQueryDistinctValues()
	{
		this.featureLayer.prepareToQueryDistinctValues();
	}

	/**
	 * Releases the feature description cache.
	 */
	@Override
	@SuppressWarnings("boxing")
	protected void finalize()
	{
		this.featureCache.finalize();
	}

	@Override
	public FeatureLayerLegend getRenderer()
	{
		return this.featureLayer.getRenderer();
	}

	@Override
	public ThematicUserLayer getUserQuery()
	{
		// The identifier is copied from the display name only when the user query is first built,
		// so a later setNameOverride does not rename an existing user query; a void display name
		// leaves the identifier unset.
		if (this.queryCache == null)
		{
			this.queryCache = new ThematicUserLayer(getMapServiceConfig(), null, this, this.thematicLayer);

			if (!Objects.isVoid(getDisplayName())) this.queryCache.setIdentifier(getDisplayName());
		}
		return this.queryCache;
	}

	@Override
	public SyntheticSnapLayer getTocSettings()
	{
		// A new snap layer wrapper is made on each call.
		return new SyntheticSnapLayer(this);
	}

	@Override
	public LayerLegend<?, ?> getHandler()
	{
		// Built on first use with a fresh dynamic-layer legend configuration, then kept for later
		// calls.
		if (this.legendLayer == null) this.legendLayer = LegendUtil.createLayer(getMapServiceConfig(), this, new LEGEND_DYNAMIC_LAYER_Config());
		return this.legendLayer;
	}

	@Override
	public HierarchicalLayer<LocalServiceType> findGroupFor(MapDocument<LocalServiceType> document)
	{
		// The document argument is not used; each call returns a new wrapper around this layer.
		return new UploadedFeatureLayer(this);
	}

	@Override
	public boolean isSupportsEsriPrecision()
	{
		return false;
	}

	@Override
	public String getNativeQueryID()
	{
		return this.nativeQueryID;
	}

	@Override
	public boolean isDynamicLayer()
	{
		return true;
	}

	@Override
	public Boolean isSupportingStatistics()
	{
		return this.featureLayer.isSupportingStatistics();
	}

	@Override
	public boolean isSupportingUpperQueries()
	{
		return this.featureLayer.isSupportingUpperQueries();
	}

	@Override
	public DistinctValuesSource getDistinctValuesSupportType()
	{
		return this.featureLayer.getDistinctValuesSupportType();
	}

	protected DynamicFeatureLayer(LayerDescriptor uploadLayer, Layer_Mapserver layer)
	{
		// Preconditions: the descriptor needs at least one thematic style, otherwise
		// IllegalArgumentException, and the map-server layer must not be null, otherwise
		// NullPointerException. The first style's layer source must be a DynamicLayerWithLegend,
		// as LayerFactory builds it, or the cast below fails.
		super(uploadLayer);
		List<ThematicStyle<LocalServiceType>> entries = uploadLayer.getThematics();
		if (CollectionUtils.isEmpty(entries)) throw new IllegalArgumentException("thematicStyles");
		if (layer == null) throw new NullPointerException("layer");

		// init statistics
		DynamicLayerWithLegend dll = (DynamicLayerWithLegend) entries.get(0).getLayerSource();
		this.dynamicSyn = dll.getDynamicLayerInfo();
		// A serialization failure is rethrown from toJsonString, so construction stops here rather
		// than leaving the layer without a native query id.
		this.nativeQueryID = toJsonString(this.dynamicSyn);
		this.uploadPackageName = uploadLayer.getLabel();

		// The inner layer type comes from the map-server layer's type name, and the legend comes
		// from the first style's source.
		this.featureLayer = FeatureLayerRestFactory.createFromMapServer(DefaultServiceProvider.INSTANCE.resolveMapService(getMapServiceConfig()), layer,
				ResourceLayerType.fromDisplayName(layer.getType()), dll.getLegend());
		// Rebinding makes each column report this wrapper, not the inner layer, as its owning
		// layer.
		for (FeatureLayerField column : this.featureLayer.getColumns())
			column.setLayer(this);

		// the first thematic style describes the layer itself, the rest are thematic mappings
		if (entries.size() > 1)
		{
			// Style 0 stays the layer's own description and is skipped. Example: three styles give
			// a mapping over styles 1 and 2.
			List<ThematicStyle<LocalServiceType>> tmaxyentries = new ArrayList<ThematicStyle<LocalServiceType>>();
			for (int index = 1; index < entries.size(); ++index)
				tmaxyentries.add(entries.get(index));
			this.thematicLayer = ThematicMapping.create(getMapServiceConfig(), this, tmaxyentries);
		}
		else
			this.thematicLayer = null;

		// getName here still returns the inherited name, because nameOverride can only be set
		// after the constructor returns.
		this.featureCache = new FeatureDescriptionCache("upload layer feature cache :: " + getName());
	}

	@Override
	public Type_Dynamic_Layer_Syn getDynamicInfo()
	{
		return this.dynamicSyn;
	}

	@Override
	public Layer_Type_List getType()
	{
		return Layer_Type_List.FEATURE;
	}

	@Override
	public List<DynamicFeatureLayer> getSubLayers2()
	{
		// A single feature layer flattens to a list holding just itself.
		return Collections.singletonList(this);
	}

	@Override
	public boolean isComposite()
	{
		return false;
	}

	@Override
	public boolean isFeatureLayer()
	{
		return true;
	}

	@Override
	public LayerField<LocalServiceType> getShapeField()
	{
		return this.featureLayer.getShapeField();
	}

	@Override
	public LayerField<LocalServiceType> getColumn(String name)
	{
		return this.featureLayer.getColumn(name);
	}

	@Override
	public SymbolKind getGeometryType()
	{
		return this.featureLayer.getGeometryType();
	}

	@Override
	public FeatureDescription putFeatureDescription(FeatureDescription feature)
	{
		// Descriptions live in featureCache, not in the inner layer; getFeatureDescription and
		// hasFeatureDescription read this same cache.
		return this.featureCache.putFeatureDescription(feature);
	}

	@Override
	public FeatureDescription getFeatureDescription(String id)
	{
		return this.featureCache.getFeatureDescription(id);
	}

	@Override
	public LayerType2 getSymbolLayer()
	{
		return LayerType2.LYR_FEATURE;
	}

	@Override
	public Object getResource()
	{
		return this.featureLayer.getResource();
	}

	@Override
	public void track()
	{
		this.featureLayer.track();
	}

	@Override
	public boolean isMap()
	{
		return this.featureLayer.isMap();
	}

	@Override
	public boolean canVisualize()
	{
		return this.featureLayer.canVisualize();
	}
	
	@Override
	public SqlDialect getSqlSyntax()
	{
		return this.featureLayer.getSqlSyntax();
	}

	@Override
	public LayerField<LocalServiceType> getAreaField()
	{
		return this.featureLayer.getAreaField();
	}

	@Override
	public LayerField<LocalServiceType> getLengthField()
	{
		return this.featureLayer.getLengthField();
	}

	@Override
	public IAxisAware.EGeometryStatus getZStatus()
	{
		return this.featureLayer.getZStatus();
	}

	@Override
	public IAxisAware.EGeometryStatus getMStatus()
	{
		return this.featureLayer.getMStatus();
	}

	@Override
	public IAxisAware.EGeometryStatus getIDStatus()
	{
		return this.featureLayer.getIDStatus();
	}

	@Override
	public String getNativeIdentifier()
	{
		return this.featureLayer.getNativeIdentifier();
	}

	@Override
	public EditabilityProvider<LocalServiceType> getEditabilityInfo()
	{
		return this.featureLayer.getEditabilityInfo();
	}

	@Override
	public void setEditabilityInfo(EditabilityProvider<LocalServiceType> info)
	{
		this.featureLayer.setEditabilityInfo(info);
	}

	@Override
	public LayerField<LocalServiceType> getPrimaryColumn()
	{
		return this.featureLayer.getPrimaryColumn();
	}

	@Override
	public EnvelopeSyn getBounds()
	{
		return this.featureLayer.getBounds();
	}

	@Override
	public SpatialReferences getSpatialReference()
	{
		return this.featureLayer.getSpatialReference();
	}

	@Override
	public String getDefinitionExpression()
	{
		return this.featureLayer.getDefinitionExpression();
	}

	@Override
	public Cursor select(AbstractQueryFunction<?> query)
	{
		return this.featureLayer.select(query);
	}

	@Override
	public LayerField<LocalServiceType> getSubtypeField()
	{
		return this.featureLayer.getSubtypeField();
	}// end getSubtypeField

	@Override
	public boolean hasFeatureDescription(String id)
	{
		return this.featureCache.hasFeatureDescription(id);
	}

	@Override
	public List<? extends LayerField<LocalServiceType>> getShapeDerivedFields()
	{
		return this.featureLayer.getShapeDerivedFields();
	}

	@Override
	public List<? extends LayerField<LocalServiceType>> getColumns()
	{
		return this.featureLayer.getColumns();
	}

	@Override
	public ValueList getPossibleValues(DataColumn column, ResultDescription resultDescription, Filter2 userFilter)
	{
		return this.featureLayer.getPossibleValues(column, resultDescription, userFilter);
	}// end getPossibleValues

	@Override
	public boolean isInnerJoin()
	{
		return this.featureLayer.isInnerJoin();
	}

	/**
	 * Returns {@link #displayColumnField()}.
	 * 
	 * @see com.tormerel.functions.geoserver.agsrest.map.layerimpl.AbstractMapLayer#getDisplayColumn()
	 */
	@Override
	public DataColumn getDisplayColumn()
	{
		return this.displayColumnField();
	}// end getDisplayColumn

	public LayerField<LocalServiceType> displayColumnField()
	{
		// The display column comes from the inner layer; getDisplayColumn returns this same
		// LayerField as its DataColumn.
		return this.featureLayer.getDisplayColumn();
	}// end displayColumn

	@Override
	public ConfigParameter getConfig4()
	{
		// no 'derived' configuration available for dynamic layers
		return null;
	}

	@Override
	public String getConfigID()
	{
		// The config id and the ViewId from getNewGenIdentifier both derive from the inherited
		// identifier.
		return getIdentifier();
	}

	/**
	 * @return the name of the package the dynamic layer is part of
	 */
	@Override
	public String getLayerIdentifier()
	{
		return this.uploadPackageName;
	}

	@Override
	public LayerRenderer<LocalServiceType> getFilters()
	{
		// Returns the same renderer object that getRenderer returns.
		return this.featureLayer.getRenderer();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ViewId getNewGenIdentifier()
	{
		return ViewId.of(getIdentifier());
	}// end getNewGenIdentifier

	/**
	 * Overridden to return null
	 */
	@Override
	public String getDescription2()
	{
		return null;
	}

	/**
	 * Overridden to return null
	 */
	@Override
	public String getTitle()
	{
		return null;
	}// end getTitle

	/**
	 * @return the name override if set, otherwise the inherited name
	 */
	@Override
	public String getDisplayName()
	{
		return (this.nameOverride != null) ? this.nameOverride : super.getName();
	}

	/**
	 * @return the name override if set, otherwise the inherited name
	 */
	@Override
	public String getName()
	{
		return (this.nameOverride != null) ? this.nameOverride : super.getName();
	}

	/**
	 * @param importName
	 *                 name replacing the inherited layer name
	 */
	public void setNameOverride(String importName)
	{
		this.nameOverride = importName;
	}

	@SuppressWarnings("boxing")
	private static String toJsonString(Type_Dynamic_Layer_Syn synLayer)
	{
		try
		{
			// Any exception from the JSON binding, checked or not, is wrapped with a context
			// message and rethrown, which aborts the constructor.
			return AJAXBBean.unbindJO(RestContext.getInstance(), synLayer).toString();
		}
		catch (Exception ex)
		{
			throw ThrowableUtil.create("Unable to create JSON representation of dynamic layer", ex);
		}
	}// end toJsonString

	/**
	 * Overrides to provide custom output with call to {@code super.toString()}
	 * as first step.
	 * 
	 * @see com.tormerel.functions.geoserver.agsrest.map.layerimpl.AbstractMapLayer#toString()
	 */
	@Override
	@SuppressWarnings("boxing")
	public String toString()
	{
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.appendSuper(super.toString());
		// Only the package name and native query id are added to the inherited output.
		builder.append("uploadPackageName", this.uploadPackageName);
		builder.append("nativeQueryID", this.nativeQueryID);
		return builder.toString();
	}// end toString

}// end class DynamicFeatureLayer
