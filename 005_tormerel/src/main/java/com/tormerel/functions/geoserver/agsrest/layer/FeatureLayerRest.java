/*
 * Wraps one layer of an ArcGIS REST map or feature service as a queryable feature layer, built
 * from the service's layer description. The constructor first loads the field list into
 * columnStore, because finding the shape, object-id and display columns all read that list. It
 * then derives the geometry type, the capability flags, the renderer and the query-enabled flag.
 * Three helper objects are created with this layer and run their evaluate step lazily, on the
 * first prepare call or getter that needs them. Spatial reference, selection style, length/area
 * fields, a substitute primary column and the dynamic layer are set through setters after
 * construction.
 */
package com.tormerel.functions.geoserver.agsrest.layer;

import com.tormerel.comm.beans.esri.Field;
import com.tormerel.comm.beans.esri.Layer;
import com.tormerel.comm.beans.esri.Layer_Mapserver;
import com.tormerel.comm.beans.esri.Type_Layer_Legend;
import com.tormerel.comm.beans.esri.Type_Time_Info;
import com.tormerel.comm.beans.feat.Layer_Featureserver;
import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.IAxisAware.EGeometryStatus;
import com.tormerel.core.config.project.Layer_Type_List;
import com.tormerel.core.config.project.SELECTION_SYMBOLOGY_Config;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.QueryResult;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.query.QueryBuilder;
import com.tormerel.core.thread.LogContext;
import com.tormerel.core.thread.LockType;
import com.tormerel.core.util.RequestContext;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.geometry.types.PointCollFactory;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.EConcreteType;
import com.tormerel.functions.geoserver.LayerActions.LayerAction;
import com.tormerel.functions.geoserver.QueryableLayer;
import com.tormerel.functions.geoserver.ServiceNames;
import com.tormerel.functions.geoserver.agsrest.AbstractSpatialReference;
import com.tormerel.functions.geoserver.agsrest.AgsRestMapService;
import com.tormerel.functions.geoserver.agsrest.ArcGisTokenServiceState;
import com.tormerel.functions.geoserver.agsrest.RestTableLayer;
import com.tormerel.functions.geoserver.agsrest.domains.ArcGisColumn;
import com.tormerel.functions.geoserver.agsrest.domains.DomainField;
import com.tormerel.functions.geoserver.agsrest.domains.FieldFactory;
import com.tormerel.functions.geoserver.agsrest.domains.FieldList;
import com.tormerel.functions.geoserver.agsrest.ims.RestImsService;
import com.tormerel.functions.geoserver.agsrest.map.DistinctValuesSupportType;
import com.tormerel.functions.geoserver.agsrest.map.FilteredLayerLegend;
import com.tormerel.functions.geoserver.agsrest.map.MapService;
import com.tormerel.functions.geoserver.agsrest.map.layers.CompositeLayerInfo;
import com.tormerel.functions.geoserver.agsrest.operation.AgsRestConfig;
import com.tormerel.functions.geoserver.servicekind.PlainKind;
import com.tormerel.functions.impl.LayerQueryResult;
import com.tormerel.functions.impl.drawing.styles.SelectionStyle;
import com.tormerel.functions.impl.filter.FilterExpression;
import com.tormerel.functions.impl.querying.AbstractQuery;
import com.tormerel.functions.impl.querying.selection.FeatureIdSelector;
import com.tormerel.functions.impl.tracking.Tracker;
import com.tormerel.handler.IContext;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.BooleanUtils;

public class FeatureLayerRest extends RestTableLayer implements DynamicLayer<PlainKind>, QueryableLayer<PlainKind>, Tracker
{
	/**
	 * Holds one DomainField for each service field that FieldFactory converted; fields that failed
	 * conversion are absent, so column indexes can differ from the service's field list.
	 */
	private final FieldList<DomainField> columnStore = new FieldList<>();
	private final DomainField displayColumn;
	private final DomainField shapeColumn;
	private DomainField lengthColumn;
	private DomainField areaColumn;

	private String uuidWorkspace;

	private final PointCollFactory geometryType;

	/**
	 * The four Boolean flags keep the service's value as reported, so null means the capability
	 * was not stated; getZStatus and getMStatus treat null like false.
	 */
	private final Boolean supportingOrderBy;
	private final Boolean zSupport;
	private final Boolean mSupport;
	private final Boolean statisticsSupport;

	private final FeatureLayerRestSupportUpperQueries upperQueriesSupport;
	private final FeatureLayerRestSupportDistinctValues distinctValuesSupport;
	private final FeatureLayerRestSupportOrderByOid orderByOidSupport;

	/**
	 * True when the owning MapService or RestImsService carries a definition expression;
	 * isEnabledFor answers FIND, IDENTIFY and SELECT with it.
	 */
	private final boolean queryEnabled;
	private final boolean composite;

	/**
	 * getPrimaryColumn prefers this object-id column and uses primaryColumnSubstitute only while
	 * this is null.
	 */
	private ArcGisColumn primaryColumn;
	private ArcGisColumn primaryColumnSubstitute;

	private final FilteredLayerLegend renderer;

	private SelectionStyle<?,?> selectionStyle;

	private AbstractSpatialReference spatialReference;

	private Type_Dynamic_Layer_Syn dynamicLayer;

	private Type_Time_Info timeInfo;

	protected FeatureLayerRest(AgsRestMapService pService, Layer pLayer, CompositeLayerInfo pCompositeData, Type_Layer_Legend pLegend, ProgressLog describer)
	{
		super(pService, pLayer);

		describer.log(() -> String.format("Service %s", pService.getIdentifier()));
		describer.log(() -> String.format("Layer ID %s", getIdentifier()));
		describer.log(() -> String.format("Layer name %s", getName()));
		describer.log(() -> String.format("Scale range %s", getScaleRange()));

		// Must run before the find* calls below, which all search columnStore.
		loadFields(pLayer);
		shapeColumn = findShapeColumn();
		// No object-id column leaves null here; setPrimaryFieldSubstitute can then supply a
		// fallback.
		primaryColumn = findObjectIdColumn(pLayer).orElse(null);
		primaryColumnSubstitute = null;

		PointCollFactory lLayerType = PointCollFactory.fromGeometryType(pLayer.getGeometryType());
		describer.log(() -> String.format("Geometry Type :: %s", lLayerType != null ? lLayerType : "n/a"));

		// A selection style is created only for a known geometry type; with the POLYGON fallback
		// it stays null until setSelectionStyle is called.
		if (lLayerType != null)
		{
			geometryType = lLayerType; 
			selectionStyle = geometryType.createSelectionStyle((SELECTION_SYMBOLOGY_Config) null, (IContext) AgsRestConfig.getContext());
		}
		else
		{
			geometryType = PointCollFactory.POLYGON;
			ThrowableUtil.report(Logs.UTIL, String.format("GeometryType not available @ layer: %s :: using geometry type: '%s' instead.", pLayer.getName(), geometryType), null);
		}

		// The helpers get this partly built layer, but only store it; they query it when evaluate
		// is called later.
		upperQueriesSupport = new FeatureLayerRestSupportUpperQueries(this);
		distinctValuesSupport = new FeatureLayerRestSupportDistinctValues(this);
		orderByOidSupport = new FeatureLayerRestSupportOrderByOid(this);

		zSupport = checkSupport(pLayer.isHasZ(), "Z-Values", describer);
		mSupport = checkSupport(pLayer.isHasM(), "M-Values", describer);

		supportingOrderBy = checkSupport(pLayer.isSupportsAdvancedQueries(), "ORDER BY", describer);
		statisticsSupport = checkSupport(pLayer.isSupportsStatistics(), "Statistics", describer);

		displayColumn = findDisplayColumn(pLayer, describer);

		describer.log(() -> String.format("Display field: %s", displayColumn != null ? displayColumn.getName() : "n/a"));
		describer.log(() -> String.format("Shape field: %s", shapeColumn != null ? shapeColumn.getName() : "n/a"));
		describer.log(() -> String.format("Subtype field: %s", getSubtypeField() != null  ? getSubtypeField().getName() :"n/a"));

		logDetails(describer);

		RequestContext lContext = RequestContext.getInstanceFromSession();
		// Sets the session's request context to quiet if it is not already.
		if (lContext != null && lContext.isQuiet() == false) lContext.setQuiet(true);

		composite = pCompositeData.isComposite();

		renderer = createRenderer(pLayer, pLegend);

		queryEnabled = hasExpression(pService);
		
		timeInfo = pLayer.getTimeInfo();
	}
	
	private void logDetails(ProgressLog describer)
	{
		new FeatureLayerRestFieldReport()
				.setReport(describer)
				.setLayer(this)
				.write();
	}

	/**
	 * Conversion errors are reported per field and the field is skipped, so one bad field does not
	 * stop the layer from loading.
	 */
	private void loadFields(Layer pLayer)
	{
		for (Field lField : pLayer.getFields())
		{
			try
			{
				DomainField lDomainField = FieldFactory.createDomainField(this, pLayer, lField);
				columnStore.add(lDomainField);
			}
			catch (Exception ex)
			{
				ThrowableUtil.report(Logs.GEOSERVER, "skipping layer field (layer: " + getName() + ", field: " + (lField != null ? lField.getName() : "field not available") + ") due to field initialization error", ex);
			}
		}
	}

	/**
	 * Returns the first column whose concrete type is GEOMETRY. With none, it returns null, and
	 * canBeVisualizedOnMap then answers false.
	 */
	private DomainField findShapeColumn()
	{
		for (DomainField lColumn : columnStore.getFields())
		{
			if (lColumn.getConcreteType() == EConcreteType.GEOMETRY)
			{
				return lColumn;
			}
		}

		//no shape field found, REST-IMS services are not reported
		if (!(getService() instanceof RestImsService))
		{
			ThrowableUtil.report(Logs.multi(Logs.GEOSERVER, Logs.CONFIG), "Layer '" + getName() + "' on service '" + getService().getIdentifier() + "' doesn't contain (define) a SHAPE field. This could have some strange impacts on the application\'s behaviour!", null);
		}

		return null;
	}

	private FilteredLayerLegend createRenderer(Layer pLayer, Type_Layer_Legend pLegend)
	{
		return FilteredLayerLegend.create(getName()
				, pLayer.getDrawingInfo()
				, getScaleRange()
				, pLegend
				, getDefinitionExpression()
			);
	}

	/**
	 * Writes a log line only when the describer is enabled and the value is Boolean.FALSE; the
	 * value is returned unchanged, null included.
	 */
	private static Boolean checkSupport(Boolean supporting, String featureName, ProgressLog describer)
	{
		if (describer.isEnabled()
			&& BooleanUtils.isFalse(supporting))
		{
			describer.log(featureName + (supporting == null ? " maybe not supported" : " not supported"));
		}

		return supporting;
	}

	/**
	 * Falls back in two steps when the configured display field has no column. Example: configured
	 * "NAME" is missing and the columns are [OBJECTID int, CODE string, DESC string], so CODE is
	 * returned. With no STRING column, the first column is used.
	 */
	private DomainField findDisplayColumn(Layer pLayer, ProgressLog describer)
	{
		DomainField lColumn = getColumn(pLayer.getDisplayField());
		if (lColumn == null)
		{
			for (DomainField tmpColumn : getColumns())
			{
				if (tmpColumn.getGenericType() == EGenericType.STRING)
				{
					if (describer.isEnabled())
					{
						describer.log("the configured layer display field (" + pLayer.getDisplayField() + ") not available ->  substituted with the first STRING field in the order (" + tmpColumn.getName() + ")");
					}
					return tmpColumn;
				}
			}

			if (describer.isEnabled()) describer.log("the configured layer display field (" + pLayer.getDisplayField() + ") not available -> substituted with the first field in the order (" + getColumns().get(0).getName() + ")");
			return getColumns().get(0);
		}
		return lColumn;
	}

	/**
	 * Only MapService and RestImsService are inspected; any other service type yields false. A
	 * non-null expression counts even if it is empty.
	 */
	private static boolean hasExpression(ArcGisTokenServiceState pService)
	{
		boolean hasExpression = false;
		
		if (pService instanceof MapService)
		{
			MapService lService = (MapService) pService;
			String lDefinitionExpression = lService.getDefinitionExpression();
			hasExpression = lDefinitionExpression != null;
		}
		else if (pService instanceof RestImsService)
		{
			RestImsService lRestIms = (RestImsService) pService;
			String definitionExpression = lRestIms.getDefinitionExpression();
			hasExpression = definitionExpression != null;
		}

		return hasExpression;
	}

	/**
	 * Resolves the name against columnStore, so only a field that loadFields kept can become the
	 * length field.
	 */
	public void setLengthField(String lengthFieldName)
	{
		lengthColumn = getColumn(lengthFieldName);
	}

	@Override
	public DomainField getLengthField()
	{
		return lengthColumn;
	}

	public void setAreaField(String pField)
	{
		areaColumn = getColumn(pField);
	}

	@Override
	public ArcGisColumn getAreaField()
	{
		return areaColumn;
	}

	public String getUuidWorkspace()
	{
		return uuidWorkspace;
	}

	public void setUuidWorkspace(String stardolLayerInfo)
	{
		uuidWorkspace = stardolLayerInfo;
	}

	public void setSelectionStyle(SelectionStyle<?, ?> pStyle)
	{
		selectionStyle = pStyle;
	}

	public SelectionStyle<?, ?> getSelectionStyle()
	{
		return selectionStyle;
	}

	public boolean isShapeField(String pName)
	{
		return shapeColumn != null && shapeColumn.getName().equals(pName);
	}

	public void setDynamicLayer(Type_Dynamic_Layer_Syn pLayer)
	{
		this.dynamicLayer = pLayer;
	}

	public Type_Dynamic_Layer_Syn getDynamicLayer()
	{
		return dynamicLayer;
	}

	/**
	 * Map-server layers are matched by the OID concrete type, and feature-server layers by the
	 * declared objectIdField name. Any other layer type has no object-id column.
	 */
	private Optional<DomainField> findObjectIdColumn(Layer pLayer)
	{
		Optional<DomainField> lResult;
		if (pLayer instanceof Layer_Mapserver)
		{
			lResult = columnStore.findByType(EConcreteType.OID);
		}
		else if (pLayer instanceof Layer_Featureserver)
		{
			Layer_Featureserver lFeatureServiceLayer = (Layer_Featureserver) pLayer;
			lResult = Optional.ofNullable(columnStore.findByName(lFeatureServiceLayer.getObjectIdField()));
		}
		else
			lResult = Optional.empty();

		return lResult;
	}

	@Override
	public boolean isDynamicLayer()
	{
		return false;
	}

	@Override
	public void prepareToAcceptQueries()
	{
		// Runs the upper-queries check at most once; later calls see isEvaluated and skip it.
		if (upperQueriesSupport.isEvaluated() == false)
		{
			upperQueriesSupport.evaluate();
		}
	}

	/**
	 * Checks the best method to retrieve the distinct values for this layer using ArcGIS REST API.
	 */
	@Override
	public void prepareToQueryDistinctValues()
	{
		// Runs the distinct-values probing once. FeatureLayerRestSupportDistinctValues stores its
		// result, so isEvaluated stays true after that.
		if (distinctValuesSupport.isEvaluated() == false)
		{
			distinctValuesSupport.evaluate();
		}
	}

	@Override
	public boolean isEnabledFor(LayerAction pAction)
	{
		// Only the three query actions are answered. Every other action falls through to the throw
		// below.
		switch (pAction)
		{
			case FIND:
			case IDENTIFY:
			case SELECT:
				return queryEnabled;

			default:
				break;
		}

		throw UncheckedException.ni();
	}

	/**
	 * Evaluates lazily on first use, so the first call may contact the service and later calls
	 * only read the stored result.
	 */
	public boolean isSupportingOrderByOid()
	{
		if (orderByOidSupport.isEvaluated() == false)
		{
			orderByOidSupport.evaluate();
		}

		return orderByOidSupport.isTrue();
	}

	@Override
	public Boolean isSupportingStatistics()
	{
		return statisticsSupport;
	}

	public Boolean isSupportingOrderBy()
	{
		return supportingOrderBy;
	}

	/**
	 * Reads the helper without triggering evaluate, unlike getDistinctValuesSupportType.
	 */
	@Override
	public boolean isSupportingUpperQueries()
	{
		return upperQueriesSupport.isTrue();
	}

	/**
	 * The distinct-values check uses this to try the statistics route only after the upper-queries
	 * check has actually run and passed.
	 */
	public boolean isSupportUpperQueriesEvaluatedAndTrue()
	{
		return upperQueriesSupport.isEvaluated()
			&& upperQueriesSupport.isTrue();
	}

	public boolean isSupportingDistinctValues()
	{
		// Goes through getDistinctValuesSupportType, so calling this may trigger the full
		// distinct-values probing.
		return getDistinctValuesSupportType() != DistinctValuesSupportType.DIST_VALS_NOT_SUPPORTED;
	}

	@Override
	public DistinctValuesSupportType getDistinctValuesSupportType()
	{
		if (distinctValuesSupport.isEvaluated() == false)
		{
			distinctValuesSupport.evaluate();
		}

		return distinctValuesSupport.getDistinctValuesSupportType();
	}

	@Override
	public AbstractSpatialReference getSpatialReference()
	{
		return spatialReference;
	}

	@Override
	public EnvelopeSyn getBounds()
	{
		return getExtent(getSpatialReference());
	}

	@Override
	public ArcGisColumn getDisplayColumn()
	{
		return displayColumn;
	}

	@Override
	public EGeometryStatus getZStatus()
	{
		// An identity comparison against Boolean.TRUE, so both null and FALSE map to
		// HAS_NO_VALUES.
		if (zSupport == Boolean.TRUE)
		{
			return EGeometryStatus.HAS_COMPLETE_VALUES;
		}
		else
		{
			return EGeometryStatus.HAS_NO_VALUES;
		}
	}

	@Override
	public EGeometryStatus getMStatus()
	{
		if (mSupport == Boolean.TRUE)
		{
			return EGeometryStatus.HAS_COMPLETE_VALUES;
		}
		else
		{
			return EGeometryStatus.HAS_NO_VALUES;
		}
	}

	@Override
	public EGeometryStatus getIDStatus()
	{
		return EGeometryStatus.UNKNOWN;
	}

	@Override
	public Layer_Type_List getType()
	{
		return Layer_Type_List.FEATURE;
	}

	@Override
	public PointCollFactory getGeometryType()
	{
		return geometryType;
	}

	@Override
	public QueryResult getPossibleValues(Column pColumn, QueryBuilder pQueryBuilder, FilterExpression pFilterExpression)
	{
		// Maps the caller's Column to this layer's own DomainField by name before passing it to
		// the service query.
		DomainField lField = getColumn(pColumn.getName());
		return getMapService().queryPossibleValues(lField, pQueryBuilder, pFilterExpression);
	}

	public void setPrimaryFieldSubstitute(String pPrimaryFieldName)
	{
		this.primaryColumnSubstitute = getColumn(pPrimaryFieldName);
	}

	@Override
	public ArcGisColumn getPrimaryColumn()
	{

		// Example: a map-server layer without an OID-typed field but with
		// setPrimaryFieldSubstitute("GID") returns the GID column.
		if (primaryColumn != null)
		{
			return primaryColumn;
		}
		else if (primaryColumnSubstitute != null)
		{
			return primaryColumnSubstitute;
		}

		return null;
	}
	
	@Override
	public DomainField getShapeField() {
		return shapeColumn;
	}

	/*
	 * Returns true, if the Layer holds information about its geometry boundings.<br>
	 * Renderable layers should always return true
	 */
	@Override
	public boolean isSpatialContainer()
	{
		return true;
	}

	/*
	 * Returns true, if the features of this layer can be drawn in the map
	 */
	@Override
	public boolean canBeVisualizedOnMap()
	{
		return getShapeField() != null;
	}

	@Override
	public Cursor query(AbstractQuery<?> query)
	{
		// The query must be a LayerQueryResult, or the cast throws. It is wrapped as the only
		// entry of a selector, and the cursor is taken from the first value of the returned map.
		FeatureIdSelector featureIdSelector = FeatureIdSelector.create(Arrays.asList((LayerQueryResult) query));
		Map<?, ?> queryAll = getMapService().queryFeatures(featureIdSelector);
		return (Cursor) queryAll.values().iterator().next();
	}

	@Override
	public boolean isComposite() {
		return composite;
	}

	@Override
	public boolean isFeatureLayer()
	{
		return true;
	}

	@Override
	public boolean isExpanded()
	{
		return false;
	}

	@Override
	public void track()
	{
		// Tags the current log context with this layer's name, from toString, and with the service
		// name.
		LogContext.set(LockType.RESOURCE, toString());
		LogContext.set(LockType.SERVICE, ServiceNames.nameOf(getMapService()));
	}

	@Override
	public FilteredLayerLegend getRenderer()
	{
		return renderer;
	}

	@Override
	public List<DomainField> getColumns()
	{
		return columnStore.getFields();
	}

	@Override
	public DomainField getColumn(String pColumnName)
	{
		return columnStore.findByName(pColumnName);
	}

	public boolean hasUuidWorkspace()
	{
		return uuidWorkspace != null;
	}

	public boolean isQueryEnabled()
	{
		return queryEnabled;
	}

	public void setSpatialReference(AbstractSpatialReference pSpatialReference)
	{
		this.spatialReference = pSpatialReference;
	}
	
	public Type_Time_Info getTimeInfo() 
	{
		return this.timeInfo;
	}
	
	public String getLayerNameVerbose()
	{
		// Example: layer "Roads" on a service whose describe() gives "'City'" yields "Layer
		// 'Roads' on Service 'City'". Without a map service, "'<void>'" is used.
		String lServiceName = null;
		
		if (this.getMapService() != null) 
		{
			lServiceName = this.getMapService().describe();
		}
		else 
		{
			lServiceName = "'<void>'";
		}
		
		
		return "Layer '" + this.getName() + "' on Service " + lServiceName;
	}

	@Override
	public String toString()
	{
		return getName();
	}
}
