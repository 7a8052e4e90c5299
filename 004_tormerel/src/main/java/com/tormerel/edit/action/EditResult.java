/*
 * Immutable outcome holding an optional error; a null error means success, which toString reports
 * as plain text.
 */
package com.tormerel.edit.action;

public final class EditResult implements EditOutcome {

  private final Exception error;

  public EditResult(final Exception error) {
    this.error = error;
  }

  @Override
  public final Exception getError() {
    return this.error;
  }

  @Override
  public final String toString() {
    if (this.error == null) {
      return "Edit success";
    }
    return "Edit failure: " + this.error.toString();
  }
}
