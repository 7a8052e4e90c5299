package com.tormerel.custom.events;

/**
 * Called after projects have been reloaded.
 */
public interface OnReloadProject {
  /**
   * @param projectName_List The names of the reloaded projects, as one list text.
   */
  public void afterProjectReload(String projectName_List);
}
