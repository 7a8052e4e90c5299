/*
 * Maps each search operator picked in the selection GUI to a new comparison bean for a client
 * request. Four operators have no bean of their own, so each is built as the negation of its
 * complement. Not-equal, not-less (greater or equal), not-greater (smaller or equal) and not-null
 * each set the negate flag on a fresh equals, less, greater or is-null bean. Every call builds a
 * new instance, so a caller can fill its fields without touching any other request.
 */
package com.tormerel.core.connectivity.query;

import com.tormerel.comm.beans.wocomm_cs.SYN_BETWEEN_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_CONTAINS_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_EQUALS_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_GREATER_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_IN_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_IS_NULL_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_LESS_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_PHONETIC_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_STARTSWITH_Client;
import com.tormerel.comm.beans.wocomm_cs.Syn_Comparison;
import com.tormerel.gui5.selection.SearchOperator;

public class ComparisonFactory {

  private ComparisonFactory() {
  }

  /**
   * Switching on a null operator throws NullPointerException. Each call returns a newly
   * constructed object.
   */
  public static Syn_Comparison create(final SearchOperator operator) {
    switch (operator) {
      case SYN___BETWEEN:
        return new SYN_BETWEEN_Client();
      case SYN___CONTAINS:
        return new SYN_CONTAINS_Client();
      case SYN___EQUALS:
        return new SYN_EQUALS_Client();
      case SYN___DIFFERS:
        return createNotEqual();
      case SYN___GREATER:
        return new SYN_GREATER_Client();
      case SYN___IN:
        return new SYN_IN_Client();
      case SYN___SMALLER:
        return new SYN_LESS_Client();
      case SYN___GREATER___EQ:
        return createNotLess();
      case SYN___SMALLER___EQ:
        return createNotGreater();
      case SYN___IS___NULL:
        return new SYN_IS_NULL_Client();
      case SYN___IS___NOT___NULL:
        return createNotNull();
      case SYN___PHONETIC:
        return new SYN_PHONETIC_Client();

      // Any operator not listed above lands here. The assert checks for STARTS_WITH only when
      // assertions are enabled; otherwise a starts-with bean is returned regardless.
      default:
        assert SearchOperator.SYN___STARTS___WITH.equals(operator);
        return new SYN_STARTSWITH_Client();
    }
  }

  private static Syn_Comparison createNotNull() {
    final Syn_Comparison comparison = new SYN_IS_NULL_Client();
    comparison.setNegate(true);
    return comparison;
  }

  private static Syn_Comparison createNotGreater() {
    final Syn_Comparison comparison = new SYN_GREATER_Client();
    comparison.setNegate(true);
    return comparison;
  }

  private static Syn_Comparison createNotLess() {
    final Syn_Comparison comparison = new SYN_LESS_Client();
    comparison.setNegate(true);
    return comparison;
  }

  private static Syn_Comparison createNotEqual() {
    final Syn_Comparison comparison = new SYN_EQUALS_Client();
    comparison.setNegate(true);
    return comparison;
  }
}
