package com.tormerel.data.rows;

import com.esri.arcgis.geodatabase.IClass;
import com.esri.arcgis.geodatabase.ICursor;
import com.esri.arcgis.geodatabase.IRowBuffer;
import com.esri.arcgis.geodatabase.ITable;
import com.tormerel.e.table.TableRowSync;
import com.tormerel.edit.action.AbstractBatchEditAction;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCode;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

/**
 * Inserts every buffered row in one pass through a single insert cursor, so a row reaches the
 * table only when the cursor is flushed.
 */
public final class RowInserter extends AbstractBatchEditAction
{
	public RowInserter(final List rows)
	{
		super(rows);
	}

	/**
	 * Insert all the rows in this RowInserter.
	 */
	@Override
	public final void execute(final IClass table, final ISoeContext context)
	{
		try {
		final ITable pTable = (ITable) table;
		// Passing true asks for a buffered insert cursor, so the rows stay in memory until the
		// flush below.
		final ICursor pCursor = pTable.insert(true);
		try
		{

		// insert each of the rows into the Cursor of rows
		for (final Iterator it = getBuffers().keySet().iterator(); it.hasNext();)
		{
			// Iterates the buffer map's keys and looks up each value, so every buffered row is
			// inserted exactly once.
			pCursor.insertRow((IRowBuffer) getBuffers().get((TableRowSync) it.next()));
		}
		try
		{
			// write out the buffered rows; a failure aborts the edit
			pCursor.flush();
		}
		catch (final Exception ex)
		{
			throw context.getUncheckedException(ex, ELogCode.ERROR_EDIT, "failed to flush the inserted rows");
		}
		}
		finally
		{
			context.releaseImmediately(pCursor);
		}
		} catch (IOException ioe) {
			throw context.getUncheckedException(ioe, ELogCode.ERROR_EDIT, "failed to insert the rows");
		}
	}
}
