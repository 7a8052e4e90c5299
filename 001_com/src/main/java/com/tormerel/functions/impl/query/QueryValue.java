package com.tormerel.functions.impl.query;

/**
 * A value.
 *
 */
public interface QueryValue {

  /**
   * Returns the value.
   */
  String getValue();

}
