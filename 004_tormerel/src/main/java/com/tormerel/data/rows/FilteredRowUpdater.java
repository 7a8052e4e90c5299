package com.tormerel.data.rows;

import com.esri.arcgis.geodatabase.IClass;
import com.esri.arcgis.geodatabase.ICursor;
import com.esri.arcgis.geodatabase.IQueryFilter;
import com.esri.arcgis.geodatabase.IRow;
import com.esri.arcgis.geodatabase.ITable;
import com.esri.arcgis.geodatabase.QueryFilter;
import com.tormerel.e.table.TableRowSync;
import com.tormerel.edit.action.AbstractTargetedEditAction;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCode;

import java.io.IOException;

/**
 * Row updater that doesn't use row buffers at all, but fetches each matching row for update and then updates it
 * using the sync method of the target row.
 */
public final class FilteredRowUpdater extends AbstractTargetedEditAction
{
	public FilteredRowUpdater(final TableRowSync targetRow, final String whereClause)
	{
		super(targetRow, whereClause);
	}

	/**
	 * Update all the rows matching the where clause.
	 */
	@Override
	public final void execute(final IClass table, final ISoeContext context)
	{
		try {
		// Every row that matches the where clause receives the same values from the single target
		// row.
		final ITable pTable = (ITable) table;
		ICursor pCursor = null;
		try
		{
			// non-recycling update cursor
			final IQueryFilter pQF = context.createObject(IQueryFilter.class, QueryFilter.class);
			pQF.setWhereClause(getWhereClause());
			// The false flag gives a non-recycling cursor, so each fetched row is its own object
			// and can be changed and written back on its own.
			pCursor = pTable.update(pQF, false);

			final TableRowSync updateRow = (TableRowSync) getTarget();
			IRow row;
			while (((row = pCursor.nextRow()) != null))
			{
				// The values are copied onto the fetched row before it is written, so updateRow
				// stores the synced state.
				updateRow.syncRow(context, row);
				pCursor.updateRow(row);
			}
		}
		finally
		{
			// Runs even if syncing or updating throws; pCursor may still be null if creating the
			// filter failed.
			context.releaseImmediately(pCursor);
		}
		} catch (IOException ioe) {
			throw context.getUncheckedException(ioe, ELogCode.ERROR_EDIT, "failed to update the rows");
		}
	}
}
