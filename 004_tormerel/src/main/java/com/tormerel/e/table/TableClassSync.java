/*
 * Binds AbstractClassSync to a plain table: the table's own fields are the layout, no credentials
 * are passed, and openClass reopens the table by name from the cached workspace connection.
 * createRowSync hands out TableRowSync instances tied to this sync.
 */
package com.tormerel.e.table;

import com.esri.arcgis.geodatabase.IClass;
import com.esri.arcgis.geodatabase.ITable;
import com.tormerel.handler.ISoeContext;

import java.util.List;

public final class TableClassSync extends AbstractClassSync implements RowWriter
{
	private final ITable table;

	public TableClassSync( ITable table, ISoeContext context )
	{
		super( (IClass)table, null, null, context );
		this.table = table;
	}

	public final TableRowSync createRowSync()
	{
		return new TableRowSync( this );
	}

	@Override
	protected final IClass openClass( ISoeContext context )
	{
		final WorkspaceConnection workspace = getWorkspace();
		// Opens the table by its dataset name through the connection instead of using the table
		// held in the field.
		return (IClass)workspace.getTable( getName(), context );
	}

	public final ITable getTable()
	{
		return table;
	}

	@Override
	public final void insertRows( List rows, ISoeContext context )
	{
	}

}
