/*
 * Collects field values for one row of an AbstractClassSync and later writes them into an
 * ArcObjects row. setValue checks each field against the owning class sync, converts the value to
 * the field's type and stores it. syncRow, and subclasses such as TableRowSync, then copy the
 * stored values into a row or row buffer by field index. Fields whose index lies beyond the
 * buffer's field count are skipped.
 */
package com.tormerel.e.table;

import com.esri.arcgis.geodatabase.IRow;
import com.esri.arcgis.geodatabase.IRowBuffer;
import com.esri.arcgis.interop.AutomationException;
import com.esri.arcgis.interop.NullVariant;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public abstract class AbstractRowSync implements RowBuilder
{
	/**
	 * Maps FieldInfo to the converted value in insertion order; setting the same field again
	 * replaces the value but keeps its first position.
	 */
	private final Map values;
	private final AbstractClassSync classSync;

	AbstractRowSync( final AbstractClassSync classSync )
	{
		this.classSync = classSync;
		values = new LinkedHashMap();
	}

	protected final AbstractClassSync getClassSync()
	{
		return classSync;
	}

	protected final Set getFields()
	{
		return values.keySet();
	}

	protected final Object getValue( FieldInfo field )
	{
		return values.get( field );
	}

	public final void syncRow( ISoeContext context, IRow row )
	{
		for( Iterator iterator = values.entrySet().iterator(); iterator.hasNext(); ) {
			final Entry entry = (Entry)iterator.next();
			try {
				// A field index at or past the buffer's field count cannot be written and is only
				// logged; for example, index 7 when the buffer has 7 fields.
				if( isBeyondBuffer( row, fieldOf( entry ) ) ) {
					context.getLog().info( ELogCategory.MAP,
						"Field %s not found in the feature buffer created from the feature class; its index is "
							+ "greater than count (%d) of the fields in the buffer. This may be a "
							+ "joined field. Will be ignored",
						fieldOf( entry ).getName(), getBufferFieldCount( row ) );
					continue;
				}
				row.setValue( fieldOf( entry ).getIndex(), entry.getValue() );
			} catch( AutomationException ex1 ) {
				if( !fieldOf( entry ).isEditable() ) {
					context.getLog().info( ELogCategory.MAP, "Value %s of the non-editable field %s "
						+ "can not be set. Will be ignored", entry.getValue(), fieldOf( entry ).getName() );
				} else {
					failSetValue( context, entry, ex1 );
				}
			} catch( Exception ex ) {
				failSetValue( context, entry, ex );
			}
		}
	}

	private static FieldInfo fieldOf( Entry entry )
	{
		return (FieldInfo)entry.getKey();
	}

	private static void failSetValue( ISoeContext context, Entry entry, Exception ex )
	{
		throw context.getUncheckedException( ex, ELogCode.ERROR_EDIT,
			"Setting value " + entry.getValue() + " for the field " + ( (FieldInfo)entry.getKey() ).getName()
				+ " failed" );
	}

	public final void setValue( FieldInfo fieldArg, Object value, ISoeContext context )
	{
		if( fieldArg == null ) {
			throw context.getUncheckedException( null, ELogCode.ERROR_EDIT,
				"can not update field due to missing field argument (fieldFC: null, value: %s)", String.valueOf( value ) );
		}
		final FieldInfo fieldFC = classSync.getField( fieldArg.getName() );
		// The argument must be the very FieldInfo instance the class sync holds for that name, so
		// a FieldInfo of the same name from another class sync is rejected.
		if( fieldFC == null || fieldFC != fieldArg ) {
			throw context.getUncheckedException( null, ELogCode.ERROR_EDIT,
				"can not update field due to invalid field argument (fieldFC: %s, fieldARG: %s)",
				String.valueOf( fieldFC ), String.valueOf( fieldArg ) );
		}
		final Object typedValue;
		if( value == null ) {
			if( !fieldFC.isNullable() ) {
				throw context.getUncheckedException( null, ELogCode.ERROR_EDIT,
					"could not set null value to non-nullable field (name: %s)", fieldFC.getName() );
			}
			// A null value is stored as NullVariant.TYPE, and only for nullable fields.
			typedValue = NullVariant.TYPE;
		} else {
			typedValue = fieldFC.getType().convert( value, context );
		}
		// A conversion that yields null is treated as an invalid value for the field type.
		if( typedValue == null ) {
			throw context.getUncheckedException( null, ELogCode.ERROR_EDIT,
				"could not validate field value (fieldType: %s, value: %s)", fieldFC.getType(), String.valueOf( value ) );
		}
		values.put( fieldFC, typedValue );
	}

	protected static boolean isBeyondBuffer( IRowBuffer rowBuffer, FieldInfo field )
	{
		return field.getIndex() >= getBufferFieldCount( rowBuffer );
	}

	protected static int getBufferFieldCount( IRowBuffer rowBuffer )
	{
		return rowBuffer.getFields().getFieldCount();
	}

}
