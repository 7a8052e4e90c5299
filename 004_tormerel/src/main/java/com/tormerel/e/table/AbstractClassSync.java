/*
 * Wraps one geodatabase table or feature class for edit synchronization. The constructor reads the
 * dataset name, gets a cached WorkspaceConnection and records whether the dataset is registered as
 * versioned. It then builds a FieldInfo list that pairs each field of the layout class with the
 * matching table field. getField, findField and getOidField search that list, and row syncs use
 * those same FieldInfo instances as keys. applyEdit works in a fixed order: get the feature
 * workspace, reopen the class through the subclass's openClass, and prepare; only if preparation
 * succeeded does it configure and execute an edit session, which is stopped afterwards.
 */
package com.tormerel.e.table;

import com.esri.arcgis.geodatabase.IClass;
import com.esri.arcgis.geodatabase.IClassProxy;
import com.esri.arcgis.geodatabase.IDatasetProxy;
import com.esri.arcgis.geodatabase.IFeatureWorkspace;
import com.esri.arcgis.geodatabase.IFeatureWorkspaceManageProxy;
import com.esri.arcgis.geodatabase.IField;
import com.esri.arcgis.geodatabase.IFields;
import com.esri.arcgis.geodatabase.IVersionedObject3Proxy;
import com.esri.arcgis.geodatabase.IWorkspace;
import com.esri.arcgis.geodatabase.IWorkspaceEditProxy;
import com.tormerel.arrays.BooleanHolder;
import com.tormerel.edit.action.EditExecutor;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import com.tormerel.log.ILog;
import com.tormerel.util.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public abstract class AbstractClassSync implements RowWriter
{
	private final String name;
	private final WorkspaceConnection workspace;
	private final boolean versioned;
	/**
	 * FieldInfo entries in the order of the layout class's fields, one per field; getAllFields
	 * returns this list directly.
	 */
	private final List fields;

	AbstractClassSync( IClass table, IClass fieldClass, WorkspaceCredentials wsCreds, ISoeContext context )
	{
		try {
		IDatasetProxy dataset = new IDatasetProxy( table );
		name = dataset.getName();
		IWorkspace rawWorkspace = dataset.getWorkspace();
		// The connection comes from WorkspaceRegistry's cache instead of being created here;
		// equals compares these connection objects.
		workspace = WorkspaceRegistry.getCachedWorkspace( rawWorkspace, wsCreds, context );
		versioned = new IFeatureWorkspaceManageProxy( rawWorkspace ).isRegisteredAsVersioned( dataset.getFullName() );
		if( workspace.getKind() == WorkspaceKind.SDE ) {
			IVersionedObject3Proxy versioned3 = new IVersionedObject3Proxy( dataset );
			BooleanHolder isRegistered = new BooleanHolder();
			versioned3.getVersionRegistrationInfo( new boolean[1], isRegistered.getBooleans() );
			( (Boolean)isRegistered.getValue() ).booleanValue();
		}
		IClassProxy tableProxy = new IClassProxy( dataset );
		IFields tableFields = tableProxy.getFields();
		// When fieldClass is null, as TableClassSync passes, the table's own fields are the layout
		// and each one is matched against that same list.
		IFields actFields = fieldClass != null ? fieldClass.getFields() : tableFields;
		fields = new ArrayList();
		for( int i = 0; i < actFields.getFieldCount(); i++ ) {
			IField actField = actFields.getField( i );
			IField tableField = findMatchingField( actField, tableFields );
			// The index i is the field's position in the layout class; the paired table field is
			// null when no field with a matching name and type exists.
			FieldInfo field = new FieldInfo( i, actField, tableField );
			fields.add( field );
		}
		} catch( IOException ex ) {
			// Any IOException from the proxies becomes an unchecked exception coded
			// ERROR_WORKSPACE, so construction either completes or throws.
			throw context.getUncheckedException( ex, ELogCode.ERROR_WORKSPACE, "failed to read the table/feature class" );
		}
	}

	/**
	 * A table field matches when the names are equal ignoring case, or when the layout name ends
	 * with a dot plus the table name, for example DB.OWNER.PARCELID against parcelid; the types
	 * must also be equal. The first match wins, and null means no match.
	 */
	private static IField findMatchingField( IField field, IFields fields ) throws IOException
	{
		for( int i = 0, len = fields.getFieldCount(); i < len; i++ ) {
			IField fcField = fields.getField( i );
			if( field.getName().equalsIgnoreCase( fcField.getName() )
				|| field.getName().toLowerCase( Locale.US ).endsWith( "." + fcField.getName().toLowerCase( Locale.US ) ) ) {
				if( field.getType() == fcField.getType() ) {
					return fcField;
				}
			}
		}
		return null;
	}

	public final String getName()
	{
		return name;
	}

	public final WorkspaceConnection getWorkspace()
	{
		return workspace;
	}

	@Override
	public String toString()
	{
		return StringUtil.getMessage( "%s@%s", name, workspace.getProperty( ConnectionProperty.DATABASE ) );
	}

	protected abstract IClass openClass( ISoeContext context );

	/**
	 * If prepare leaves isSucceeded false, no edit session is opened and the method returns
	 * without throwing. Once the edit proxy exists, the finally block stops editing even when
	 * configuration or execution throws, and passes isSucceeded so the executor's outcome decides
	 * whether edits are kept.
	 */
	public final void applyEdit( EditExecutor editExecutor, List rowRecords, ISoeContext context )
	{
		ILog log = context.getLog();
		log.debug( ELogCategory.MAP, "AClassSyn (%s), opening feature workspace...", name );
		IFeatureWorkspace fws = workspace.getFeatureWorkspace( context );
		log.debug( ELogCategory.MAP, "AClassSyn (%s), got feature workspace, opening table/feature class...", name );
		IClass clazz = openClass( context );
		log.debug( ELogCategory.MAP, "AClassSyn (%s), got table/feature class, processing edit action's preOperation...",
			name );
		editExecutor.prepare( clazz, rowRecords, context );
		log.debug( ELogCategory.MAP, "AClassSyn (%s), preOperation complete...", name );
		if( editExecutor.isSucceeded() ) {
			final IWorkspaceEditProxy internal;
			try {
				internal = new IWorkspaceEditProxy( fws );
			} catch( IOException ex ) {
				throw context.getUncheckedException( ex, ELogCode.ERROR_EDIT, "failed to edit" );
			}
			try {
				log.debug( ELogCategory.MAP, "AClassSyn (%s), starting editing...", name );
				// configureEdit receives the versioned flag read in the constructor and runs
				// before any edit operation.
				workspace.configureEdit( internal, versioned );
				editExecutor.execute( internal, clazz, rowRecords, name, context );
			} catch( Exception ex ) {
				log.debug( ELogCategory.MAP, "AClassSyn (%s), editing stopped, throwing an error now...", name );
				throw context.getUncheckedException( ex, ELogCode.ERROR_EDIT, "failed to edit" );
			} finally {
				log.debug( ELogCategory.MAP,
					"AClassSyn (%s), all edit operations executed, stopping editing depending on edit-action-processor"
						+ " success / partial success...",
					name );
				internal.stopEditing( editExecutor.isSucceeded() );
				log.debug( ELogCategory.MAP, "AClassSyn (%s), editing stopped...", name );
			}
		}
	}

	public final FieldInfo getField( String fieldName )
	{
		for( Iterator it = fields.iterator(); it.hasNext(); ) {
			FieldInfo field = (FieldInfo)it.next();
			if( field.getName().equals( fieldName ) ) {
				return field;
			}
		}
		return null;
	}

	/**
	 * Tries the exact-case name first, then a case-insensitive scan, so 'OBJECTID' still finds a
	 * field named 'ObjectID'.
	 */
	public final FieldInfo findField( String fieldName )
	{
		FieldInfo field0 = getField( fieldName );
		if( field0 != null ) {
			return field0;
		}
		for( Iterator it = fields.iterator(); it.hasNext(); ) {
			FieldInfo field = (FieldInfo)it.next();
			if( field.getName().equalsIgnoreCase( fieldName ) ) {
				return field;
			}
		}
		return null;
	}

	/**
	 * Returns the first field whose type is OID, or null when the layout has none.
	 */
	public final FieldInfo getOidField()
	{
		for( Iterator it = fields.iterator(); it.hasNext(); ) {
			FieldInfo field = (FieldInfo)it.next();
			if( field.getType() == FieldType.OID ) {
				return field;
			}
		}
		return null;
	}

	public final List getAllFields()
	{
		return fields;
	}

	public final boolean isVersioned()
	{
		return versioned;
	}

	@Override
	public boolean equals( Object obj )
	{
		if( obj instanceof AbstractClassSync ) {
			final AbstractClassSync otherClass = (AbstractClassSync)obj;
			// Names match by suffix, so an instance whose name ends with the other's name compares
			// equal when the workspace and versioned flag also agree.
			return this.workspace.equals( otherClass.workspace ) && this.name.endsWith( otherClass.name )
				&& this.versioned == otherClass.versioned;
		}
		return false;
	}

	@Override
	public int hashCode()
	{
		// Only the versioned flag feeds the hash, so instances that equals accepts by name suffix
		// still land in the same bucket.
		int hash = 17;
		hash = 31 * hash + ( versioned ? 1 : 0 );
		return hash;
	}

}
