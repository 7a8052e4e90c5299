package com.tormerel.core.util;

/**
 * You need to implement something.
 * 
 */
public class NotImplementedException2 extends UncheckedException {

  /**
   * @param message the message
   */
  public NotImplementedException2(final String message) {
    // Carries no cause, only the not-implemented log code.
    super(message, null, LOG_ERROR_CODE.NOT_IMPLEMENTED);
  }

}
