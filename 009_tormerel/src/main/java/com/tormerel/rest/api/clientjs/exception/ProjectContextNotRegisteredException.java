/*
 * Unchecked exception for a project name that has no registered context. It is created with no
 * cause and the ATTRIBUTE_NOT_IN_SESSION log code, and its log override writes it to the client
 * log only at debug level.
 */
package com.tormerel.rest.api.clientjs.exception;

import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.ELogLevel;
import com.tormerel.core.util.logging.Logs;

/**
 * Exception thrown when a referenced project context is not registered
 *
 */
public class ProjectContextNotRegisteredException extends UncheckedException
{

  /**
   * For serializable objects
   */
  private static final long serialVersionUID = -1792829378691629704L;

  public ProjectContextNotRegisteredException(String projectName)
  {
    super(String.format("Project context not registered :: Project Name: %s", projectName), null, LOG_ERROR_CODE.ATTRIBUTE_NOT_IN_SESSION);
  }

  @Override
  public void log()
  {
    // Returning early means nothing is formatted or written when debug logging on the client log
    // is off.
    if (!Logs.CLIENT.isDebugEnabled())
    {
      return;
    }

    ThrowableUtil.logAt(Logs.CLIENT, null, this, ELogLevel.DEBUG);
  }
}
