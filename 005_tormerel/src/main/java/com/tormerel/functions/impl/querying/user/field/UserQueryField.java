/*
 * Exposes one column of a UserLayer as a data field whose values are fetched by passing the
 * column, a query built from the limit, and the filter to the layer's own query method. The field
 * has no search config: it is never searchable and has no QName, so callers identify it some other
 * way. Case sensitivity and nullability are taken from the column.
 */
package com.tormerel.functions.impl.querying.user.field;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.DataSource;
import com.tormerel.core.data.QueryResult;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.data.field.SearchColumn;
import com.tormerel.functions.data.field.base.FunctionDataField;
import com.tormerel.functions.impl.FieldContext;
import com.tormerel.functions.impl.filter.FilterExpression;
import com.tormerel.functions.impl.querying.user.UserLayer;

import java.math.BigInteger;

import javax.xml.namespace.QName;

public class UserQueryField extends FunctionDataField implements SearchColumn {

	private final UserLayer userQuery;

	public UserQueryField(Column column, UserLayer userQuery) {
		// The FieldContext gets no search-field config, only the layer.
		super(column, new FieldContext(null, userQuery));
		this.userQuery = userQuery;
	}

	@Override
	public boolean isCaseSensitive() {
		// Any non-string type reports case sensitive. For strings the column decides, so an
		// integer column always yields true.
		return getGenericType() != EGenericType.STRING || getColumn().isCaseSensitive();
	}

	@Override
	public boolean isNullable() {
		return getColumn().isNullable();
	}

	@Override
	public QueryResult buildExpression(FilterExpression filter, BigInteger limit, boolean skipLimit,
			boolean needUniqueValues) {
		// needUniqueValues is not used here; the layer query receives only the column, the built
		// query and the filter.
		return userQuery.query(getColumn(), createQuery(limit, skipLimit), filter);
	}

	DataSource getLayer() {
		return userQuery.getDataSource();
	}

	@Override
	public boolean isSearchable() {
		return false;
	}

	@Override
	public QName getQName() {
		// This always throws, so anything that needs a name for this field must use another
		// identifier.
		throw UncheckedException.ni("no QName identifier defined here, maybe call getIdentifier() instead?");
	}
}
