/*
 * Base for user layers backed by a query configuration. At construction it prepares the base layer
 * for queries and distinct-value lookups, and it caches whether dynamic segmentation applies. It
 * then answers category, query-result and authorization questions from the layer config and from
 * getQuery(). The constructor calls isIdentifiable, isSelectable, isFindable and isEditable, so
 * subclass overrides run before the subclass's own fields are assigned. The UserQuery passed to
 * addQuery is only stored and returned; the object-assignment and query-result lookups read
 * getQuery() instead.
 */
package com.tormerel.functions.impl.querying.user.layer;

import com.tormerel.comm.geometry.IAxisAware;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.check.rule.AccessRule;
import com.tormerel.core.config.project.LAYER_CATEGORY_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.OBJECT_ASSIGNMENT_Config;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.util.text.CaptionTextUtil;
import com.tormerel.functions.geometry.points.PointCollFactory;
import com.tormerel.functions.data.layer.user.ConfigurableUserLayer;
import com.tormerel.functions.data.layer.user.UserLayerUtils;
import com.tormerel.functions.data.layer.user.AUserLayerImpl;
import com.tormerel.functions.geoserver.BaseLayer;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.ServiceLayer;
import com.tormerel.functions.impl.imaging.MapContext;
import com.tormerel.functions.impl.querying.user.UserQuery;
import com.tormerel.functions.impl.toc.nodes.DefaultMapView;
import com.tormerel.functions.impl.toc.user.UserToc2;

public abstract class AbstractQueryLayer extends AUserLayerImpl<LAYER_Config> implements ConfigurableUserLayer {

    /**
     * Set only through addQuery; null until then.
     */
    private UserQuery query;

    /**
     * Computed once in the constructor and never recomputed afterwards.
     */
    private final boolean dynsegSupported;

    public AbstractQueryLayer(LAYER_Config config, LayerSource<?> layerSource, AccessRule accessRule, BaseLayer<?> baseLayer, DefaultMapView mapView) {
        super(config, layerSource, accessRule, baseLayer, mapView);

        // Query preparation serves any of the three query-style actions, while editing needs
        // distinct values instead; a layer can need both.
        if (isIdentifiable() || isSelectable() || isFindable()) {
            baseLayer.prepareToAcceptQueries();
        }
        if (isEditable()) {
            baseLayer.prepareToQueryDistinctValues();
        }

        this.dynsegSupported = checkDynsegSupport(config);
    }

    /**
     * True only for a polyline data container whose M values are complete, and only if the config
     * turns dynseg on or has a supporting layer. For example, a polyline with partial M values
     * yields false even with Use_Dynseg set. A null config or a missing feature layer yields
     * false.
     */
    private boolean checkDynsegSupport(LAYER_Config config2) {

        if (config2 == null || getFeatureLayer() == null) {
            return false;
        }
        final DynamicLayer dataContainer = getFeatureLayer().getDataContainer();

        boolean dynsegBoolean = dataContainer.getGeometryType() == PointCollFactory.POLYLINE &&
                dataContainer.getMStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES;

        dynsegBoolean = dynsegBoolean && (config2.isUse_Dynseg() || UserLayerUtils.hasSupportingLayer(config2));

        return dynsegBoolean;
    }

    @Override
    public boolean isFeatureAware() {
        return dynsegSupported;
    }

    @Override
    public final UserQuery getUserQuery() {
        return query;
    }

    @Override
    public RESOURCE_BUNDLE getResourceBundle() {
        return null;
    }

    @Override
    public final String getGroupId() {
        LAYER_CATEGORY_Config layerCat = getLayerCategory();
        if (layerCat == null) {
            return null;
        }
        return layerCat.getIdentifier();
    }

    @Override
    public final String getCategoryName() {
        LAYER_CATEGORY_Config layerCat = getLayerCategory();
        if (layerCat == null) {
            return null;
        }
        return CaptionTextUtil.format(layerCat.getLayer_Category_Alias());
    }

    @Override
    public void addQuery(UserQuery query) {
        this.query = query;
    }

    @Override
    public final OBJECT_ASSIGNMENT_Config getObjectAssignment() {
        if (getQuery() != null) {
            return getQuery().getOBJECT_ASSIGNMENT();
        }

        return null;
    }

    /**
     * Scans the query's results in order and returns the first whose id equals fromId; null when
     * there is no query, no result list or no match.
     */
    @Override
    public QUERYRESULT_Config getQueryResultConfig(String fromId) {
        if (getQuery() != null && getQuery().getQUERYRESULTS() != null) {
            for (QUERYRESULT_Config queryResult : getQuery().getQUERYRESULTS().getQUERYRESULTS()) {
                if (queryResult.getId_Queryresult().equals(fromId)) {
                    return queryResult;
                }
            }
        }

        return null;
    }

    /**
     * True as soon as any query result has Fts_Show_Layername set; false with no query or no
     * result list.
     */
    @Override
    public boolean isQueryable() {
        boolean isQueryable = false;
        if (getQuery() != null && getQuery().getQUERYRESULTS() != null) {
            for (QUERYRESULT_Config queryResult : getQuery().getQUERYRESULTS().getQUERYRESULTS()) {
                if (queryResult.isFts_Show_Layername()) {
                    isQueryable = true;
                    break;
                }
            }
        }

        return isQueryable;
    }

    @Override
    public abstract boolean isEditable();

    private LAYER_CATEGORY_Config getLayerCategory() {
        if (getConfig() == null) {
            return null;
        }
        return (LAYER_CATEGORY_Config) getConfig().getRef_Layer_Category();
    }

    /**
     * Combines flags in a fixed order. It starts with config present or a service layer, ANDs with
     * the layer being a feature layer, then ORs with the service being visible by default, so a
     * default-visible service passes this stage even when the earlier checks fail. For example,
     * config present and a non-feature layer gives false, and visible by default then turns it
     * true.
     */
    @Override
    public boolean canPerform(UserToc2 toc, MapContext mapContext, EAuthorizableAction action) {
        boolean isAuthorized = false;

        isAuthorized |= this.getConfig() != null;
        isAuthorized |= this.getGeoLayer() instanceof ServiceLayer;
        isAuthorized &= getGeoLayer().isFeatureLayer();

        isAuthorized |= this.getMapService().isVisibleByDefault();

        // Only spatial selection and identify are further limited by the layer's own enablement;
        // other actions keep the value computed so far.
        if (action == EAuthorizableAction.SELECT_SPATIAL) {
            isAuthorized &= getGeoLayer().isEnabledFor(BaseLayer.LayerAction.SELECT);
        }
        else if (action == EAuthorizableAction.IDENTIFY) {
            isAuthorized &= getGeoLayer().isEnabledFor(BaseLayer.LayerAction.IDENTIFY);
        }

        // there must be a resource context to check toc authorization
        if (mapContext != null && toc != null) {
            // Visibility is checked at the current view scale. The fallback toc is asked only when
            // the primary toc reports the layer hidden, and a hidden result from both denies the
            // action.
            boolean isVisible = toc.isLayerVisible(getMapService(), getGeoLayer(), mapContext.getView().getScale());
            if (!isVisible && toc.getFallbackToc() != null) {
                isVisible = toc.getFallbackToc().isLayerVisible(getMapService(), getGeoLayer(), mapContext.getView().getScale());
            }
            isAuthorized &= isVisible;
        }

        return isAuthorized;
    }

}
