/*
 * Six comparison operators, each carrying its SQL symbol. negate returns the complement, so x > 5
 * negated becomes x <= 5. compare evaluates left against right, using compareTo for ordering and
 * equals for EQUAL and NOT_EQUAL.
 */
package com.tormerel.core.data.query.condition.operator;

import com.tormerel.core.util.UncheckedException;

public enum ComparisonOperator {

  EQUAL("="),
  NOT_EQUAL("<>"),
  GREATER(">"),
  GREATER_EQUAL(">="),
  SMALLER("<"),
  SMALLER_EQUAL("<=");

  private final String symbol;

  ComparisonOperator(final String symbol) {
    this.symbol = symbol;
  }

  /**
   * Negating twice gives back the original operator; the six constants are all covered, so the
   * default branch is not reached by them.
   */
  public ComparisonOperator negate() {
    switch (this) {
    case GREATER:
      return SMALLER_EQUAL;
    case GREATER_EQUAL:
      return SMALLER;
    case SMALLER_EQUAL:
      return GREATER;
    case SMALLER:
      return GREATER_EQUAL;
    case EQUAL:
      return NOT_EQUAL;
    case NOT_EQUAL:
      return EQUAL;
    default:
      throw UncheckedException.ni("negation from operator " + this);
    }
  }

  @SuppressWarnings("EnumEquality")
  public <T extends Comparable<T>> boolean compare(final T left, final T right) {
    final boolean result;
    switch (this) {
    case GREATER:
      result = left.compareTo(right) > 0;
      break;
    case GREATER_EQUAL:
      result = left.compareTo(right) >= 0;
      break;
    case SMALLER:
      result = left.compareTo(right) < 0;
      break;
    // equals, not compareTo, decides equality here, so BigDecimal 1.0 and 1.00 count as different.
    case EQUAL:
      result = left.equals(right);
      break;
    case NOT_EQUAL:
      result = !left.equals(right);
      break;
    default:
      // Only SMALLER_EQUAL is expected in this branch.
      assert this == SMALLER_EQUAL : "Unexpected operator: " + toString();
      result = left.compareTo(right) <= 0;
    }
    return result;
  }

  public String getSymbol() {
    return symbol;
  }
}
