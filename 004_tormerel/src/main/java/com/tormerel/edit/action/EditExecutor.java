package com.tormerel.edit.action;

import com.esri.arcgis.geodatabase.IClass;
import com.esri.arcgis.geodatabase.IWorkspaceEditProxy;
import com.tormerel.handler.ISoeContext;

import java.io.IOException;
import java.util.List;

/**
 * Runs a list of edit actions against one class; isSucceeded reports the overall outcome after
 * prepare and execute.
 */
public interface EditExecutor {
  
  /**
   * An implementation must prepare (as preparation might fail) all provided edit actions before editing is started.
   */
  public void prepare(final IClass syndicationFC, final List actions, final ISoeContext context);
  
  /**
   * An implementation must execute all provided edit actions within an edit operation.
   */
  public void execute(final IWorkspaceEditProxy workspaceEdit, final IClass syndicationFC, final List actions, 
                      final String syndicationId, final ISoeContext context) throws IOException;
  
  public boolean isSucceeded();
}
