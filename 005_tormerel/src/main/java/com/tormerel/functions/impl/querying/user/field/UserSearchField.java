/*
 * A search field defined by a SEARCHFIELD_Config and bound to the layer column named by the
 * config's selfield. PossibleValuesBuilder computes its possible values by calling back into
 * getValuesWithinLimit, getFilteredValues or getCachedValues. getCachedValues goes through the
 * SearchValueCache that each field instance creates in its constructor. The label, the synonym
 * groups, case sensitivity and searchability are all derived from the config.
 */
package com.tormerel.functions.impl.querying.user.field;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.project.SEARCHFIELD_Config;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.DataSource;
import com.tormerel.core.data.QueryResult;
import com.tormerel.core.data.query.QueryLimits;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.text.CaptionTextUtil;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.data.field.SearchColumn;
import com.tormerel.functions.data.field.base.FunctionDataField;
import com.tormerel.functions.impl.FieldContext;
import com.tormerel.functions.impl.filter.FilterExpression;
import com.tormerel.functions.impl.querying.user.UserLayer;
import com.tormerel.functions.impl.querying.user.UserLayerAware;
import com.tormerel.functions.impl.querying.user.field.values.PossibleValuesBuilder;
import com.tormerel.functions.impl.querying.user.field.values.SearchValueCache;
import com.tormerel.functions.impl.querying.user.field.values.SynonymGroups;
import com.tormerel.functions.impl.filtering.Filterable;
import com.tormerel.core.data.query.QueryBuilder;

import java.math.BigInteger;
import java.util.List;

import javax.xml.namespace.QName;

public class UserSearchField extends FunctionDataField implements SearchColumn, UserLayerAware, Filterable {

	private final SEARCHFIELD_Config config;
	private final UserLayer userQuery;
	private final SearchValueCache valueCache;

	public UserSearchField(SEARCHFIELD_Config searchField, UserLayer userQuery) {
		// The column is resolved before any instance field is set, so findColumn is static and
		// works only from the constructor arguments.
		super(findColumn(searchField, userQuery), new FieldContext(searchField, userQuery));
		config = searchField;
		this.userQuery = userQuery;
		// Each field instance has its own cache front-end, whose default filter is built from this
		// field.
		valueCache = new SearchValueCache(this);
	}

	private static Column findColumn(SEARCHFIELD_Config searchField, UserLayer userQuery) {
		return userQuery.getDataSource().getColumn(searchField.getSelfield());
	}

	@Override
	public String getLabel() {
		// The alias is used only when its caption is not void; otherwise the inherited label
		// applies.
		if (config != null && config.getSelfieldalias() != null) {
			String selfieldAlias = CaptionTextUtil.toCaption(config.getSelfieldalias());
			if (!Objects.isVoid(selfieldAlias)) {
				return selfieldAlias;
			}
		}
		return super.getLabel();
	}

	public List<List<String>> getSynonyms() {
		// The groups are rebuilt on every call, and building them can disable synonym references
		// or add a warning on the config.
		return new SynonymGroups(config).getSynonymGroups();
	}

	@Override
	public boolean isCaseSensitive() {
		// Only a string field whose config asks for case-insensitive search, on a case-insensitive
		// column, reports false. If any one of the three conditions fails, the field is treated as
		// case sensitive.
		return getGenericType() != EGenericType.STRING || !config.isSearch_Case_Insensitive()
				|| getColumn().isCaseSensitive();
	}

	@Override
	public boolean isNullable() {
		return getColumn().isNullable();
	}

	@Override
	public QueryResult buildExpression(FilterExpression filter, BigInteger limit, boolean skipLimit,
			boolean needUniqueValues) {
		// needUniqueValues is passed on as allowPartial, which the builder later passes back as
		// needUniqueValues.
		return new PossibleValuesBuilder().setSearchField(this).setFilter(filter).setLimit(limit)
				.setSkipLimit(skipLimit).setAllowPartial(needUniqueValues).build();

	}

	public QueryResult getValuesWithinLimit(FilterExpression filter, boolean needUniqueValues) {
		QueryResult values = getValues(filter);
		// The count check applies only when unique values are not required and the result is
		// non-empty. With a maximum of 100, a result of 150 values throws TOO_MANY_VALUES, while
		// 100 values pass.
		if (!values.isEmpty() && !needUniqueValues
				&& QueryLimits.getMaxValues() < values.size()) {
			throw new UncheckedException((values.size()) + " " + getColumn().getName() + " values found on "
					+ userQuery.toString() + (filter == null ? "" : (" having " + filter.toString())) + ". Limit: "
					+ QueryLimits.getMaxValues(), null, CLIENT_ERROR_CODE.TOO_MANY_VALUES, (values.size()),
					getLabel(), QueryLimits.getMaxValues());
		}
		return values;
	}

	public QueryResult getFilteredValues(FilterExpression filter, QueryBuilder queryBuilder) {
		// The layer query's output is wrapped together with this field and the filter into one
		// QueryResult.
		return QueryResult.of(this, userQuery.query(this, queryBuilder, filter), filter);
	}

	public QueryResult getCachedValues(FilterExpression filter, boolean needUniqueValues,
			QueryBuilder queryBuilder, ProgressLog progressLog) {
		return valueCache.retrieveValues(filter, needUniqueValues, queryBuilder, progressLog);
	}

	@Override
	public String getIdentifier() {
		// The identifier is the config's numeric search-field id rendered as a string.
		return String.valueOf(config.getId_Searchfield());
	}

	DataSource getLayer() {
		return userQuery.getDataSource();
	}

	public SEARCHFIELD_Config getConfig() {
		return config;
	}

	public boolean isSameConfig(SEARCHFIELD_Config config) {
		// This compares references, so an equal but distinct config object yields false.
		return config == this.config;
	}

	@Override
	public UserLayer getUserLayer() {
		return userQuery;
	}

	@Override
	public boolean isSearchable() {
		// Without a config the field is never searchable; fields marked external-call-only are not
		// searchable either.
		if (config == null) {
			return false;
		}
		return !config.isExternalcall_Only();
	}

	@Override
	public QName getQName() {
		throw UncheckedException.ni("no QName identifier defined here, maybe call getIdentifier() instead?");
	}
}
