/*
 * Unchecked exception with error code TASK_WAIT_TIMEOUT and no cause, whose message gives the wait
 * limit and task name. For example, 30, SECONDS and task "export" give "Timeout (30 SECONDS) or
 * other exception occurred while executing task export".
 */
package com.tormerel.rest.api.webauthor.exception;

import com.tormerel.core.thread.ResultTask;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;

import java.util.concurrent.TimeUnit;

public class OperationWithTimeoutException extends UncheckedException {

  public OperationWithTimeoutException(ResultTask<?> resultTask, long timeout, TimeUnit timeUnit) {
    super(buildTimeoutMessage(resultTask, timeout, timeUnit), null, LOG_ERROR_CODE.TASK_WAIT_TIMEOUT);
  }

  private static String buildTimeoutMessage(ResultTask<?> resultTask, long timeout, TimeUnit timeUnit) {
    return String.format("Timeout (%d %s) or other exception occurred while executing task %s", timeout, timeUnit.toString(), resultTask.getName());
  }
}
