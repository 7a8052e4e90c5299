/*
 * Adapts the workspace connection of a TableClassSync to WorkspaceSource. The constructor tags the
 * connection with the table name as its dynamic workspace id. The lock, usability and
 * feature-workspace calls then pass straight through to that connection.
 */
package com.tormerel.workspace;

import com.esri.arcgis.geodatabase.IFeatureWorkspace;
import com.tormerel.comm.beans.ssc.Type_Workspace_Info;
import com.tormerel.e.table.TableClassSync;
import com.tormerel.e.table.WorkspaceConnection;
import com.tormerel.e.table.WorkspaceSource;
import com.tormerel.handler.ISoeContext;

/**
 * Wraps a workspace described by {@link TableClassSync}.
 */
public final class FeatureWorkspaceWrapper implements WorkspaceSource {

  /**
   * The wrapped workspace.
   */
  private final WorkspaceConnection workspace;

  /**
   * The workspace configuration.
   */
  private final TableClassSync config;

  /**
   * The workspace name.
   */
  private final String name;

  public FeatureWorkspaceWrapper(TableClassSync table) {
    this.config = table;
    this.workspace = table.getWorkspace();
    // getName reads this id back from the connection rather than returning the name field, so both
    // agree only while nothing else changes the connection's id.
    this.workspace.setDynamicWorkspaceId(table.getName());
    this.name = this.config.getName();
  }

  public Type_Workspace_Info getWorkspaceInfo() {
    Type_Workspace_Info wsInfo = this.workspace.toInfo();
    // Whatever name toInfo produced is replaced by the table name captured at construction.
    wsInfo.setName(this.name);
    return wsInfo;
  }

  public TableClassSync getConfig() {
    return this.config;
  }

  @Override
  public boolean usesFileLock() {
    return this.workspace.usesFileLock();
  }

  public String getName() {
    return this.workspace.getDynamicWorkspaceId();
  }

  @Override
  public boolean acquireLock(final ISoeContext context) {
    return this.workspace.acquireLock(context);
  }

  public boolean isUsable(final ISoeContext context) {
    // Usability is exactly the result of reset on the connection, so checking it also resets the
    // connection.
    return this.workspace.reset(context);
  }

  @Override
  public IFeatureWorkspace getFeatureWorkspace(final ISoeContext context) {
    return this.workspace.getFeatureWorkspace(context);
  }

}
