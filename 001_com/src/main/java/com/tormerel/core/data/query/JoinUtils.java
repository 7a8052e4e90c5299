/*
 * Sets the match columns on a JDBC Joinable from DataColumn names, in the order given, before data
 * sets are joined. An SQLException from the row set becomes an UncheckedException with the default
 * client code.
 */
package com.tormerel.core.data.query;

import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;

import java.sql.SQLException;

import javax.sql.rowset.Joinable;

public class JoinUtils {

	private JoinUtils() {
	}

	static void setMatchColumns(final Joinable joinable, final DataColumn... columns) {
		try {
			final String[] columnNames = new String[columns.length];
			for (int i = 0; i < columns.length; i++) {
				columnNames[i] = columns[i].getName();
			}

			joinable.setMatchColumn(columnNames);
		} catch (final SQLException e) {
			throw new UncheckedException("Failed to set the matching column before joining the data sets", e, CLIENT_ERROR_CODE.DEFAULT);
		}
	}

}
