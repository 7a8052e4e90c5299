/*
 * Batch request that reports whether one named project can be used. The constructor reads the
 * project name and an optional check mode from the HTTP request. execute looks for the project in
 * the application. If it is absent, execute checks for a project file and, when the configured
 * project is settled, asks the project manager to create it. The status then comes from the live
 * project or, failing that, from its configuration file. For an active project, a dead or
 * non-core-enabled global SOE service downgrades the status to INVALID. The final status maps to
 * success or error, and any exception yields error.
 */
package com.tormerel.core.monitor.status;

import com.tormerel.comm.beans.wocomm_cs.Resource_Status;
import com.tormerel.core.application.ApplicationHandle;
import com.tormerel.core.application.Project;
import com.tormerel.core.application.ProjectManager;
import com.tormerel.core.application.ProjectReference;
import com.tormerel.core.batch.action.BatchAction;
import com.tormerel.core.batch.BatchRequest;
import com.tormerel.core.batch.result.BatchResult;
import com.tormerel.core.config.ProjectConfigFile;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.log4j.Logger;

public class ProjectStatusMonitor extends BatchRequest {
  private final static Logger LOG = Logs.CLIENT;
  private final String projectName;
  /**
   * Stays null when the mode parameter is blank; null then behaves like neither mode: no
   * reinitialisation is requested and UNLOADED maps to error.
   */
  private ProjectCheckMode checkMode;

  public ProjectStatusMonitor(IHttpRequestWrapper wrapper) {
    this.projectName = wrapper.getParameterValueCaseInsensitive(PARAM.project);
    final String m = wrapper.getParameterValueCaseInsensitive(PARAM.mode);
    if (!StringUtils.isBlank(m)) {
      // Enum valueOf matches case-sensitively and throws IllegalArgumentException on unknown text,
      // so a mode such as "ok_if_unloaded" makes construction fail.
      this.checkMode = ProjectCheckMode.valueOf(m);
    }
  }

  @Override
  public BatchAction getAction() {
    return BatchAction.GET_PROJECT_STATUS;
  }

  @Override
  public String toString() {
    final ToStringBuilder sb = new ToStringBuilder(this, ToStringStyle.SIMPLE_STYLE);
    sb.append(super.toString());
    sb.append(this.projectName);
    return sb.toString();
  }

  @Override
  public BatchResult execute() {
    // try-with-resources closes the timed action on every exit path, including the early error
    // return and an exception caught below.
    try (final TimedAction action = new TimedAction(String.format("Monitoring project status: %s", this.projectName), Logs.UTIL)) {

      Project p = projectReference().getApplication();
      if (p == null) {
        action.log("Project not referenced in the application.");

        // check configuration available
        if (!ProjectManager.getInstance().hasProjectFile(this.projectName)) {
          action.log("Project configuration is missing.");
          return BatchResult.error();
        }

        // Creation is only attempted when the configured project is neither INITIALIZING nor
        // PENDING. Otherwise p stays null and the status is read from the configuration file, so a
        // PENDING project reports success and an INITIALIZING one reports error.
        if (isSettled(new com.tormerel.core.config.ProjectReference(this.projectName))) {
          action.log("Project file found; not initialing and pending, trying to create the project.");
          // The last argument is true only in reinit_if_unloaded mode; the result may still be
          // null, which sends resolution to the configuration file.
          p = ProjectManager.getInstance().getProject(projectReference(), true, this.checkMode == ProjectCheckMode.reinit_if_unloaded);
        }
      } else {
        action.log("Project referenced in the application. Checking the availability without autostart.");
        // Any exception thrown here is caught below and turns the whole check into an error.
        p.checkCanBeStarted();

      }
      // A null status from either source becomes an error in toResult.
      return toResult(resolveStatus(p, action));
    } catch (Exception e) {
      // Logged only at debug level; control falls through to the error result.
      ThrowableUtil.logDebug(LOG, "synmonitor: failed to check the project " + this.projectName, e);
    }

    // error if initialization failed at some point
    return BatchResult.error();
  }

  private ProjectReference projectReference() {
    return new ProjectReference(this.projectName);
  }

  private Resource_Status resolveStatus(Project p, TimedAction action) {
    return p != null ?
        projectStatus(p, action) :
        loadConfiguredStatus();
  }

  /**
   * The SOE service check runs only for INITIALIZED or STARTED projects; every other status is
   * returned unchanged.
   */
  private static Resource_Status projectStatus(Project p, TimedAction action) {
    if (isActive(p) && hasUnavailableSoeService(p, action)) {
      return Resource_Status.INVALID;
    }
    return p.getResourceStatus();
  }

  private static boolean isActive(Project p) {
    return p.getResourceStatus() == Resource_Status.INITIALIZED || p.getResourceStatus() == Resource_Status.STARTED;
  }

  /**
   * Returns true when a global service is configured but not query-enabled, or alive but not
   * core-enabled. Returns false when no global service is configured, so such projects keep their
   * own status.
   */
  private static boolean hasUnavailableSoeService(Project p, TimedAction action) {
    action.log("Checking if project uses service which requires global SOE functionality but is not SOE enabled or alive...");
    final ServiceProbe serviceProbe = new ServiceProbe(p);
    // The isEnabled guard avoids building the probe's string form when this action's logging is
    // off.
    if (action.isEnabled()) {
      action.log("Service candidates: " + serviceProbe.toString());
    }
    if (!serviceProbe.isConfigured()) {
      action.log("is not configured");
      return false;
    }
    if (!serviceProbe.isAlive()) {
      action.log("is not alive");
      return true;
    }
    if (action.isEnabled()) {
      action.log("was core-enabled on project initialisation: " + serviceProbe.isCoreEnabled());
    }
    return !serviceProbe.isCoreEnabled();
  }

  /**
   * Returns null when no configuration exists or reading it throws; the failure is logged with the
   * FAILOVER error code.
   */
  private Resource_Status loadConfiguredStatus() {
    try {
      final ProjectConfigFile config = new com.tormerel.core.config.ProjectReference(this.projectName).getApplication();
      return config == null ? null : config.getResourceStatus();
    } catch (Exception e) {
      ThrowableUtil.create("Failed to get the status of the project " + this.projectName, e, LOG_ERROR_CODE.FAILOVER).log();
    }
    return null;
  }

  /**
   * Also true when no configuration is found, which lets execute attempt creation. getApplication
   * is called up to three times, once per comparison.
   */
  private static boolean isSettled(ApplicationHandle<ProjectConfigFile> projectRef) {
    return projectRef.getApplication() == null ||
        (projectRef.getApplication().getResourceStatus() != Resource_Status.INITIALIZING &&
        projectRef.getApplication().getResourceStatus() != Resource_Status.PENDING);
  }

  private BatchResult toResult(Resource_Status status) {
    return status == null ? BatchResult.error() : statusToResult(status);
  }

  /**
   * Worked cases: STARTED gives success. UNLOADED gives success only with mode OK_if_unloaded and
   * error with reinit_if_unloaded or no mode. INVALID, INITIALIZING and any other status give
   * error.
   */
  private BatchResult statusToResult(Resource_Status status) {
    if (status == Resource_Status.PENDING ||
        status == Resource_Status.INITIALIZED ||
        status == Resource_Status.STARTED) {
      return BatchResult.success();
    }
    if (status == Resource_Status.UNLOADED) {
      return this.checkMode == ProjectCheckMode.OK_if_unloaded ? BatchResult.success() : BatchResult.error();
    }
    return BatchResult.error();
  }
}
