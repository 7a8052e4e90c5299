/*
 * Turns the values collected by AbstractRowSync into a new row buffer of a table. The values were
 * already converted to their field types in setValue, so buildRow only places them by field index.
 */
package com.tormerel.e.table;

import com.esri.arcgis.geodatabase.IClass;
import com.esri.arcgis.geodatabase.IRowBuffer;
import com.esri.arcgis.geodatabase.ITable;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCode;
import com.tormerel.log.ELogCategory;

import java.io.IOException;
import java.util.Set;

public final class TableRowSync extends AbstractRowSync implements RowBuilder
{

	TableRowSync( TableClassSync classSync )
	{
		super( classSync );
	}

	@Override
	public final IRowBuffer buildRow( IClass clazz, ISoeContext context )
	{
		final ITable table = (ITable)clazz;
		// The buffer is created from the class passed in, which must be an ITable, and is returned
		// unsaved.
		IRowBuffer row = table.createRowBuffer();
		for( FieldInfo field : (Set<FieldInfo>)getFields() ) {
			// Fields past the buffer's field count, such as joined fields, are logged and left
			// out, the same way syncRow handles them.
			if( isBeyondBuffer( row, field ) ) {
				context.getLog().info( ELogCategory.MAP,
					"Field %s not found in the row buffer created from the table; its index is greater than "
						+ "count (%d) of the fields in the buffer. This may be a joined field. Will be ignored",
					field.getName(), getBufferFieldCount( row ) );
				continue;
			}
			Object fieldValue = getValue( field );
			try {
				row.setValue( field.getIndex(), fieldValue );
			} catch( IOException e ) {
				// An IOException while setting any value aborts the whole build with an ERROR_EDIT
				// exception that names the field and value.
				throw context.getUncheckedException( e, ELogCode.ERROR_EDIT,
					"Setting value " + fieldValue + " for the field " + field.getName() + " failed" );
			}
		}
		return row;
	}

}
