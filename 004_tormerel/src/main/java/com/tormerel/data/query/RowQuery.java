/*
 * Runs one search on a table for rows matching an optional where clause, in an optional ORDER BY
 * order, and collects every returned row into a list. query must run before getRows, which returns
 * null until then. Each call to query replaces the earlier result.
 */
package com.tormerel.data.query;

import com.esri.arcgis.geodatabase.ICursor;
import com.esri.arcgis.geodatabase.IQueryFilter;
import com.esri.arcgis.geodatabase.IQueryFilterDefinition;
import com.esri.arcgis.geodatabase.IRow;
import com.esri.arcgis.geodatabase.QueryFilter;
import com.tormerel.e.table.TableClassSync;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

public final class RowQuery {
	private final TableClassSync table;
	private final String whereClause;
	private final String orderByClause;
	private Collection rows;

	public RowQuery(final TableClassSync table, final String whereClause,
			final String orderByClause) {
		this.table = table;
		this.whereClause = whereClause;
		this.orderByClause = orderByClause;
	}

	public final void query(final ISoeContext context) {
		// The list is created before the search starts, so a failed query leaves only the rows
		// read before the error.
		this.rows = new ArrayList();

		ICursor pCursor = null;
		try {
			final IQueryFilter pQF = context.createObject(
					IQueryFilter.class, QueryFilter.class);

			if (this.whereClause != null) {
				pQF.setWhereClause(this.whereClause);
			}

			pQF.setSubFields("*");
			if ((this.orderByClause != null)
					&& (!this.orderByClause.trim().isEmpty())) {
				final IQueryFilterDefinition qfd = (IQueryFilterDefinition) pQF;

				// The postfix is added only for a non-blank clause; for example, "NAME DESC"
				// becomes the postfix "ORDER BY NAME DESC".
				qfd.setPostfixClause(String.format("ORDER BY %s",
						new Object[] { this.orderByClause }));
			}

			// A non-recycling cursor (false) hands out a separate row object on each call, so the
			// rows kept in the list stay distinct.
			pCursor = this.table.getTable().ITable_search(pQF, false);

			IRow row = null;
			while ((row = pCursor.nextRow()) != null)
				this.rows.add(row);
		} catch (IOException ex) {
			throw context.getUncheckedException(ex, ELogCode.ERROR_DATA, "failed to query the rows of %s", this.table.getName());
		} finally {
			context.releaseImmediately(pCursor);
		}
	}

	public final Collection getRows() {
		return this.rows;
	}
}
