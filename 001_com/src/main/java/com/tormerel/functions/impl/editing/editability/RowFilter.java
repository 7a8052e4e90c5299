/*
 * Wraps a query Condition so that callers can test a DataRow against it. The constructor is
 * package-private, so filters are created within this package, by DefinedByFeatureBuilder.
 */
package com.tormerel.functions.impl.editing.editability;

import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.query.condition.Condition;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class RowFilter {

  private final Condition condition;

  RowFilter(Condition cond) {
    condition = cond;
  }

  /**
   * This delegates to the condition. A true result means the row matches the configured rule, and
   * EditRuleRegistry then denies the change for that row.
   */
  public boolean matches(DataRow row) {
    return condition.evaluate(row);
  }

  @Override
  public String toString() {
    ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
    builder.append("condition", condition);
    return builder.toString();
  }

}
