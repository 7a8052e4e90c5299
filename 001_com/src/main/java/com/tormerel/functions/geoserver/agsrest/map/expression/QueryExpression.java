/*
 * Holds a layer's fixed definition expression and an optional user query, and produces the
 * effective filter text through ExpressionBuilder for the FeatureTextProvider contract. It also
 * tracks which expression was last applied. setDirty stores the current description, isDirty
 * compares the current description with that stored one, and reload clears the stored value so the
 * next isDirty reports true. The description is rebuilt on every call, so changing the query
 * through setQuery takes effect right away.
 */
package com.tormerel.functions.geoserver.agsrest.map.expression;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.data.query.sql.SqlDialect;
import com.tormerel.core.util.Copyable;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.FeatureTextProvider;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.functions.region.PolygonFeature;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.log4j.Logger;

public class QueryExpression implements FeatureTextProvider {
    private UserQueryLayer query;
    private String definition;
    private String appliedExpression;

    /**
     * Copies field references: the copy and the source share the same UserQueryLayer, and the
     * query is read through getQuery.
     */
    protected QueryExpression(QueryExpression source) {
        query = source.getQuery();
        definition = source.definition;
        appliedExpression = source.appliedExpression;
    }

    /**
     * Definitions that Objects.isVoid treats as void are stored as null, so ExpressionBuilder
     * treats them as absent and does not wrap them in "( ) AND (…)".
     */
    public QueryExpression(String definition) {
        this.query = null;
        if (!Objects.isVoid(definition)) {
            this.definition = definition;
        } else {
            this.definition = null;
        }
        this.appliedExpression = null;
    }

    public QueryExpression copy() {
        return new QueryExpression(this);
    }

    public void setQuery(UserQueryLayer query) {
        this.query = query;
    }

    public UserQueryLayer getQuery() {
        return query;
    }

    @Override
    public String getDescription() {
        // Uses neither a filter nor a dialect, so the condition is rendered in the query layer's
        // own SQL syntax.
        return new ExpressionBuilder().withQuery(query).withBaseExpression(definition).build();
    }

    @Override
    public String buildQueryLabel(SqlDialect dialect) {
        // Same as getDescription, except the condition is rendered in the given dialect.
        return new ExpressionBuilder().withQuery(query).withBaseExpression(definition).withDialect(dialect).build();
    }

    @Override
    public String buildLabel(PolygonFeature filter) {
        // Same as getDescription, but the query's filter is narrowed by the given polygon feature.
        return new ExpressionBuilder().withQuery(query).withBaseExpression(definition).withFilter(filter).build();
    }

    @Override
    public void reload() {
        appliedExpression = null;
    }

    @Override
    public boolean isDirty() {
        // getDescription never returns null, since build falls back to "". So equals cannot fail
        // here, and after reload the comparison with null always yields dirty.
        return !getDescription().equals(appliedExpression);
    }

    @Override
    public void setDirty(boolean dirty) {
        // remember the expression that is currently applied
        appliedExpression = getDescription();
        // Checking the level first avoids building the log message when debug output is off.
        if (getLogger().isDebugEnabled()) {
            if (!Objects.isVoid(appliedExpression) && !Objects.isVoid(query)) {
                getLogger().debug(query.getIdentifier() + ": " + appliedExpression);
            }
        }
    }

    private static Logger getLogger() {
        return Logs.GEOSERVER;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.append("getExpression()", getDescription());
        return builder.build();
    }

    /**
     * Returns the same result as copy.
     */
    public Copyable duplicate() {
        return copy();
    }

}
