/*
 * Builds a SQL-style filter string by joining an optional fixed base expression with the condition
 * taken from a user query, which can be narrowed by a polygon feature and rendered in a chosen SQL
 * dialect. The fluent with-methods collect the inputs, and build combines them. If building the
 * condition fails, the error is logged and an empty string comes back, so the expression is
 * dropped instead of being thrown to the caller.
 */
package com.tormerel.functions.geoserver.agsrest.map.expression;

import com.tormerel.core.data.query.sql.SqlDialect;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.functions.region.PolygonFeature;

class ExpressionBuilder {

    /**
     * Each input is optional: null for the base, query or filter means that part is absent, and a
     * null dialect means the layer's own SQL syntax is used.
     */
    private String baseExpression;
    private UserQueryLayer query;
    private PolygonFeature filter;
    private SqlDialect dialect;

    ExpressionBuilder withBaseExpression(String baseExpression) {
        this.baseExpression = baseExpression;
        return this;
    }

    ExpressionBuilder withQuery(UserQueryLayer query) {
        this.query = query;
        return this;
    }

    ExpressionBuilder withFilter(PolygonFeature featureFilter) {
        this.filter = featureFilter;
        return this;
    }

    ExpressionBuilder withDialect(SqlDialect dialect) {
        this.dialect = dialect;
        return this;
    }

    /**
     * The result has four cases. With both parts, base "A=1" and condition "B=2" give "(A=1) AND
     * (B=2)". With only one part, that part is returned. With neither, the result is "". So the
     * result is never null.
     */
    String build() {
        try {
            String expression = buildExpression();
            if (baseExpression != null && expression != null) {
                return combine(baseExpression, expression);
            } else if (baseExpression != null) {
                return baseExpression;
            } else if (expression == null) {
                return "";
            } else {
                return expression;
            }
        } catch (UncheckedException e) {
            ThrowableUtil.logError(Logs.GEOSERVER, "FAILED :: when building the expression: " + e.toString() + " The expression will not be applied (used)!", e);
            return "";
        }
    }

    /**
     * Each side is wrapped in parentheses so that OR operators inside either side cannot bind
     * across the AND.
     */
    private static String combine(String baseExpression, String restExpression) {
        return new StringBuilder("(")
                .append(baseExpression)
                .append(") AND (")
                .append(restExpression)
                .append(")")
                .toString();
    }

    /**
     * Returns null when there is no query or when the query's filter is empty, and build reads
     * null as no condition.
     */
    protected String buildExpression() {
        if (query == null) return null;
        // The filter may still be null if withFilter was never called, and it is passed to
        // emptyFilter as it is.
        Filter2 filterData = query.emptyFilter(filter);
        if (filterData.isEmpty()) return null;
        // An explicitly supplied dialect takes priority over the SQL syntax of the query's feature
        // layer.
        if (dialect != null) {
            return filterData.getCondition().toString(dialect);
        } else {
            return filterData.getCondition().toString(query.getFeatureLayer().getSqlSyntax());
        }
    }

}
