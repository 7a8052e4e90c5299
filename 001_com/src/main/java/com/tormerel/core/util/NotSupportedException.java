package com.tormerel.core.util;

/**
 * You need to support something (that is not supported in this context).
 * 
 */
public class NotSupportedException extends UncheckedException {

  /** The Constant serialVersionUID. */
  private static final long serialVersionUID = 561470965702197783L;

  /**
   * @param message the message
   */
  public NotSupportedException(final String message) {
    // Carries no cause, only the not-supported log code.
    super(message, null, LOG_ERROR_CODE.NOT_SUPPORTED);
  }

}
