package com.tormerel.custom.events;

import com.tormerel.core.util.o_2;

/**
 * Implementations turn a user message code into an o_2 value.
 */
public interface OnLocalizedMessages {
  /**
   * Parses the given user message code.
   */
  public o_2 parseUserMessageCode(String usermessagecode);
}
