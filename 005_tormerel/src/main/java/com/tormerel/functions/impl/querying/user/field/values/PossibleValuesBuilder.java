/*
 * A fluent builder that collects a search field, a filter, a limit and two flags, then computes
 * the field's possible values in build. build opens a ProgressLog named after the field and
 * filter, and try-with-resources closes it. When a domain value resolver is not bound to
 * consistency, its full value list is tried first. After that, values come from the project cache
 * if the query config enables it, and otherwise from a direct filtered query. Some error codes are
 * logged and give null, some are rethrown, and all others are logged under
 * CAN_NOT_GET_POSSIBLE_VALUES and give null.
 */
package com.tormerel.functions.impl.querying.user.field.values;

import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.data.DomainValueResolver;
import com.tormerel.core.data.QueryResult;
import com.tormerel.core.data.query.QueryBuilder;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.impl.filter.FilterExpression;
import com.tormerel.functions.impl.querying.user.field.UserSearchField;

import java.math.BigInteger;

public class PossibleValuesBuilder {
	private UserSearchField searchField;
	private FilterExpression filter;
	private BigInteger limit;
	private boolean skipLimit;
	private boolean allowPartial;

	public PossibleValuesBuilder setSearchField(UserSearchField searchField) {
		this.searchField = searchField;
		return this;
	}

	public PossibleValuesBuilder setFilter(FilterExpression filter) {
		this.filter = filter;
		return this;
	}

	public PossibleValuesBuilder setLimit(BigInteger limit) {
		this.limit = limit;
		return this;
	}

	public PossibleValuesBuilder setSkipLimit(boolean skipLimit) {
		this.skipLimit = skipLimit;
		return this;
	}

	public PossibleValuesBuilder setAllowPartial(boolean allowPartial) {
		this.allowPartial = allowPartial;
		return this;
	}

	public QueryResult build() {
		// Without a search field the result is an empty QueryResult, not null.
		if (searchField == null) {
			return QueryResult.empty();
		}
		try (ProgressLog destination = new ProgressLog(
				"Getting the possible values of " + searchField.getName()
						+ ((filter == null || filter.isEmpty()) ? "" : (" where " + filter.toString())),
				Logs.CLIENT)) {
			return executeQuery(destination);
		}
	}

	private QueryResult executeQuery(ProgressLog destination) {
		try {
			DomainValueResolver valueResolver = searchField.getValueResolver();
			if (valueResolver != null) {

				// The full domain list is tried only when the resolver is not consistent and
				// either there is no filter or partial results are allowed.
				if (!valueResolver.isConsistent() && (filter == null || filter.isEmpty() || allowPartial)) {
					destination.log("Search the " + valueResolver.getType().toString()
							+ " values without checking consistency");

					// An empty domain list does not end the search; control falls through to
					// querying the features below.
					QueryResult values = searchField.getValuesWithinLimit(filter, allowPartial);
					if (!values.isEmpty()) {
						return values;
					}
				}

				if (destination.isEnabled()) {
					destination.log("Do not get all " + valueResolver.getType().toString()
							+ " values but only those which are used in the features (consistency)");
				}
			}

			QueryResult possibleValues;
			// The cache path receives the ProgressLog so it can report cache hits and stores.
			if (isCacheSearchEnabled(searchField)) {
				possibleValues = searchField.getCachedValues(filter, allowPartial,
						buildQuery(searchField, limit, skipLimit), destination);
			} else {
				possibleValues = searchField.getFilteredValues(filter, buildQuery(searchField, limit, skipLimit));
				if (destination.isEnabled()) {
					destination.log(String.format("Count of possible values: %dx.",
							possibleValues != null ? possibleValues.size() : 0));
				}
			}

			return possibleValues;
		} catch (UncheckedException e) {
			// These two codes are logged and turned into null, so callers of build must handle a
			// null result.
			if (e.isCode(CLIENT_ERROR_CODE.TOO_MANY_VALUES) || e.isCode(LOG_ERROR_CODE.LOOKUP_DATA)) {
				e.log();
				return null;
			}
			// These codes propagate unchanged, without being logged here.
			if (e.isCode(LOG_ERROR_CODE.REST_LAYER_DOES_NOT_SUPPORT_STATISTICS)
					|| e.isCode(CLIENT_ERROR_CODE.CAN_NOT_GET_POSSIBLE_VALUES)) {
				throw e;
			}
			// TOO_BIG_TABLE propagates only when partial results are allowed; otherwise it falls
			// to the generic log below and null is returned.
			if (allowPartial && e.isCode(CLIENT_ERROR_CODE.TOO_BIG_TABLE)) {
				throw e;
			}

			ThrowableUtil
					.create("Failed to get the possible values of the search field " + this.toString(), e,
							CLIENT_ERROR_CODE.CAN_NOT_GET_POSSIBLE_VALUES, searchField.getLabel())
					.log();

			return null;
		}
	}

	private static boolean isCacheSearchEnabled(UserSearchField field) {
		return getQueryConfig(field) != null && getQueryConfig(field).isCache_Search_Values();
	}

	private static QUERY_Config getQueryConfig(UserSearchField field) {
		// The field's config must be non-null; the query config is looked up as its ancestor.
		return field.getConfig().getAncestor(QUERY_Config.class);
	}

	private static QueryBuilder buildQuery(UserSearchField field, BigInteger limit, boolean skipLimit) {
		return field.createQuery(limit, skipLimit);
	}
}
