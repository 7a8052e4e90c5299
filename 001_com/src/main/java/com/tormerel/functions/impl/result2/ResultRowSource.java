/*
 * Row iterator over a result set model's rows; it reports the model itself as the table it reads
 * from.
 */
package com.tormerel.functions.impl.result2;

import com.tormerel.core.data.DataSet;
import com.tormerel.core.data.cursor.AbstractRowIterator;

public class ResultRowSource extends AbstractRowIterator<ResultRow> {
	private final ResultSetModel resultSet;

	public ResultRowSource(ResultSetModel resultSet) {
		// The model's row list is only filled by its constructor, which throws before rows exist
		// if no columns resolve. A model that reaches this point therefore always has a list.
		super(resultSet.getRows());

		this.resultSet = resultSet;
	}

	@Override
	public DataSet getTable() {
		return resultSet;
	}
}
