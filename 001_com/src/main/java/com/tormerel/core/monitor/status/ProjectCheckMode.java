/*
 * Modes for a project status check, chosen by the request's mode parameter.
 */
package com.tormerel.core.monitor.status;

public enum ProjectCheckMode {
  reinit_if_unloaded,
  OK_if_unloaded
}
