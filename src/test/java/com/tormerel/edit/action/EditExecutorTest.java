package com.tormerel.edit.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.esri.arcgis.geodatabase.IClass;
import com.esri.arcgis.geodatabase.IWorkspaceEdit;
import com.esri.arcgis.geodatabase.IWorkspaceEditProxy;
import com.tormerel.handler.TestSoeContext;
import com.tormerel.handler.ISoeContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The two ways ApplyEditsHandler runs a request's edits: rollback_on_failure (ImmediateEditExecutor)
 * or not (TolerantEditExecutor).
 */
public class EditExecutorTest {

  private final TestSoeContext context = new TestSoeContext();
  /** What happened, in order: the workspace's edit operations and the actions' executions. */
  private final List<String> trace = new ArrayList<>();

  /** An edit session that records its edit operations. */
  private final class Workspace implements IWorkspaceEdit {
    @Override
    public void startEditing(final boolean withUndoRedo) {
    }

    @Override
    public void stopEditing(final boolean saveEdits) {
    }

    @Override
    public boolean isBeingEdited() {
      return true;
    }

    @Override
    public void startEditOperation() {
      trace.add("start");
    }

    @Override
    public void stopEditOperation() {
      trace.add("stop");
    }

    @Override
    public void abortEditOperation() {
      trace.add("abort");
    }
  }

  /** An edit that fails to prepare or to execute as told. */
  private final class Action implements EditAction {
    private final String name;
    private final boolean prepares;
    private final boolean executes;
    /**
     * Kept so that getResult reports the failure.
     */
    private Exception error;

    Action(final String name, final boolean prepares, final boolean executes) {
      this.name = name;
      this.prepares = prepares;
      this.executes = executes;
    }

    @Override
    public void prepare(final IClass syndicationFC, final ISoeContext ctx) {
      if (!prepares) {
        error = new IllegalStateException(name + " not prepared");
        throw (IllegalStateException) error;
      }
    }

    @Override
    public void execute(final IClass syndicationFC, final ISoeContext ctx) {
      trace.add(name);
      if (!executes) {
        error = new IllegalStateException(name + " failed");
        throw (IllegalStateException) error;
      }
    }

    @Override
    public EditOutcome getResult() {
      // The outcome reads error when asked, so it also shows a failure that came after getResult.
      return () -> error;
    }
  }

  private void run(final EditExecutor executor, final Action... actions) throws Exception {
    final List<Action> list = Arrays.asList(actions);
    // All actions are prepared before any is executed.
    executor.prepare(null, list, context);
    executor.execute(new IWorkspaceEditProxy(new Workspace()), null, list, "parcels", context);
  }

  @Test
  public void withRollbackAFailingEditAbortsTheOneOperationOfAll() throws Exception {
    final ImmediateEditExecutor executor = new ImmediateEditExecutor();
    try {
      // a and c succeed, and b fails to execute.
      run(executor, new Action("a", true, true), new Action("b", true, false), new Action("c", true, true));
      fail("expected the failing edit to be thrown");
    } catch (IllegalStateException e) {
      assertEquals("b failed", e.getMessage());
    }
    // One operation holds all edits: a runs, b fails and the whole operation is aborted, so c
    // never runs.
    assertEquals(Arrays.asList("start", "a", "b", "abort"), trace);
    // After the abort the executor reports failure.
    assertFalse(executor.isSucceeded());
  }

  @Test
  public void withoutRollbackEachEditHasItsOwnOperationAndFailuresAreSkipped() throws Exception {
    final TolerantEditExecutor executor = new TolerantEditExecutor();
    // a fails to prepare, b fails to execute, and c succeeds.
    run(executor, new Action("a", false, true), new Action("b", true, false), new Action("c", true, true));
    // a was never prepared and is not executed; b is aborted alone, c is kept
    assertEquals(Arrays.asList("start", "b", "abort", "start", "c", "stop"), trace);
    // Succeeded because c was kept; the single failing edit below leaves it false.
    assertTrue(executor.isSucceeded());

    // The trace is shared by both runs.
    trace.clear();
    final TolerantEditExecutor allFailing = new TolerantEditExecutor();
    run(allFailing, new Action("d", true, false));
    assertEquals(Arrays.asList("start", "d", "abort"), trace);
    assertFalse(allFailing.isSucceeded());
  }
}
