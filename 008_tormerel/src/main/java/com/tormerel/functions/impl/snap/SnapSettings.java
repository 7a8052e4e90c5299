/*
 * Reads the current session's snap options; the class holds no state.
 */
package com.tormerel.functions.impl.snap;

import com.tormerel.core.authorization.SessionContext;

public class SnapSettings {

  private SnapSettings() {}

  public static SnapOptions getSettings() {
    return SessionContext.getInstance().getSnapOptions();
  }
}
