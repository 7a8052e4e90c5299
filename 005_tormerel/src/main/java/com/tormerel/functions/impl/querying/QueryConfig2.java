package com.tormerel.functions.impl.querying;

import com.tormerel.functions.impl.QueryKind;
import com.tormerel.functions.impl.results.ResultType;

/**
 *
 * configuration interface for queries
 * in a project
 *
 */
public interface QueryConfig2 {

    /**
     * @return false by default
     */
    default boolean isSelectAll() {
        // Implementations override these defaults only where they differ. Each default is a
        // constant value.
        return false;
    }

    /**
     * @return false if this result sets should be displayed as flagged results entries
     */
    default boolean isProjected() {
        return true;
    }

    /**
     * to differentiate a real one-to-one-match
     * from other queries
     *
     * @return false
     */
    default boolean isExactMatch() {
        return false;
    }

    /** the suppression-state, default false */
    default boolean isSuppressed() {
        return false;
    }

    /**
     * The result type defaults to a filtering attributive query result.
     */
    default ResultType getResultType() {
        return ResultType.FILTERING_ATTRIBUTIVE_QUERY_RESULT;
    }

    /**
     * specifies how many rows will be shown
     */
    long getMaxRows();

    /**
     * tells if the given query is directed
     * towards one of the application's displays
     * or if the result is used internally only
     *
     * @return a {@link QueryKind}
     */
    QueryKind getTargetDisplay();

    /**
     * @return the deferred queryable state
     *
     */
    default boolean isDeferred() {
        return false;
    }
}
