/*
 * Prepares a query function for maptips on one configured query layer. The factory builds the
 * instance, and init resolves the layer config, its service mapping and feature layer. It then
 * fills results, query and condition in that order, since each step reads what the previous one
 * set. Result fields come from the maptip's referenced query result if it suits the maptip
 * display, else from a lookup on the layer's query; the identity and shape columns are added when
 * missing. Afterwards the instance mostly answers getters, while addCondition can AND further
 * terms onto the stored condition.
 */
package com.tormerel.functions.impl.maptipmodel;

import com.tormerel.comm.beans.wocomm_cs.M_Processing;
import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.MAPTIP_Config;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.controller.LogKey;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.data.query.condition.BooleanExpression;
import com.tormerel.core.data.query.condition.CompBase;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.condition.operator.BooleanConnective;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.MapServiceLookup;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.MBetweenField;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.filter.FilterScope;
import com.tormerel.functions.impl.maptipbase.FieldUsage;
import com.tormerel.functions.impl.maptipbase.MaptipProvider;
import com.tormerel.functions.impl.querying.QueryGeometryMode;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.userqueries.QueryResultLookup;
import com.tormerel.functions.impl.userqueries.UserQueryContainer;
import com.tormerel.functions.impl.userqueries.layers.ConfiguredQueryLayer;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.functions.layers.grouping.FeatureLayerResolver;
import com.tormerel.functions.layermapping.LayerMapping;
import com.tormerel.functions.layermapping.LayerMappingFactory;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Instances come only from of, since the constructor is private and fixes the display target to
 * MAPTIP.
 */
public class Maptip extends AbstractQueryFunction implements MaptipProvider {

    /** The feature layer this maptip is prepared for. */
    private MapLayer<?> featureSource;
    /** The query parameter to query the features from the map service. */
    private ResultDescription query;
    /** The definition of the result to be expected. */
    private AbstractQueryResult queryResults;
    /** The service layer mapping of the layer this maptip is prepared for. */
    private LayerMapping featureConfig;
    /** The maptip configuration of the layer. */
    private MAPTIP_Config maptipConfig;
    /** The configuration of the queried layer. */
    private LAYER_Config layer;
    /** The user query layer this maptip is prepared for. */
    private UserQueryLayer userQuery;
    /** The condition that results out of queries on this layer. */
    private Condition condition;
    /** Description of the result data processing. */
    private M_Processing processing;

    private Maptip() {
        super(DisplayTarget.MAPTIP);
    }

    /**
     * Throws from init when the layer has no maptip config or its feature layer has no shape
     * field.
     */
    public static Maptip of(ConfiguredQueryLayer<?> layer) {
        return new Maptip().init(layer);
    }

    private Maptip init(ConfiguredQueryLayer<?> userQuery) {
        this.userQuery = userQuery;
        this.layer = userQuery.getLayerConfig();
        // The mapping must exist before featureSource, which is resolved from it and later read by
        // prepareResults and toString.
        this.featureConfig = LayerMappingFactory.createMapping(layer);
        featureSource = FeatureLayerResolver.getFeatureLayer(featureConfig);

        maptipConfig = layer.getMAPTIP();
        // Checked before prepareResults, which reads the referenced query result from this config.
        if (maptipConfig == null) {
            throw ThrowableUtil.create("the layer that has been queried for maptip preparation has no maptip config (" + featureConfig.getRestLayer() + ")", null);
        }

        // prepareQuery builds on queryResults set here, and prepareCondition needs userQuery, so
        // this order must stay.
        prepareResults(userQuery);

        prepareQuery();

        prepareCondition();

        LogKey.RESOURCE.put(userQuery.toString());

        return this;
    }

    @Override
    public QueryGeometryMode getGeometryOptions() {
        return QueryGeometryMode.GENERALIZABLE_GEOMETRY;
    }

    private void prepareResults(ConfiguredQueryLayer<?> userQuery) {
        QUERY_Config superQuery = layer.getQUERY();
        // Null when the maptip config references no result, which sends control to the fallback
        // lookup below.
        QUERYRESULT_Config result = (QUERYRESULT_Config) maptipConfig.getRef_Queryresult();
        // check type
        if (result != null) {
            // The warning is added only once per config. Later calls still reject a result that
            // is not displayable.
            if (!getDisplayType().isDisplayedFor(result)) {
                if (!maptipConfig.hasWarning(LOG_ERROR_CODE.INVALID_MAPTIP_RESULTS_CONFIG)) {
                    String msg = maptipConfig.toString() + " on the layer " + featureSource.getName();
                    maptipConfig.addWarning(getDisplayType().describeRestriction(result, msg), null, LOG_ERROR_CODE.INVALID_MAPTIP_RESULTS_CONFIG);
                }
                // Discarding the result here lets the fallback lookup below take over.
                result = null;
            }
        }
        // With no usable referenced result, a result suited to the maptip display is looked up on
        // the layer's query. If the layer has no query, result stays null and createResultFields
        // receives null.
        if (result == null && superQuery != null) {
            result = QueryResultLookup.findQueryResult(superQuery, getDisplayType());
        }

        // Result fields are built with DONT_USE as their field usage.
        queryResults = createResultFields(result, getLayerAlias(), featureSource, getDisplayType(), FieldUsage.DONT_USE);

        // Feature-based queries mark the data for spatial processing and add the between field
        // derived from the layer's query, which may be null here.
        if (userQuery.isFeatureBased()) {
            processing = M_Processing.SPATIAL;
            queryResults.addField(MBetweenField.fromQuery(superQuery));
        }
        else {
            processing = M_Processing.NONE;
        }

        DataColumn identity = featureSource.getPrimaryColumn();
        DataColumn shape = featureSource.getShapeField();
        // The primary column is added through getOrCreateColumn only when getColumn finds no
        // column of that name, so an existing definition is left as configured.
        if (queryResults.getColumn(identity.getName()) == null) {
            queryResults.getOrCreateColumn(identity.getName(), true);
        }
        // A feature layer without a shape field cannot serve maptips, so init fails with a logged
        // config error.
        if (shape == null) {
            throw ThrowableUtil.logError(Logs.CONFIG, "the Shape field on the layer '" + featureSource.getName() + "' must be visible to use the maptip functionality", null);
        }
        else if (queryResults.getColumn(shape.getName()) == null) {
            queryResults.getOrCreateColumn(shape.getName(), true);
        }
    }

    private void prepareQuery() {
        // Builds the query from the feature layer and the prepared result definition, so it must
        // run after prepareResults.
        query = buildQuery(getFeatureSource(), queryResults, 1);
    }

    private void prepareCondition() {
        // The filter for the spatial query result scope supplies the starting condition that
        // addCondition extends.
        condition = userQuery.getFilter(FilterScope.FILTERING_SPATIAL_QUERY_RESULT).getCondition();
    }

    private RESOURCE_BUNDLE getLayerAlias() {
        return layer.getLayeralias();
    }

    @Override
    public M_Processing getProcessing() {
        return processing;
    }

    public UserQueryLayer getUserQuery() {
        return userQuery;
    }

    public MapLayer<?> getFeatureSource() {
        return featureSource;
    }

    @Override
    public ResultDescription getQueryOptions() {
        return query;
    }

    public AbstractQueryResult getResults() {
        return queryResults;
    }

    @Override
    public Condition getCondition() {
        return condition;
    }

    /**
     * With condition A and term B, the result is AND(A, B); a further call with C gives AND(AND(A,
     * B), C). When no condition exists, term is taken as it is, even if null, and a null term on
     * an existing condition changes nothing.
     */
    public void addCondition(CompBase term) {
        if (this.condition == null) {
            this.condition = term;
        }
        else if (term != null) {
            BooleanExpression conditions = new BooleanExpression(BooleanConnective.AND, false);
            conditions.add(condition);
            conditions.add(term);
            this.condition = conditions;
        }
    }

    @Override
    public ServiceSource<?> getGeometryGroup() {
        // Looked up again from the service mapping on every call, including from toString.
        return MapServiceLookup.fromProjectConfig(featureConfig);
    }

    public MAPTIP_Config getMaptipConfig() {
        return maptipConfig;
    }

    public LAYER_Config getLayer() {
        return layer;
    }

    @Override
    public String toString() {
        // Reads featureSource and the service identifier, so it relies on init having completed.
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.append("targetDisplay", getDisplayType());
        builder.append("geometryOptions", getGeometryOptions());
        builder.append("featureLayer", featureSource.toString());
        builder.append("serviceId", getGeometryGroup().getIdentifier());
        if (maptipConfig != null) {
            builder.append("line point buffer", maptipConfig.getLine_Point_Buffer());
        }
        return builder.toString();
    }

    /**
     * The overrides below expose the same objects under the base class's names: the user query,
     * the result definition, the layer config and the feature layer.
     */
    @Override
    public UserQueryContainer findUserQuery() {
        return getUserQuery();
    }

    @Override
    public ParameterColumn getTarget() {
        return getResults();
    }

    @Override
    public ConfigParameter getParameter() {
        return getLayer();
    }

    @Override
    public ApplicationLayer getColumn2() {
        return getFeatureSource();
    }

}
