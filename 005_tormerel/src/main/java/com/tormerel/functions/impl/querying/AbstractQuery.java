/*
 * Base for queries against one data source. Subclasses supply the source, query builder, condition
 * and record source. This class derives from them the current user's right on the source, the
 * geometry options, the row limit, a result-field object and a reduce condition for subtract
 * selections. Static helpers build a QueryBuilder from a view, choose a result-field class from a
 * result config and resolve its name bundle, and group queries by layer. Most values are
 * recomputed from the abstract getters on each call, and several read the current user, group
 * project or request session, so they must run where those are available.
 */
package com.tormerel.functions.impl.querying;

import com.tormerel.comm.beans.wocomm_cs.Selection_Type_List;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.authorization.user.SessionUserResolver;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.DEFAULTS_COMMON_Config;
import com.tormerel.core.config.project.FEATURE_TYPE_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.Query_Name_Config;
import com.tormerel.core.config.project.Queryresult_Name_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.TABLE_Config;
import com.tormerel.core.config.project.Table_Arcgis_Type;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.DataSource;
import com.tormerel.core.data.query.QueryBuilder;
import com.tormerel.core.data.query.condition.CompConstant;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.condition.ConditionBuilder;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.project.instance.ProjectResolver;
import com.tormerel.core.thread.LockType;
import com.tormerel.core.thread.LogContext;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.RequestContext;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.settings.display.LayerDisplaySettings;
import com.tormerel.functions.data.query.AbstractSelection;
import com.tormerel.functions.data.recordsets.ClientSessionHolder;
import com.tormerel.functions.geoserver.ShapeField;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.impl.FeatureTable;
import com.tormerel.functions.impl.QueryKind;
import com.tormerel.functions.impl.projections.CentroidProjections;
import com.tormerel.functions.impl.querying.result.ResultFieldsQueryNoProject;
import com.tormerel.functions.impl.querying.result.QueryResult;
import com.tormerel.functions.impl.querying.result.ResultFieldsBase;
import com.tormerel.functions.impl.querying.user.FtsQueryable;
import com.tormerel.functions.impl.querying.user.UserLayer;
import com.tormerel.functions.impl.options.ResultOptions;
import com.tormerel.gui5.lists.LayerNameResolver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract class AbstractQuery<R extends FeatureTable<?>> implements QueryConfig2 {

    /**
     * Fixed at construction and returned unchanged by getTargetDisplay, which subclasses cannot
     * override.
     */
    private final QueryKind targetDisplay;

    public AbstractQuery(QueryKind targetDisplay) {
        this.targetDisplay = targetDisplay;
    }

    public abstract LayerSource<?> getSource();

    /**
     * the {@link QueryBuilder} with applied limit and order
     */
    public abstract QueryBuilder getQuery();

    public abstract DataSource getDataSource();

    public abstract ConfigParameter getParameter();

    public abstract R getRecordSource();

    public abstract Condition getCondition();

    /** @return the kind of query target this query is targeted to */
    @Override
    public final QueryKind getTargetDisplay() {
        return targetDisplay;
    }

    /**
     * look at the UserLayer of current user
     * that is to be used for the target queryable
     * and load the rights entry
     */
    public UserLayer getUserRight() {
        DataSource layer = getDataSource();
        // The first pass accepts only enabled rights on this data source, so an enabled entry wins
        // even when a disabled one for the same layer comes earlier in the list.
        for (FtsQueryable p : SessionUserResolver.getCurrentUserOrThrow()
            .getParameterWith(FtsQueryable.class, null)) {
            if (p.isEnabled() && p.getLayer().equals(layer)) {
                // an enabled right has the first priority
                return p;
            }
        }
        // in case no enabled right found then return only existing
        // rights so we are able to find partner info
        for (FtsQueryable p : SessionUserResolver.getCurrentUserOrThrow()
            .getParameterWith(FtsQueryable.class, null)) {
            if (p.getLayer().equals(layer)) {
                return p;
            }
        }
        // With assertions disabled this falls through and returns null, so callers must handle a
        // null right.
        assert false : "Mantis 17152 : check the rights of the current user on " + getDataSource();
        return null;
    }

    /**
     * Dynamic layers are checked for a usable shape field first; other sources go straight to the
     * entity-class rule.
     */
    public GeometryOptions getGeometryOptions() {

        if (getDataSource() instanceof DynamicLayer) {

            ShapeField column = ((DynamicLayer)getDataSource()).getShapeField();

            // Any one missing piece gives NO_GEOMETRY: no shape field, an empty field name, an
            // empty record source, or a record source with no field of that name.
            if (column == null
                || Objects.isVoid(column.getFieldName())
                || Objects.isVoid(getRecordSource())
                || getRecordSource().findField(column.getFieldName()) == null) {

                return GeometryOptions.NO_GEOMETRY;
            }
        }

        // Record sources whose class is an EditFieldValue get EXACT_GEOMETRY and all others
        // GENERALIZABLE_GEOMETRY.
        return GeometryOptions.forEntityClass(getRecordSource().getClass());
    }

    /**
     * lock the layer wrapper if the get is successful
     *
     * @return true if resource is locked, otherwise false
     */
    public final boolean lockResource() {

        // No lock is taken here: when the data source is a QueryableLayer, its string form is
        // logged under LockType.RESOURCE and true is returned; otherwise false.
        QueryableLayer queryableLayer = asQueryableLayer();
        if (queryableLayer != null) {
            LogContext.log(LockType.RESOURCE, queryableLayer.toString());
            return true;
        }

        return false;
    }

    @Override
    public long getMaxRows() {
        // A missing builder or missing limit means no cap, Long.MAX_VALUE; otherwise the limit's
        // int value is widened, so a limit of 500 gives 500.
        QueryBuilder query = getQuery();

        return query == null
            ? Long.MAX_VALUE
            : query.getLimit() != null
            ? query.getLimit().intValue()
            : Long.MAX_VALUE;
    }

    protected QueryResult createQueryResult(QUERYRESULT_Config resultConfig,
                                            RESOURCE_BUNDLE nameResource,
                                            ResultOptions opts) {
        // Uses this query's own source, target display and isProjected, which is true unless a
        // subclass overrides the interface default.
        return newProjectedQueryResult(resultConfig, nameResource, getDataSource(), getTargetDisplay(), isProjected(), opts);
    }

    public static QueryResult newQueryResult(QUERYRESULT_Config resultConfig,
                                             RESOURCE_BUNDLE nameResource, DataSource source,
                                             QueryKind queryKind, ResultOptions opts) {
        // Same as the projected variant with projected fixed to true.
        return newProjectedQueryResult(resultConfig, nameResource, source, queryKind, true, opts);
    }

    public static QueryResult newProjectedQueryResult(QUERYRESULT_Config resultConfig,
                                                      RESOURCE_BUNDLE nameResource, DataSource source,
                                                      QueryKind queryKind,
                                                      boolean projected, ResultOptions opts) {

        // A null config always yields the no-project result and skips name resolution, so
        // nameResource stays as given, possibly null.
        if (resultConfig != null) {
            if (nameResource == null) {
                // A caller-supplied bundle wins; only a null one is resolved from the config
                // chain.
                nameResource = resolveBundle(resultConfig);
            }
            // A config without result fields falls back to the no-project result even when
            // projected is true.
            if (resultConfig.getRESULTFIELDS() == null) {
                return new ResultFieldsQueryNoProject(source, resultConfig, nameResource, queryKind, opts);
            }
            return new ResultFieldsBase(source, resultConfig, nameResource, queryKind, projected, opts);
        }

        return new ResultFieldsQueryNoProject(source, null, nameResource, queryKind, opts);
    }

    public static <Q extends AbstractQuery<?>> Map<LayerSource<?>, List<Q>> groupByLayer(List<Q> queries) {
        // A LinkedHashMap keeps layers in first-seen order, and each list keeps input order:
        // queries a(L1), b(L2), c(L1) give L1 with a and c, then L2 with b. Layers are matched by
        // equals and hashCode, and queries whose source is null share one null key.
        Map<LayerSource<?>, List<Q>> perLayer = new LinkedHashMap<>();
        for (Q q : queries) {
            LayerSource<?> layer = q.getSource();
            if (!perLayer.containsKey(layer)) {
                perLayer.put(layer, new ArrayList<Q>());
            }
            perLayer.get(layer).add(q);
        }
        return perLayer;
    }

    protected void applySuggestionLimit() {
        // Reads the maximum suggestion count from the project resolved from getParameter, so it
        // needs a parameter that resolves to a project.
        final int limit = ProjectResolver.resolve(getParameter())
            .getParameter(DEFAULTS_COMMON_Config.class)
            .getMax_Suggestions()
            .intValue();
        getQuery().setLimit(limit);
        // apply follows setLimit so the builder picks up the new limit.
        getQuery().apply();
    }

    /**
     * @param layer to set precision
     * @param view  , including filter, columns and distinct
     * @param geometryLimit the requested row limit
     */
    protected static QueryBuilder buildQuery(DataSource layer,
                                             FeatureTable<?> view,
                                             int geometryLimit) {
        // Steps run in a fixed order on a new builder: limit, filter, precision, columns, then
        // distinct if the view asks for it.
        QueryBuilder query = QueryBuilder.create();

        setLimit(clampLimit(geometryLimit), query);

        setSourceFilter(view, query);

        setPrecisionOptions(layer, query);

        setColumns(view, query);

        applyDistinct(view, query);

        return query;
    }

    private static int clampLimit(int geometryLimit) {
        // A non-positive limit, or one at or above the global feature count limit, is replaced by
        // the project's maximum feature count. With a global limit of 1000, 50 stays 50, while 0
        // and 1000 both become the project maximum.
        return (geometryLimit <= 0) || (geometryLimit >= Project.getFeatureCountLimit())
            ? GroupProjectSession.requireGroupProject().getProject().getMaxFeatureCount()
            : geometryLimit;
    }

    private static void setLimit(int geometryLimit, QueryBuilder query) {
        query.setLimit(geometryLimit);
    }

    private static void setSourceFilter(FeatureTable<?> view, QueryBuilder query) {
        query.setFilter(view.getFilter());
    }

    private static void setPrecisionOptions(DataSource layer, QueryBuilder query) {
        LayerDisplaySettings opts
            = GroupProjectSession.requireGroupProject().getProject().getCopyrightInfo().getLayerDisplaySettings();
        // -1 is set only when the layer supports Esri precision and the project's display settings
        // enable it; otherwise the configured precision is used.
        if (layer.isSupportsEsriPrecision() && opts.isEsriPrecision()) {
            query.setPrecision(-1);
        } else {
            query.setPrecision(opts.getPrecision());
        }
    }

    /**
     * the columns of the view
     */
    private static void setColumns(FeatureTable<?> view, QueryBuilder query) {
        query.setColumns(view.getColumns());
    }

    private static void applyDistinct(FeatureTable<?> view, QueryBuilder query) {
        if (view.isDistinct()) {
            query.distinct();
        }
    }

    /**
     * Only SUBTRACT mode yields a condition; every other mode returns null and leaves the query
     * unrestricted.
     */
    protected Condition getSelectionCondition(Selection_Type_List selectionMode) {
        if (selectionMode != Selection_Type_List.SUBTRACT) {
            return null;
        }
        {
            Column pk = getDataSource().getPrimaryColumn();
            // A virtual primary key cannot be matched against stored ids, so no condition is
            // built.
            if (pk.isVirtual()) {
                return null;
            }
            {
                // Looks up the recordset held in the client session under this source's
                // identifier; the assertion expects at most one.
                List<AbstractSelection> recordsets = ClientSessionHolder.getInstance()
                    .findRecordsets(getDataSource().getNewGenIdentifier());
                assert recordsets.size() <= 1 :
                    "expected to find only not more than one recordset referring to view: ".concat(getDataSource().getNewGenIdentifier().toString())
                        .concat(", found:").concat(String.valueOf(recordsets.size()));
                if (recordsets.size() == 1) {
                    AbstractSelection selection = recordsets.get(0);
                    if (selection.getSelectedIds().length>0) {
                        // A non-empty selection gives a condition built from the primary key and
                        // the selected ids.
                        return ConditionBuilder.create(pk, selection.getSelectedIds());
                    }
                    // an empty selection leaves nothing to reduce
                    RequestContext.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.NO_REDUCE_RECORDSET);
                    return CompConstant.getFalse();
                }
                // With no recordset at all, the user gets the same message and the same
                // constant-false condition as with an empty selection.
                RequestContext.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.NO_REDUCE_RECORDSET);
                return CompConstant.getFalse();
            }
        }
    }

    /**
     * The name is taken in this order: the result's own name, then the enclosing query's name,
     * then a name from the query's parent. The query ancestor is dereferenced without a check, so
     * a result config must sit under a QUERY_Config.
     */
    protected static RESOURCE_BUNDLE resolveBundle(QUERYRESULT_Config resultConfig) {
        Queryresult_Name_Config nameConfig = resultConfig.getQueryresult_Name();
        if (nameConfig != null) {
            return nameConfig;
        }
        QUERY_Config query = resultConfig.getAncestor(QUERY_Config.class);

        Query_Name_Config queryNameConfig = query.getQuery_Name();
        if (queryNameConfig != null) {
            return queryNameConfig;
        }

        return resolveBundleFromQuery(query);

    }

    /**
     * Layers get their name through LayerNameResolver, and tables, feature types and ArcGIS tables
     * get their table name. Any other parent is logged and gives null.
     */
    private static RESOURCE_BUNDLE resolveBundleFromQuery(QUERY_Config query) {
        ConfigParameter parent = query.getParent();
        if (parent instanceof LAYER_Config) {
            return LayerNameResolver.resolve((LAYER_Config) parent);
        }
        if (parent instanceof TABLE_Config) {
            return ((TABLE_Config) parent).getTable_Name();
        }
        if (parent instanceof FEATURE_TYPE_Config) {
            return ((FEATURE_TYPE_Config) parent).getTable_Name();
        }
        if (parent instanceof Table_Arcgis_Type) {
            return ((Table_Arcgis_Type) parent).getTable_Name();
        }
        ThrowableUtil.log(Logs.GEOSERVER, "no result fields name resolvable", null);
        return null;
    }

    private QueryableLayer asQueryableLayer() {
        DataSource layer = getDataSource();
        return layer instanceof QueryableLayer ? (QueryableLayer) layer : null;
    }

    public Optional<CentroidProjections> findDescriptor() {
        // getUserRight is called up to three times here, and each call walks the current user's
        // rights again. A descriptor is returned only when the record source has centroids enabled
        // and a right with a partner exists.
        if ((getRecordSource().isCentroidEnabled() && (getUserRight() != null) && (getUserRight().getPartner() != null))) {
            return Optional.of(getUserRight().getPartner());
        }

        return Optional.empty();
    }

    @Override
    public String toString() {
        // Building the string calls getGeometryOptions and getCondition, so it runs subclass code
        // and, for dynamic layers, the record-source field lookup.
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);

        builder.append("targetDisplay", targetDisplay);

        builder.append("geometryOptions", getGeometryOptions());

        builder.append("condition", getCondition());

        return builder.toString();
    }
}
