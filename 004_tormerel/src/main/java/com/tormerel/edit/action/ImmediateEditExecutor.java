/*
 * Runs all actions as one all-or-nothing unit. prepare stops at the first action that throws.
 * execute wraps every action in a single edit operation, which is stopped after the last action or
 * aborted at the first exception. The succeeded flag starts true and is only ever set to false, so
 * isSucceeded tells whether any prepare or execute call on this instance has thrown. An action
 * that only records a failure without throwing still counts as a success here.
 */
package com.tormerel.edit.action;

import com.esri.arcgis.geodatabase.IClass;
import com.esri.arcgis.geodatabase.IWorkspaceEditProxy;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ILog;

import java.io.IOException;
import java.util.List;

/**
 * Executes edit actions one after the other. If any operation fails, then the entire edit operation is aborted and no operation succeeds.
 */
public final class ImmediateEditExecutor implements EditExecutor {

  private boolean succeeded;

  public ImmediateEditExecutor() {
    this.succeeded = true;
  }
  

  @Override
  public final void prepare(final IClass syndicationFC, final List actions, final ISoeContext context) {
    try {
      for (final Object element : actions) {
        // A list element that is not an EditAction throws ClassCastException, which is caught like
        // any other failure and clears the flag.
        final EditAction action = (EditAction) element;
        action.prepare(syndicationFC, context);
      }
    } catch (Exception e) {
      this.succeeded = false;
      throw e;
    }
  }

  @Override
  public final void execute(final IWorkspaceEditProxy workspaceEdit, final IClass syndicationFC, final List actions, 
                            final String syndicationId, final ISoeContext context) throws IOException {
    final ILog log = context.getLog();
    try {
      log.debug(ELogCategory.MAP, "AClassSyn (%s), editing started, starting edit operation...", syndicationId);
      workspaceEdit.startEditOperation();
      log.debug(ELogCategory.MAP, "AClassSyn (%s), edit operation started, executing edit actions...", syndicationId);
      for (final Object element : actions) {
        final EditAction action = (EditAction) element;
        // An action that records a failure without throwing, such as a delete that finds no
        // matches, does not stop the loop or abort the operation.
        action.execute(syndicationFC, context);
      }
      log.debug(ELogCategory.MAP, "AClassSyn (%s), edit actions executed, stopping edit operation...", syndicationId);
      workspaceEdit.stopEditOperation();
    } catch (Exception e) {
      this.succeeded = false;
      log.debug(ELogCategory.MAP, "AClassSyn (%s), failure (%s), aborting edit operation...", syndicationId, e.getMessage());
      // Aborting discards every action already executed in this operation; if the abort itself
      // throws, that exception replaces the original one.
      workspaceEdit.abortEditOperation();
      throw e;
    }
  }
  
  @Override
  public final boolean isSucceeded() {
    return this.succeeded;
  }
}
