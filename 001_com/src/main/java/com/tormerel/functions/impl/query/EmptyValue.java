package com.tormerel.functions.impl.query;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * A query value that does not contain a real value.
 *
 */
public class EmptyValue implements QueryValue {

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString() {
    ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
    return builder.toString();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getValue() {
    // Always the empty string, never null, so callers can append it unchecked.
    return "";
  }

}
