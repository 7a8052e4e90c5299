package com.tormerel.core.data.query.condition.operator;

import com.tormerel.core.data.query.condition.b.Condition2;

import java.util.List;

/**
 * Operator used for comparing values in a range or choice predicate.
 * The actual comparison operators (<tt>&lt;</tt>, <tt>=</tt>, etc.) used for
 * single parameter constraints are not covered by this class, but defined in the
 * enumeration {@link ComparisonOperator}.
 *
 */
public enum ValueMatchMode {

  CHOICE,
  RANGE;

  /**
   * Matches the given single value <code>backend</code> to the given list of
   * criteria values <code>criteria</code> (which may contain either scalars or nested lists)
   */
  @SuppressWarnings("unchecked")
  public boolean matches(final Comparable backend, final List<Comparable> criteria) {
    if (RANGE.equals(this)) {
      // RANGE expects criteria[0] as lower and criteria[1] as upper bound, both inclusive.
      return backend.compareTo(criteria.get(0)) >= 0 && backend.compareTo(criteria.get(1)) <= 0;
    } else {
      assert this == CHOICE : "Unexpected operator: " + toString();
      for (final Comparable criterion : criteria) {
        // Condition2 criteria are expanded; nested lists inside them are matched recursively with
        // this mode.
        if (criterion instanceof Condition2) {
          for (final Comparable criterion2 : (List<Comparable>) ((Condition2) criterion).getValues()) {
            if (criterion2 instanceof List) {
              if (matches(backend, (List) criterion2)) {
                return true;
              }
            } else if (equalValues(backend, criterion2)) {
              return true;
            }
          }
        } else if (equalValues(backend, criterion)) {
          return true;
        }
      }
      return false;
    }
  }

  /**
   * Compares two values, by compareTo if one class is derived from the other,
   * else by their String representations.
   * Internal method, not part of API.
   *
   * @return true, if values are equal.
   */
  @SuppressWarnings("unchecked")
  private static boolean equalValues(final Comparable left, final Comparable right) {
    boolean retVal = false;
    // Fast comparison is possible, if one class is derived from the other
    final Class<?> clazzFromDB = left.getClass();
    final Class<?> clazzEntered = right.getClass();
    // Unrelated classes, e.g. Integer 5 against String "5", are compared by their toString text.
    if (clazzFromDB.isAssignableFrom(clazzEntered) || clazzEntered.isAssignableFrom(clazzFromDB)) {
      if (left.compareTo(right) == 0) {
        retVal = true;
      }
    } else {
      final String stringFromDB = left.toString();
      if (stringFromDB.equals(right.toString())) {
        retVal = true;
      }
    }
    return retVal;
  }
}
