package com.tormerel.functions.impl.query;

import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Tag value
 *
 */
public class Tag implements QueryValue {

  private final String value;

  /**
   * Creates the tag with the given value. The value is trimmed.
   *
   * @param value must not be null
   */
  public Tag(String value) {
    // Null is rejected, but unlike TagList.addTag a blank value is allowed and becomes "".
    Validate.notNull(value, "Tag must not be null!", new Object[0]);
    // Trimmed once here, so getValue never needs to trim again.
    this.value = value.trim();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString() {
    ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
    builder.append("tag", value);
    return builder.toString();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getValue() {
    return this.value;
  }

}
