/*
 * Outcome of an edit action, reduced to the error it holds, if any.
 */
package com.tormerel.edit.action;

public interface EditOutcome {

  public Exception getError();
}
