/*
 * A UserQueryField that never runs a query: buildExpression returns an empty result whatever the
 * filter or limits are, and isNoValues reports true so callers can tell that the field has no
 * values.
 */
package com.tormerel.functions.impl.querying.user.field;

import com.tormerel.core.data.Column;
import com.tormerel.core.data.QueryResult;
import com.tormerel.functions.impl.filter.FilterExpression;
import com.tormerel.functions.impl.querying.user.UserLayer;

import java.math.BigInteger;

public class EmptyUserQueryField extends UserQueryField {

	public EmptyUserQueryField(Column column, UserLayer userQuery) {
		super(column, userQuery);
	}

	@Override
	public QueryResult buildExpression(FilterExpression filter, BigInteger limit, boolean skipLimit,
			boolean needUniqueValues) {
		return QueryResult.empty();
	}

	@Override
	public boolean isNoValues() {
		return true;
	}

}
