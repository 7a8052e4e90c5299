/*
 * Two connectives whose apply combines two booleans, AND as conjunction and OR as disjunction.
 */
package com.tormerel.core.data.query.condition.operator;

public enum BooleanConnective {

  AND,
  OR;

  public boolean apply(final boolean b1, final boolean b2) {
    if (this == AND) {
      return b1 && b2;
    }
    return b1 || b2;
  }
}
