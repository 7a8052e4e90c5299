/*
 * Wraps a TableClassSync workspace connection in the same way as the feature wrapper, tagging it
 * with the table name and delegating lock and reset. It also derives a folder from the DATABASE
 * connection property. Raster workspaces are opened from files relative to that folder.
 */
package com.tormerel.workspace;

import com.esri.arcgis.datasourcesraster.RasterWorkspaceFactory;
import com.esri.arcgis.geodatabase.IWorkspace;
import com.esri.arcgis.geodatabase.IWorkspaceFactory;
import com.tormerel.comm.beans.ssc.Type_Workspace_Info;
import com.tormerel.e.table.ConnectionProperty;
import com.tormerel.e.table.Lockable;
import com.tormerel.e.table.TableClassSync;
import com.tormerel.e.table.WorkspaceConnection;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCode;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Wraps a workspace described by {@link TableClassSync}.
 */
public final class RasterWorkspaceWrapper implements Lockable {

  /**
   * The wrapped workspace.
   */
  private final WorkspaceConnection workspace;

  /**
   * The table configuration.
   */
  private final TableClassSync config;

  /**
   * The workspace name.
   */
  private final String name;

  /**
   * The workspace path.
   */
  private final Path path;

  public RasterWorkspaceWrapper(TableClassSync table) {
    this.config = table;
    this.workspace = table.getWorkspace();
    this.workspace.setDynamicWorkspaceId(table.getName());
    this.name = this.config.getName();

    // If the property is null, String.valueOf yields the text "null", which has no ".gdb" and
    // fails below.
    String database = String.valueOf(workspace.getProperty(ConnectionProperty.DATABASE));
    int gdbIndex = database.indexOf(".gdb");
    // The path is the text before the first ".gdb", so /data/imagery.gdb gives /data/imagery.
    // Without ".gdb", indexOf returns -1 and substring throws StringIndexOutOfBoundsException, so
    // construction fails.
    this.path = Paths.get(database.substring(0, gdbIndex));
  }

  public Type_Workspace_Info getWorkspaceInfo() {
    Type_Workspace_Info wsInfo = this.workspace.toInfo();
    wsInfo.setName(this.name);
    return wsInfo;
  }

  public String getName() {
    return this.workspace.getDynamicWorkspaceId();
  }

  @Override
  public boolean acquireLock(final ISoeContext context) {
    return this.workspace.acquireLock(context);
  }

  public boolean isUsable(final ISoeContext context) {
    return this.workspace.reset(context);
  }

  public IWorkspace openRasterWorkspace(final String relpath, final ISoeContext context) {
    IWorkspaceFactory factory = context.createObject(IWorkspaceFactory.class,
        RasterWorkspaceFactory.class);
    try {
      // relpath is joined under the stored folder, so /data/imagery with tiles opens
      // /data/imagery/tiles.
      IWorkspace workspace = factory.openFromFile(Paths.get(this.path.toString(), relpath).toString(), 0);
      return workspace;
    } catch (IOException e) {
      // An IOException from opening is rethrown unchecked with ERROR_WORKSPACE, with the relative
      // path in the message.
      throw context.getUncheckedException(e, ELogCode.ERROR_WORKSPACE, "failed to open the raster workspace (%s)", relpath);
    }
  }

  public Path getPath() {
    return this.path;
  }

  public TableClassSync getConfig() {
    return this.config;
  }
}
