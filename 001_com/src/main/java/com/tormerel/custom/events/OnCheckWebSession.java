package com.tormerel.custom.events;

import javax.servlet.http.HttpServletRequest;

public interface OnCheckWebSession {
  /**
   * Called with the current servlet request when the web session is checked.
   */
  public void onCheckWebSession(HttpServletRequest p_HttpServletRequest);
}
