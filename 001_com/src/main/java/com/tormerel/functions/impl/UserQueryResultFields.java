/*
 * Result-field query for the features of a user query layer that builds its fields as full-text
 * search results and can narrow its condition to a list of suggestion values. The configuration,
 * geometry group and parameter are all read from the layer's config.
 */
package com.tormerel.functions.impl;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.Queryresult_Name_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.functions.geoserver.MapServiceLookup;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.fts.FtsResultFieldsQuery;
import com.tormerel.functions.impl.fts.FtsResultsQuery;
import com.tormerel.functions.impl.maptipbase.FieldUsage;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.functions.layermapping.LayerMapping;
import com.tormerel.functions.layermapping.LayerMappingFactory;

import java.util.ArrayList;
import java.util.List;

public class UserQueryResultFields extends ResultFieldsQueryConfig {

    /**
     * Assigned only after the superclass constructor, so code that runs from that constructor,
     * such as createResultFields, sees it as null.
     */
    private final UserQueryLayer userQuery;
    private List<String> suggestionValues;

    public UserQueryResultFields(UserQueryLayer userQuery, QUERYRESULT_Config selectedQueryResult, List<String> featureId) {
        super(userQuery.getFeatureLayer(), userQuery.getLayerConfig(), selectedQueryResult, featureId, userQuery.getLayerConfig().getQUERY());
        this.userQuery = userQuery;
    }

    @Override
    public ServiceSource<?> getGeometryGroup() {
        // A null layer mapping gives no service source.
        LayerMapping mapping = LayerMappingFactory.createMapping(userQuery.getLayerConfig());
        if (mapping != null) {
            return MapServiceLookup.fromProjectConfig(mapping);
        }
        return null;
    }

    @Override
    public ConfigParameter getParameter() {
        return userQuery.getLayerConfig();
    }

    @Override
    protected AbstractQueryResult createResultFields(QUERYRESULT_Config selectedQueryResult, RESOURCE_BUNDLE bundle, FieldUsage fieldUsage) {
        // Runs from the superclass constructor and uses only getColumn2, not userQuery. Without a
        // selected result, the generic FTS field list is built.
        if (selectedQueryResult == null) {
            return new FtsResultFieldsQuery(getColumn2(), bundle, fieldUsage);
        }
        Queryresult_Name_Config queryResultName = selectedQueryResult.getQueryresult_Name();
        if (queryResultName != null) {
            // When present, the query result's own name config replaces the given bundle.
            bundle = queryResultName;
        }
        return new FtsResultsQuery(getColumn2(), selectedQueryResult, bundle, true, fieldUsage);
    }

    @Override
    public Condition getCondition() {
        // Non-void suggestion values replace the inherited condition rather than being combined
        // with it, filtering the primary column by those values.
        if (!Objects.isVoid(suggestionValues)) {
            return buildFilter(primaryColumn(), suggestionValues);
        }
        return super.getCondition();
    }

    public void setSuggestionValues(List<String> suggestionValues) {
        // The list is copied, so later changes to the caller's list do not affect it; null or void
        // input stores an empty list.
        if (!Objects.isVoid(suggestionValues)) {
            this.suggestionValues = new ArrayList(suggestionValues);
        } else {
            this.suggestionValues = new ArrayList<String>();
        }
    }

}
