/*
 * Static wrappers that each construct one filter type from the given arguments and return it. Note
 * that createConditionFilter builds a ParameterizedFilter and createParameterFilter builds a
 * ConditionFilter; callers get exactly the type each signature declares.
 */
package com.tormerel.functions.impl.filter2;

import com.tormerel.core.config.project.EXT_FILTER_Config;
import com.tormerel.core.config.project.FILTER_Config;
import com.tormerel.core.data.CodedValueDomain;
import com.tormerel.core.data.DataColumn;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.util.StringUtil;

public final class FilterFactory {
    private FilterFactory() {}

    public static StoredQueryFilter createUidFilter(UserQueryLayer queryLayer) {
        // A fresh UID is generated on every call, so two filters created for the same layer have
        // different identifiers.
        return new StoredQueryFilter(StringUtil.createUID(), queryLayer);
    }

    public static QueryFilter createExtFilter(EXT_FILTER_Config config, UserQueryLayer queryLayer) {
        return new QueryFilter(config, queryLayer);
    }

    public static ParameterizedFilter createConditionFilter(FILTER_Config filterConfig) {
        return new ParameterizedFilter(filterConfig);
    }

    public static ValueListFilter createDomainFilter(FILTER_Config filterConfig, CodedValueDomain codedValueDomain) {
        return new ValueListFilter(filterConfig, codedValueDomain);
    }

    public static ConditionFilter createParameterFilter(FILTER_Config filterConfig) {
        return new ConditionFilter(filterConfig);
    }

    public static AttributeFilter createFieldFilter(String codedValue, DataColumn pkColumn,
            UserQueryLayer queryLayer, DataColumn codedValueColumn, String displayName) {
        // The arguments are passed through in the same order they are received.
        return new AttributeFilter(codedValue, pkColumn, queryLayer, codedValueColumn, displayName);
    }
}
