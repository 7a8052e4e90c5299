/*
 * Maps a Syn_Filter to its ComparisonOperator by runtime type. It returns null for any other type
 * and for a null filter, since instanceof is false for null. No filter type maps to NOT_EQUAL.
 */
package com.tormerel.core.data.query.condition.operator;

import com.tormerel.comm.beans.wocomm_cs.SYN_EQUALS_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_GREATER_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_GREATER_EQ_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_LESS_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_LESS_EQ_Client;
import com.tormerel.comm.beans.wocomm_cs.Syn_Filter;

public class FilterOperatorMapper {

  private FilterOperatorMapper() {
  }

  public static ComparisonOperator fromFilter(final Syn_Filter filter) {
    if (filter instanceof SYN_GREATER_Client) {
      return ComparisonOperator.GREATER;
    } else if ((Object) filter instanceof SYN_GREATER_EQ_Client) {
      return ComparisonOperator.GREATER_EQUAL;
    } else if (filter instanceof SYN_EQUALS_Client) {
      return ComparisonOperator.EQUAL;
    } else if (filter instanceof SYN_LESS_Client) {
      return ComparisonOperator.SMALLER;
    } else if ((Object) filter instanceof SYN_LESS_EQ_Client) {
      return ComparisonOperator.SMALLER_EQUAL;
    }
    return null;
  }
}
