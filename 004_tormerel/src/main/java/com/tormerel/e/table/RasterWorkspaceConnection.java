/*
 * Connects to file-based raster workspaces. It reports kind FILE, creates a RasterWorkspaceFactory
 * when a factory is needed, does no edit configuration and uses no file lock, and acquireLock
 * always returns true.
 */
package com.tormerel.e.table;

import com.esri.arcgis.datasourcesraster.RasterWorkspaceFactory;
import com.esri.arcgis.geodatabase.IWorkspace;
import com.esri.arcgis.geodatabase.IWorkspaceEdit;
import com.esri.arcgis.geodatabase.IWorkspaceFactory;
import com.tormerel.handler.ISoeContext;

import java.io.IOException;

public final class RasterWorkspaceConnection extends WorkspaceConnection
{

	public RasterWorkspaceConnection( IWorkspace ws, WorkspaceCredentials wsCreds ) throws IOException
	{
		super( ws, wsCreds );
	}

	@Override
	public final WorkspaceKind getKind()
	{
		return WorkspaceKind.FILE;
	}

	@Override
	protected final IWorkspaceFactory createFactory( ISoeContext context )
	{
		// The factory is created through the context rather than instantiated directly.
		return context.createObject( IWorkspaceFactory.class, RasterWorkspaceFactory.class );
	}

	@Override
	protected final void configureEdit( IWorkspaceEdit wsEdit, boolean writeLock )
	{
		// nothing to do
	}

	@Override
	public final boolean usesFileLock()
	{
		return false;
	}

	@Override
	public final boolean acquireLock( ISoeContext context )
	{
		return true;
	}

}
