package com.tormerel.custom.events;

import com.tormerel.core.util.ErrorCode;

/**
 * Implementations turn a user message code into an ErrorCode.
 */
public interface OnLocalizedMessages {
  /**
   * Parses the given user message code.
   */
  public ErrorCode parseUserMessageCode(String usermessagecode);
}
