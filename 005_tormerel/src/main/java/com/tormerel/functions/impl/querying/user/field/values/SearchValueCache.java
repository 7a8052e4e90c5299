/*
 * Serves the possible values of one search field from a project cache keyed by filter condition.
 * Which cache is used depends on needUniqueValues. retrieveValues resolves the requested filter
 * through the layer and replaces an empty or negated filter with the field's default condition. A
 * hit is returned without locking. On a miss, the cache is locked while the result is either
 * derived in memory from the cached entry for the default condition or queried from the layer, and
 * the result is stored under the condition.
 */
package com.tormerel.functions.impl.querying.user.field.values;

import com.tormerel.core.config.project.SEARCHFIELD_Config;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.QueryResult;
import com.tormerel.core.data.Row;
import com.tormerel.core.data.query.QueryBuilder;
import com.tormerel.core.data.query.condition.CompConstant;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.project.instance.ProjectResolver;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.Cache;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.data.UniqueQueryResult;
import com.tormerel.functions.impl.filter.ConditionFilter;
import com.tormerel.functions.impl.filter.FilterExpression;
import com.tormerel.functions.impl.filter.QueryFilterType;
import com.tormerel.functions.impl.querying.user.field.UserSearchField;

public class SearchValueCache {
	/**
	 * A condition built from the field alone; its cache entry holds every value of the field and
	 * serves as the source for in-memory filtering.
	 */
	private final FilterExpression defaultFilter;

	private final UserSearchField field;

	public SearchValueCache(UserSearchField field) {
		this.field = field;
		defaultFilter = new ConditionFilter(CompConstant.of(field));
	}

	public QueryResult retrieveValues(FilterExpression requestedFilter, boolean needUniqueValues,
			QueryBuilder queryBuilder, ProgressLog destination) {

		FilterExpression filter = resolveFilter(requestedFilter);
		// Empty and negated resolved filters are both keyed under the default condition.
		if (filter.isEmpty() || Boolean.TRUE.equals(filter.getCondition().isNegated())) {
			filter = defaultFilter;
		}

		Cache<Condition, QueryResult> cache = getProjectCache(needUniqueValues, field.getConfig());
		if (cache == null) {
			// If the project cache cannot be obtained, an empty result for the field is returned
			// and no query runs.
			return QueryResult.empty(field);
		}
		QueryResult values = lookupCached(filter, cache);
		if (values != null) {
			destination.log(
					"values retrieved from the project cache" + ((values.isPartial()) ? " (partial)" : ""));
			return values;
		}

		// Locking the cache object serializes loads that share this cache; the lookup above
		// happens outside the lock.
		synchronized (cache) {
			return loadValues(requestedFilter, needUniqueValues, queryBuilder, destination, filter,
					cache);
		}
	}

	private QueryResult loadValues(FilterExpression requestedFilter, boolean needUniqueValues,
			QueryBuilder queryBuilder, ProgressLog destination, FilterExpression filter,
			Cache<Condition, QueryResult> cache) {
		// The in-memory result is wrapped and stored just like a queried one.
		QueryResult values = applyCachedFilter(cache, filter, destination);
		if (values != null) {
			logCacheStore(values, destination);
			// The unique wrapper is applied before storing, so the cache holds the wrapped result.
			if (needUniqueValues) {
				values = new UniqueQueryResult(values);
			}
			cache.put(filter.getCondition(), values);
			return values;
		}
		return queryAndCache(requestedFilter, needUniqueValues, queryBuilder, destination, filter,
				cache);
	}

	private QueryResult queryAndCache(FilterExpression requestedFilter, boolean needUniqueValues,
			QueryBuilder queryBuilder, ProgressLog destination, FilterExpression filter,
			Cache<Condition, QueryResult> cache) {
		QueryResult values = null;
		QueryResult emptyResult = null;
		try {
			// The layer is queried with the caller's unresolved filter, while the entry is keyed
			// by the resolved condition.
			values = field.getFilteredValues(requestedFilter, queryBuilder);
			if (values.isEmpty()) {
				emptyResult = QueryResult.empty(field);
			}
		} catch (UncheckedException e) {
			destination.log("query failed " + e.getCode());
			values = QueryResult.error(field, e);
			// Only TOO_MANY_FEATURES_FOUND is absorbed, and its error result is returned. For any
			// other code, the finally block still stores the error result before the exception
			// propagates.
			if (!CLIENT_ERROR_CODE.TOO_MANY_FEATURES_FOUND.equals(e.getCode())) {
				throw e;
			}
		} finally {
			logCacheStore(values, destination);
			if (needUniqueValues) {
				values = new UniqueQueryResult(values);
			}
			cache.put(filter.getCondition(), values);
		}
		// the stored (possibly wrapped) result is returned unless the query found nothing
		return emptyResult != null ? emptyResult : values;
	}

	private static Cache<Condition, QueryResult> getProjectCache(boolean needUniqueValues,
			SEARCHFIELD_Config searchField) {
		try {
			// needUniqueValues chooses between the project's search cache and its discrete search
			// cache.
			Project project = ProjectResolver.resolve(searchField);
			if (needUniqueValues) {
				return project.getSearchCache(searchField);
			} else {
				return project.getDiscreteSearchCache(searchField);
			}
		} catch (UncheckedException e) {
			// A failure to obtain the cache is logged as FAILOVER and treated as having no cache.
			ThrowableUtil.create("Could not retrieve Cache! Reason: " + e.getMessage(), e, LOG_ERROR_CODE.FAILOVER)
					.log();
			return null;
		}
	}

	public static QueryResult lookupCached(FilterExpression filter, Cache<Condition, QueryResult> cache) {
		try {
			return cache.get(filter.getCondition());
		} catch (UncheckedException e) {
			// Only an evicted object is logged; every UncheckedException is treated as a cache
			// miss.
			if (e.isCode(CLIENT_ERROR_CODE.OBJECT_NO_MORE_IN_CACHE)) {
				ThrowableUtil.create("Value list is to be refreshed", e, LOG_ERROR_CODE.FAILOVER).log();
			}
			return null;
		}
	}

	private FilterExpression resolveFilter(FilterExpression requestedFilter) {
		// Without a field or layer, the filter becomes ConditionFilter.NONE instead of a resolved
		// filter.
		return field != null && field.getUserLayer() != null ? field.getUserLayer()
				.resolveFilter(requestedFilter, QueryFilterType.FILTERING_ATTRIBUTIVE_QUERY_RESULT)
				: ConditionFilter.NONE;
	}

	private QueryResult applyCachedFilter(Cache<Condition, QueryResult> cache, FilterExpression requestedFilter,
			ProgressLog destination) {
		// The default filter is compared by reference, and only filters that read this field's own
		// column are eligible.
		if (requestedFilter != defaultFilter && requestedFilter.getCondition().references(
				((CompConstant) defaultFilter.getCondition()).getColumn())) {
			try {
				QueryResult allCachedValues = cache.get(defaultFilter.getCondition());
				// The default entry must exist, be non-empty and contain every column the filter
				// reads, or a real query is needed.
				if (allCachedValues == null || allCachedValues.isEmpty()
						|| !containsAllColumns(allCachedValues, requestedFilter)) {
					// Project Cache is unusable
					return null;
				} else {
					destination.log("All values are already cached in the project. Apply the filter to each value");
					return filterCachedValues(allCachedValues, requestedFilter);
				}
			} catch (Exception e) {
				String msg = "Can not apply the filter to the cached data: " + requestedFilter.toString();
				destination.log(msg);
				ThrowableUtil.create(msg, e, LOG_ERROR_CODE.FAILOVER);
			}
		}
		return null;
	}

	private static QueryResult filterCachedValues(QueryResult allCachedValues, FilterExpression requestedFilter) {
		// The filter works on a copy, so the cached full list keeps all its rows.
		QueryResult filteredResult = allCachedValues.copy();
		filteredResult.rewind();
		// The do-while reads a current row before advancing; the caller only passes a non-empty
		// list.
		do {
			Row row = filteredResult.current();
			if (!requestedFilter.getCondition().matches(row)) {
				filteredResult.remove();
			}
		} while (filteredResult.advance());
		return filteredResult;
	}

	private static boolean containsAllColumns(QueryResult allCachedValues, FilterExpression requestedFilter) {
		for (Column c : requestedFilter.getCondition().getColumns()) {
			// Columns are matched by name against the cached result's data source.
			if (allCachedValues.getDataSource().getColumn(c.getName()) == null) {
				return false;
			}
		}
		return true;
	}

	private static void logCacheStore(QueryResult queryResult, ProgressLog destination) {
		if (queryResult == null || queryResult.isEmpty()) {
			destination.log("Store the empty result in the project cache");
		} else {
			destination.log("Store the " + queryResult.size() + " values in the project cache");
		}
	}
}
