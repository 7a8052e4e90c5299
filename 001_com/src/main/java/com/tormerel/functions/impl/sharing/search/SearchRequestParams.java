/*
 * Turns a search query into a ParameterList with three entries in a fixed order: the query, num
 * set to 20, and format set to json. A caller sets the query with withQuery and then calls
 * toParams; each call builds a new list.
 */
package com.tormerel.functions.impl.sharing.search;

import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.functions.impl.query.QueryParam2;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

class SearchRequestParams {
    private static final String FORMAT_JSON = "json";
    private static final String NUM_DEFAULT = "20";

    private String query;

    SearchRequestParams() {
    }

    /**
     * Returns this so calls can be chained into toParams.
     */
    SearchRequestParams withQuery(String query) {
        this.query = query;
        return this;
    }

    ParameterList toParams() {
        final ParameterList params = new ParameterList();
        addQuery(params);
        addNum(params);
        addFormat(params);
        return params;
    }

    private void addQuery(ParameterList params) {
        params.add(QueryParam2.QUERY, query);
    }

    private static void addNum(ParameterList params) {
        params.add(QueryParam2.NUM, NUM_DEFAULT);
    }

    private static void addFormat(ParameterList params) {
        params.add(QueryParam2.FORMAT, FORMAT_JSON);
    }

    @Override
    public String toString() {
        // Reflection output lists the query field, for logging.
        return ReflectionToStringBuilder.toString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }
}
