/*
 * Builds the shared parts of single-layer query requests against an ArcGIS REST map or feature
 * service. Subclasses create a request and call applyLayerFilter, applySpatialFilter and then
 * applyDefaultWhere. The first sets the attribute where clause merged with a dynamic layer's
 * definition expression. The second sets the geometry, the spatial relationship and the spatial
 * references. The last adds an always-true where only when neither of the others set anything. All
 * inputs come from the query function and geometry captured at construction, and
 * findTokenAuthority supplies the service configuration that subclasses use for connection and
 * token.
 */
package com.tormerel.functions.geoserver.agsrest.map.minvalue;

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
import com.tormerel.core.data.GeometryHolder;
import com.tormerel.core.data.query.condition.CompConstant;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.AbstractMapService;
import com.tormerel.functions.geoserver.agsrest.ArcGisService;
import com.tormerel.functions.geoserver.agsrest.EsriGeometryAdapter;
import com.tormerel.functions.geoserver.agsrest.base.AuthRestOperation;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.feature.RestFeatureService;
import com.tormerel.functions.geoserver.agsrest.map.layerimpl.DynamicFeatureLayer;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.cache.DisplayManager;

public abstract class AbstractLayerQuery<T extends ACommQuery<?, ?>> extends AuthRestOperation<T>
        implements GeometryHolder {
    /**
     * Source of the condition, target fields, layer (getColumn2), geometry group and the flag that
     * disables geometry.
     */
    private final AbstractQueryFunction<?> queryFunction;
    private final ArcGisService<? extends AEndpointEsriService> serviceConfig;
    private final IPointColl geometry;
    private final Spatial_Rel_List spatialRel;
    private final boolean useMargin;

    protected AbstractLayerQuery(AbstractMapService gs, AbstractQueryFunction<?> queryFunction, IPointColl geometry,
            Spatial_Rel_List spatialRel, boolean useMargin) {
        super(gs);
        this.queryFunction = queryFunction;
        // A feature service keeps its configuration under getConfig and other services under
        // getServiceConfig; the chosen one is what findTokenAuthority returns.
        this.serviceConfig = gs instanceof RestFeatureService ? ((RestFeatureService) gs).getConfig()
                : gs.getServiceConfig();
        this.geometry = geometry;
        this.spatialRel = spatialRel;
        this.useMargin = useMargin;
    }


    /**
     * Does nothing when the query function names no layer. Otherwise it sets the where clause
     * (possibly null) and the dynamic layer, which is null for layers that are not
     * DynamicFeatureLayer.
     */
    protected void applyLayerFilter(Type_Request_Query_Layer request) {
        MapLayer<?> layer = getLayer();

        if (layer == null)
            return;
        String where = buildAttributeFilter(layer);
        request.setWhere(where);
        request.setLayer(getDynamicLayer());
    }


    private String buildAttributeFilter(MapLayer<?> layer) {
        if (getLogger().isEnabled()) {
            getLogger().addEntry("Layer " + layer.toString() + ", id " + layer.getIdentifier());
        }
        // With no condition the where stays null, so only the definition expression, if any, ends
        // up in the request.
        Condition condition = processResponse().getCondition();

        String where = null;
        if (condition != null) {
            where = condition.toString(layer.getSqlSyntax());
            if (getLogger().isEnabled()) {
                getLogger().addEntry("Setting attributive filter, where = " + where);
            }
        }
        return combineWithDefinition(where);
    }

    // ANDs the dynamic layer's definition expression onto the given where clause
    private String combineWithDefinition(String where) {
        Type_Dynamic_Layer dynamicLayer = getDynamicLayer();

        // Returns the where unchanged when there is no definition; with both present they are
        // joined, for example "A=1" and "B>2" give "(A=1) AND (B>2)".
        if (dynamicLayer == null || Objects.isVoid(dynamicLayer.getDefinitionExpression())) {
            return where;
        } else if (!Objects.isVoid(where)) {
            return "(" + where + ") AND (" + dynamicLayer.getDefinitionExpression() + ")";
        } else {
            return dynamicLayer.getDefinitionExpression();
        }
    }


    protected void applySpatialFilter(Type_Request_Query_Layer request) {
        IPointColl marginPointColl;
        IPointColl queryGeometry = getPointCollection();
        // Returning here leaves spatialRel unset on the request, which is what lets
        // applyDefaultWhere detect that no spatial filter exists.
        if (queryGeometry == null)
            return;
        // With useMargin the query geometry is replaced by PointColl.getMarginPointColl's result,
        // computed from the current display's units per pixel; otherwise it is sent as given.
        if (useMargin) {
            marginPointColl = PointColl.getMarginPointColl(getPointCollection(), DisplayManager.getInstance().getUnitsPerPixel(),
                    RestContext.getInstance());
        } else {
            marginPointColl = getPointCollection();
        }

        ISpatialReference spatialReference = marginPointColl.getSpatialReference();

        // Geometry without its own spatial reference is taken to be in the map's primary spatial
        // reference.
        if (spatialReference == null)
            spatialReference = MapServiceContext.getCurrent().getPrimarySpatialReference();
        Type_Geometry esriGeometry = EsriGeometryAdapter.toEsriGeometry(spatialReference, marginPointColl);
        request.setGeometry(esriGeometry);
        request.setGeometryType(EsriGeometryAdapter.geometryType(marginPointColl));

        // Intersects is used when spatialRel is null and for every value other than CONTAINS and
        // WITHIN.
        Enum_Spatial_Relationship relationship = Enum_Spatial_Relationship.ESRI_SPATIAL_REL_INTERSECTS;
        if (spatialRel != null) {

            if (spatialRel == Spatial_Rel_List.CONTAINS) {

                relationship = Enum_Spatial_Relationship.ESRI_SPATIAL_REL_CONTAINS;
            } else if (spatialRel != null && spatialRel == Spatial_Rel_List.WITHIN) {

                relationship = Enum_Spatial_Relationship.ESRI_SPATIAL_REL_WITHIN;
            }
        }
        request.setSpatialRel(relationship);
        // In and out references both come from the converted geometry; FeaturesQuery later
        // overwrites outSR when it asks for geometry.
        request.setInSR(esriGeometry.getSpatialReference());
        request.setOutSR(esriGeometry.getSpatialReference());
    }

    protected Type_Spatial_Reference getDefaultSpatialReference() {
        return EsriGeometryAdapter.toSpatialReference(MapServiceContext.getCurrent().getPrimarySpatialReference());
    }

    /**
     * Subclasses read the query options, the geometry mode and the isDefault flag through this
     * accessor.
     */
    protected AbstractQueryFunction<?> processResponse() {
        return queryFunction;
    }

    protected ArcGisService<? extends AEndpointEsriService> findTokenAuthority() {
        return serviceConfig;
    }

    protected ParameterColumn<?> getFields() {
        return queryFunction.getTarget();
    }

    public ServiceSource<?> getSource() {
        return queryFunction.getGeometryGroup();
    }

    @SuppressWarnings("unchecked")
    protected MapLayer<?> getLayer() {
        return (MapLayer<?>) queryFunction.getColumn2();
    }

    /**
     * Only a DynamicFeatureLayer carries dynamic layer info; for any other layer there is also no
     * definition expression to AND in.
     */
    private Type_Dynamic_Layer getDynamicLayer() {
        if (getLayer() instanceof DynamicFeatureLayer) {
            return ((DynamicFeatureLayer) getLayer()).getDynamicInfo();
        } else {
            return null;
        }
    }


    @Override
    public IPointColl getPointCollection() {
        // Geometry disabled on the query function (the attributive step of an add/remove
        // selection, which StoredQueryResults reports through isDefault()) makes callers treat the
        // query as having no spatial filter at all.
        if (processResponse().isDefault()) {
            return null;
        } else {
            return geometry;
        }
    }


    // a request needs at least one filter, so fall back to a where clause matching everything
    protected void applyDefaultWhere(Type_Request_Query_Layer request) {
        // The test reads what the other two apply methods set, so this must run after both of
        // them.
        if (request.getSpatialRel() == null && request.getWhere() == null) {
            MapLayer<?> layer = getLayer();
            if (layer == null) {
                return;
            }

            // The always-true condition is rendered in the layer's own SQL syntax, just as
            // attribute conditions are.
            request.setWhere(CompConstant.alwaysTrue().toString(getLayer().getSqlSyntax()));
            if (getLogger().isEnabled()) {
                getLogger().addEntry("Neither attributive nor spatial is set on layer " + layer.toString() + ", id "
                        + layer.getIdentifier());
                getLogger().addEntry("Setting attributive filter, where clause to " + request.getWhere());
            }
        }
    }
}
