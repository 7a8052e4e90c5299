/*
 * Builds the filter part of an ArcGIS REST layer query from an underlying query object, for
 * subclasses that send the actual request. The constructor stores the query, the service
 * connection, the interest geometry, the spatial relation and the margin flag. Subclasses call
 * applyLayerFilters, applySpatialFilter and then applyDefaultWhere on one request object. The
 * first call merges the query's condition with a dynamic layer's definition expression into the
 * where clause. The second converts the geometry into an ESRI geometry with its relation and
 * spatial references. The last falls back to an always-true where clause, so it must run after the
 * other two.
 */
package com.tormerel.functions.geoserver.agsrest.map.query.task;

import com.tormerel.comm.ACommQuery;
import com.tormerel.comm.beans.esri.Enum_Spatial_Relationship;
import com.tormerel.comm.beans.esri.Type_Dynamic_Layer;
import com.tormerel.comm.beans.esri.Type_Geometry;
import com.tormerel.comm.beans.esri.Type_Spatial_Reference;
import com.tormerel.comm.beans.feat.Type_Request_Query_Layer;
import com.tormerel.comm.beans.wocomm_cs.Spatial_Rel_List;
import com.tormerel.comm.endpoint.AEndpointEsriService;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.PointColl;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.data.Queryable;
import com.tormerel.core.data.query.condition.CompConstant;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.GeoserverLayer;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.geoserver.agsrest.AgsRestMapService;
import com.tormerel.functions.geoserver.agsrest.ArcGisConnection;
import com.tormerel.functions.geoserver.agsrest.ArcGisGeometryConverter;
import com.tormerel.functions.geoserver.agsrest.featureservice.AgsFeatureService;
import com.tormerel.functions.geoserver.agsrest.map.dynamiclayer.DynamicFeatureLayer;
import com.tormerel.functions.geoserver.agsrest.operation.AgsRestConfig;
import com.tormerel.functions.geoserver.agsrest.operation.AuthRestOperation;
import com.tormerel.functions.geoserver.servicekind.PlainKind;
import com.tormerel.functions.impl.FeatureTable;
import com.tormerel.functions.impl.display.DisplayContext;
import com.tormerel.functions.impl.querying.AbstractQuery;

/** A query on a layer's service. */
public abstract class AbstractLayerQuery<T extends ACommQuery<?, ?>> extends AuthRestOperation<T>
		implements Queryable{

	/** The source of the filter definition. */
	private final AbstractQuery<?> query;

	/** The service connection. */
	private final ArcGisConnection<? extends AEndpointEsriService> service3;

	/** The region to query. */
	private final IPointColl geometry;

	/** How to evaluate the features retrieved from the geometry. */
	private final Spatial_Rel_List spatialRelation;

	/** Whether the passed geometry is expanded by a margin. */
	private final boolean useMargin;

	protected AbstractLayerQuery(final AgsRestMapService mapService, final AbstractQuery<?> layerQuery,
			final IPointColl geom, final Spatial_Rel_List spatialRelation, final boolean useMargin) {
		super(mapService);

		this.query = layerQuery;
		// An AgsFeatureService supplies its own connection through getConfig3(); any other service
		// uses its endpoint. handleSuccess() returns this choice, and subclasses build their
		// request URL from it.
		this.service3 = (mapService instanceof AgsFeatureService)
				? ((AgsFeatureService) mapService).getConfig3()
				: mapService.getEndpoint();
		this.geometry = geom;
		this.spatialRelation = spatialRelation;
		this.useMargin = useMargin;
	}

	/**
	 * Leaves the request untouched when the query has no layer. Otherwise it sets the where
	 * clause, which may be null, and the layer definition, which is null for anything but a
	 * DynamicFeatureLayer.
	 */
	protected void applyLayerFilters(final Type_Request_Query_Layer layer) {
		final GeoserverLayer f = getLayer();
		if (f == null) {
			return;
		}

		// add the WHERE clause:
		layer.setWhere(buildWhereClause(f));
		// add the definition of the dynamic layer:
		layer.setLayer(getLayerDefinition());
	}

	/**
	 * Renders the query's condition in the layer's own SQL syntax and then ANDs in the definition
	 * expression. The result is null when neither exists, which lets applyDefaultWhere detect an
	 * unfiltered request.
	 */
	private String buildWhereClause(final GeoserverLayer<?> f) {
		if (getLogger().isDebugEnabled()) {
			getLogger().debug("Layer/table " + f.toString() + ", id " + f.getIdentifier());
		}

		final Condition condition = getCharset().getCondition();
		String s = null;
		if (condition != null) {
			s = condition.toString(f.getSqlSyntax());
			if (getLogger().isDebugEnabled()) {
				getLogger().debug("Setting attributive filter, where = " + s);
			}
		} // else nothing to do

		/* add the definition expression: */
		s = appendDefinitionExpression(s);

		return s;
	}

	/**
	 * Appends the definition expression of the layer as an additional AND-filter to the where clause.
	 *
	 * @param where String
	 * @return String
	 */
	private String appendDefinitionExpression(String where) {
		final Type_Dynamic_Layer layer = getLayerDefinition();
		// A missing dynamic feature layer or a void definition expression returns the where clause
		// unchanged, including a null one.
		if ((layer == null) || Objects.isVoid(layer.getDefinitionExpression())) {
			return where;
		}

		// Example: where "A=1" and definition "B=2" give "(A=1) AND (B=2)"; a void where gives just
		// "B=2".
		if (!Objects.isVoid(where)) {
			where = "(" + where + ") AND (" + layer.getDefinitionExpression() + ")";
		} else {
			where = layer.getDefinitionExpression();
		}

		return where;
	}

	/**
	 * Does nothing when getGeometry() is null, which includes every detail query. The spatial
	 * relation then stays unset, and applyDefaultWhere checks for that.
	 */
	protected void applySpatialFilter(final Type_Request_Query_Layer layer) {
		if (getGeometry() == null) {
			return;
		}

		// set the geometry filter
		final IPointColl geometryMargin;
		// The geometry is widened by the margin of the current display context. Without the
		// margin, only the given outline is used.
		if (useMargin) {
			geometryMargin = PointColl.getMarginPointColl(getGeometry(),
					DisplayContext.current().getMargin(), AgsRestConfig.getInstance());
		} else {
			// only an outline set:
			geometryMargin = getGeometry();
		}

		ISpatialReference sr = geometryMargin.getSpatialReference();
		// A geometry without its own spatial reference is taken to be in the map context's spatial
		// reference.
		if (sr == null) {
			sr = MapContext.current().getSpatialReference2();
		}
		final Type_Geometry esriGeom = ArcGisGeometryConverter.toEsriGeometry(sr,
				geometryMargin);
		layer.setGeometry(esriGeom);
		layer.setGeometryType(ArcGisGeometryConverter.toEsriGeometryType(geometryMargin));

		// CONTAINS and WITHIN map to their ESRI counterparts. A null or any other relation value
		// falls back to intersects.
		Enum_Spatial_Relationship esriSpatialRelation = Enum_Spatial_Relationship.ESRI_SPATIAL_REL_INTERSECTS;
		if (spatialRelation != null) {
			if (spatialRelation == Spatial_Rel_List.CONTAINS) {
				esriSpatialRelation = Enum_Spatial_Relationship.ESRI_SPATIAL_REL_CONTAINS;
			} else if (spatialRelation == Spatial_Rel_List.WITHIN) {
				esriSpatialRelation = Enum_Spatial_Relationship.ESRI_SPATIAL_REL_WITHIN;
			}
		}
		layer.setSpatialRel(esriSpatialRelation);

		// Input and output use the converted geometry's reference, so returned geometries share
		// the filter geometry's reference.
		layer.setInSR(esriGeom.getSpatialReference());
		layer.setOutSR(esriGeom.getSpatialReference());
	}

	/**
	 * The map context's spatial reference in ESRI form. Subclasses use it as the output reference
	 * for returned geometries.
	 */
	protected Type_Spatial_Reference getDefaultSpatialReference() {
		return ArcGisGeometryConverter.toEsriSpatialReference(MapContext.current()
				.getSpatialReference2());
	}

	protected AbstractQuery<?> getCharset() {
		return query;
	}

	protected ArcGisConnection<? extends AEndpointEsriService> handleSuccess() {
		return service3;
	}

	protected FeatureTable<?> getFields() {
		return query.getRecordSource();
	}

	public LayerSource<?> getDataSource() {
		return query.getSource();
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	protected GeoserverLayer<PlainKind> getLayer() {
		// This is a raw cast of the query's data source and may be null. Callers such as
		// applyLayerFilters and applyDefaultWhere check for null first.
		return (GeoserverLayer) query.getDataSource();
	}

	/**
	 * Non-null only for a DynamicFeatureLayer; every other layer type has no definition and no
	 * definition expression.
	 */
	private Type_Dynamic_Layer getLayerDefinition() {
		if (getLayer() instanceof DynamicFeatureLayer) {
			return ((DynamicFeatureLayer) getLayer()).getDefinition();
		}
		return null;
	}

	@Override
	public IPointColl getGeometry() {
		// a detail query passes no geometry filter:
		if (getCharset().isDetailQuery()) {
			return null;
		}
		return geometry;
	}

	protected static boolean isDynamicLayer3(final GeoserverLayer<?> f) {
		// True only for a DynamicLayer that also reports isDynamicLayer(). Subclasses pass this
		// flag when they construct the request.
		return (f instanceof DynamicLayer) && ((DynamicLayer<?>) f).isDynamicLayer();
	}

	/**
	 * Relies on applyLayerFilters and applySpatialFilter having run first, because it reads the
	 * where clause and spatial relation they may have set.
	 */
	protected void applyDefaultWhere(final Type_Request_Query_Layer layer) {
		// when neither an attribute filter nor a spatial filter was set,
		// a constant condition is set as the where clause
		if ((layer.getSpatialRel() == null) && (layer.getWhere() == null)) {
			final GeoserverLayer f = getLayer();
			if (f == null) {
				return;
			}

			// Rendering the always-true constant in the layer's SQL syntax gives a where clause
			// the service accepts as "no attribute filter".
			layer.setWhere(CompConstant.alwaysTrue().toString(
					getLayer().getSqlSyntax()));

			if (getLogger().isDebugEnabled()) {
				getLogger().debug("Neither attributive nor spatial is set on layer " + f.toString() + ", id "+f.getIdentifier());
				getLogger().debug("Setting attributive filter, where clause to " + layer.getWhere());
			}
		}
	}
}
