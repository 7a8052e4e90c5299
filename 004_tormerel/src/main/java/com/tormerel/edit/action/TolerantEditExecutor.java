/*
 * Prepares and executes actions independently, so one failure does not stop the rest. Both prepare
 * and execute reset succeeded to false and set it true once any action gets through. isSucceeded
 * therefore means that at least one action succeeded in the latest call, and an empty list gives
 * false. execute skips actions whose outcome already holds an error, so an action whose failed
 * prepare was recorded stays out of editing.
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
 * Executes each edit action in its own edit operation; failing actions are logged and skipped.
 */
public final class TolerantEditExecutor implements EditExecutor {

  private boolean succeeded;

  public TolerantEditExecutor() {
    this.succeeded = true;
  }

  @Override
  public final void prepare(final IClass syndicationFC, final List actions, final ISoeContext context) {
    this.succeeded = false;
    for (Object element : actions) {
      final EditAction action = (EditAction) element;
      try {
        action.prepare(syndicationFC, context);
        this.succeeded = true;
      } catch (Exception e) {
        // The exception is logged at info level and swallowed, so the loop moves on to the next
        // action.
        context.getLog().info(ELogCategory.MAP, "failed to prepare edit action (%s, reason: %s)", action, e);
      }
    }
  }
  
  @Override
  public final void execute(final IWorkspaceEditProxy workspaceEdit, final IClass syndicationFC, final List actions,
                            final String syndicationId, final ISoeContext context) throws IOException {
    final ILog log = context.getLog();
    this.succeeded = false;
    for (Object element : actions) {
      final EditAction action = (EditAction) element;
      // E.g. with three actions where the second failed in prepare, only the first and third run,
      // each in its own edit operation.
      if (action.getResult().getError() == null) {
        try {
          log.debug(ELogCategory.MAP, "AClassSyn (%s), editing started, starting edit operation...", syndicationId);
          workspaceEdit.startEditOperation();
          log.debug(ELogCategory.MAP, "AClassSyn (%s), edit operation started, executing edit actions...", syndicationId);
          action.execute(syndicationFC, context);
          log.debug(ELogCategory.MAP, "AClassSyn (%s), edit actions executed, stopping edit operation...", syndicationId);
          workspaceEdit.stopEditOperation();
          // Set after stopEditOperation returns, so an action counts only once its operation has
          // been committed.
          this.succeeded = true;
        } catch (Exception e) {
          log.debug(ELogCategory.MAP, "AClassSyn (%s), failure (%s), aborting edit operation...", syndicationId, e);
          // Aborting undoes only this action's operation; operations already stopped for earlier
          // actions stay. If the abort itself throws IOException, that exception leaves execute.
          workspaceEdit.abortEditOperation();
        }
      }
    }
  }

  @Override
  public final boolean isSucceeded() {
    return this.succeeded;
  }
}
