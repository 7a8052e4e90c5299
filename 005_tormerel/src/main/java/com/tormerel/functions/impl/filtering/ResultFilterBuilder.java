/*
 * Builds a filtered QueryResult from a source that must be both a UserLayerHolder and a Column,
 * and returns an empty result otherwise. The user layer supplies a base filter, chosen by the
 * editing flag. The caller's filter is added to it. Both are cut down to the columns of the
 * source's DomainValueResolver, combined with AND, and run as a query through that resolver. Set
 * the source and filter with the with-methods before calling build.
 */
package com.tormerel.functions.impl.filtering;

import com.tormerel.core.data.Column;
import com.tormerel.core.data.DomainValueResolver;
import com.tormerel.core.data.QueryResult;
import com.tormerel.core.data.query.condition.BooleanExpression;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.condition.operator.LogicalOperator;
import com.tormerel.functions.impl.filters.ConditionFilter;
import com.tormerel.functions.impl.filters.FilterExpression;
import com.tormerel.functions.impl.filters.QueryFilterType;
import com.tormerel.functions.impl.querying.user.UserLayer;
import com.tormerel.functions.impl.querying.user.UserLayerHolder;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Builder that can combine a user query, filter expression, source and other result state information into a {@link QueryResult}.<br>
 * The builder will make sure that the returned value is never null.
 */
public class ResultFilterBuilder {

	private Filterable source;
	private FilterExpression filter;
	
	/**
	 * Picks the user-layer filter that build starts from: the editing filter when true, and the
	 * attributive query-result filter when false, which is the default.
	 */
	private boolean whenEditing;
	
	public ResultFilterBuilder withSource(Filterable source) {
		this.source = source;
		return this;
	}
	
	public ResultFilterBuilder withFilter(FilterExpression filter) {
		this.filter = filter;
		return this;
	}
	
	public ResultFilterBuilder withWhenEditing(boolean selectable) {
		this.whenEditing = selectable;
		return this;
	}
	
	public QueryResult build() {
		if (this.source == null) {
			return QueryResult.empty();
		} else {
			UserLayer userQuery = userQueryOf(this.source);
			
			if (userQuery == null) {
				return QueryResult.empty();
			}
			
			FilterExpression fe = filterFor(userQuery, this.whenEditing);
			fe = restrictToFields(this.source, fe);
			
			// Only a non-empty caller filter changes fe. If the user-layer filter is null or
			// empty, the restricted caller filter replaces it. Otherwise both conditions are
			// joined under a non-negated AND.
			if (!this.filter.isEmpty()) {
				FilterExpression fe2 = restrictToFields(this.source, this.filter);
				
				if (fe == null || fe.isEmpty()) {
					fe = fe2;
				} else if (fe2 != null) {
					BooleanExpression be = new BooleanExpression(LogicalOperator.AND, false);
					be.add(fe.getCondition());
					be.add(fe2.getCondition());
					
					fe = new ConditionFilter(be.toCondition());
				}
			}
			
			DomainValueResolver dvr = tableOf(this.source);
			if (dvr == null) {
				return QueryResult.empty();
			} else {
				// fe can still be null here when the user layer has no filter and the caller
				// filter is empty.
				QueryResult qr = dvr.query(fe, true);
				if (qr == null) {
					qr = QueryResult.empty();
				}
				
				return qr;
			}
		}
	}
	
	private static FilterExpression filterFor(UserLayer userQuery, boolean selectable) {
		if (Boolean.TRUE.equals(selectable)) {
			return userQuery.getFilter(QueryFilterType.FILTERING_WHEN_EDITING);
		} else {
			return userQuery.getFilter(QueryFilterType.FILTERING_ATTRIBUTIVE_QUERY_RESULT);
		}
	}
	
	private static UserLayer userQueryOf(Filterable filterable) {
		if (filterable instanceof UserLayerHolder) {
			return ((UserLayerHolder)filterable).getUserLayer();
		} else {
			return null;
		}
	}
	
	private static DomainValueResolver tableOf(Filterable filterable) {
		if (filterable instanceof Column) {
			return DomainValueResolver.of((Column)filterable);
		} else {
			return null;
		}
	}
	
	private static FilterExpression restrictToFields(Filterable filterable, FilterExpression filter) {
		if (filter == null || filter.isEmpty()) {
			return filter;
		} else {
			// When the condition is a BooleanExpression, its operator and negation are copied into
			// a new, empty group that collects the restriction for each column. Any other
			// condition returns on the first column that yields a restriction.
			BooleanExpression be = null;
			if (filter.getCondition() instanceof BooleanExpression)
				be = new BooleanExpression(((BooleanExpression)filter.getCondition()).getOperator(), filter.getCondition().isNegated());
			
			DomainValueResolver tableConfig = tableOf(filterable);
			if (tableConfig != null) {
				Column[] fcs = tableConfig.getColumns();
				if (ArrayUtils.isNotEmpty(fcs)) {
					for (Column fc : fcs) {
						Condition cond = filter.getCondition().restrictTo(fc);
						if (cond != null) {
							if (be != null) {
								be.add(cond);
							} else {
								return new ConditionFilter(cond);
							}
						}
					}					
				}							
			}

			// Reached when no column produced a restriction or the source is not a Column. An
			// empty filter is returned here, not the unrestricted one.
			if (be == null || be.getConditions().isEmpty()) {
				return ConditionFilter.EMPTY;
			}
			
			return new ConditionFilter(be);
		}
	}

}
