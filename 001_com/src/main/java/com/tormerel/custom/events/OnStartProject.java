package com.tormerel.custom.events;

import javax.servlet.http.HttpServletRequest;

/**
 * Called with the servlet request when a project is started.
 */
public interface OnStartProject {
  /**
   * @param p_HttpServletRequest The actual request on the servlet container.
   */
  public void onStartProject(HttpServletRequest p_HttpServletRequest);
}
