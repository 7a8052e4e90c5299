/*
 * Wraps a query result configuration as an authorization context, so that the current user's
 * allowed-list lookups can return it, and identifies it by the string form of its query result id.
 * Two containers are equal when both configurations are null or carry equal ids, and equals
 * together with hashCode decide which candidates the ordered set in QueryResultLookup treats as
 * repeats. The nested QueryResultKey pairs a query configuration with a display target; its
 * constructor is package-private, so code outside the package builds keys through keyOf.
 */
package com.tormerel.functions.impl.userqueries;

import com.tormerel.core.authorization.AuthorizationContext;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.functions.impl.DisplayTarget;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * wraps a QUERYRESULT_Config so that its use can be authorized
 */
public class QueryResultContainer implements AuthorizationContext {

    private final QUERYRESULT_Config queryResult;

    public static QueryResultKey keyOf(QUERY_Config queryConfig, DisplayTarget target) {
        return new QueryResultKey(queryConfig, target);
    }

    public QueryResultContainer(QUERYRESULT_Config queryResult) {
        this.queryResult = queryResult;
    }

    @Override
    public String getIdentifier() {
        // String.valueOf gives the text form of the id, or "null" when the id is null; equals and
        // isSameAs compare the same id.
        return String.valueOf(this.queryResult.getId_Queryresult());
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Starts from 1 and adds the configuration's own hash to 31 times that; a null
        // configuration contributes 0, so the result is then 31.
        result = prime * result + ((this.queryResult == null) ? 0 : this.queryResult.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (this.getClass() != obj.getClass())
            return false;
        QueryResultContainer other = (QueryResultContainer) obj;
        // Two containers holding null configurations are equal; otherwise equality is decided by
        // the configuration id, not by object identity.
        if (this.queryResult == null) {
            if (other.queryResult != null)
                return false;
        } else if (!this.queryResult.getId_Queryresult().equals(other.queryResult.getId_Queryresult()))
            return false;
        return true;
    }

    public boolean isSameAs(QUERYRESULT_Config other) {
        if (other == null) {
            return false;
        }
        // Matches by id, so a different configuration object with the same id counts as the same;
        // getNamedQueryResults uses this to leave out the result it was given.
        return this.queryResult.getId_Queryresult().equals(other.getId_Queryresult());
    }

    public final QUERYRESULT_Config getQueryResult() {
        return this.queryResult;
    }

    /**
     * @return true if the configured queryresult has a queryresult_name
     */
    public boolean hasName() {
        // Only a null name counts as missing, so an empty name still passes; getNamedQueryResults
        // lists only containers for which this is true.
        return this.queryResult.getQueryresult_Name() != null;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.append("identifier", queryResult.getId_Queryresult());
        builder.append("displayName", queryResult.getDisplayName());
        return builder.build();
    }

    /**
     * Holds a query configuration and a display target in final fields; hashCode mixes both as 31
     * * (31 * 1 + hash(query)) + hash(target), with 0 for a null part.
     */
    public static class QueryResultKey {
        private final QUERY_Config queryConfig;
        private final DisplayTarget target;

        QueryResultKey(QUERY_Config queryConfig, DisplayTarget target) {
            super();
            this.queryConfig = queryConfig;
            this.target = target;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((this.queryConfig == null) ? 0 : this.queryConfig.hashCode());
            result = prime * result + ((this.target == null) ? 0 : this.target.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (this.getClass() != obj.getClass())
                return false;
            QueryResultKey other = (QueryResultKey) obj;
            if (this.queryConfig == null) {
                if (other.queryConfig != null)
                    return false;
            } else {
                // Queries match when their getId_Query values are equal, even if they are
                // different objects.
                if (!this.queryConfig.getId_Query().equals(other.queryConfig.getId_Query())) {
                    return false;
                }
            }
            // The target must be the very same instance; two null targets also match.
            return this.target == other.target;
        }

        @Override
        public String toString() {
            ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
            // Shows only the query id and the target's name rather than the whole objects.
            builder.append("queryConfig", this.queryConfig.getId_Query());
            builder.append("targetDisplay", this.target.name());
            return builder.build();
            }

    }

}
