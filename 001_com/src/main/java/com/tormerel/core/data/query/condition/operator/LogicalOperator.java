/*
 * Three logical operators whose toString gives their one-character symbol rather than the constant
 * name.
 */
package com.tormerel.core.data.query.condition.operator;

public enum LogicalOperator {

  AND("&"),
  OR("|"),
  XOR("^");

  private String symbol;

  private LogicalOperator(final String symbol) {
    this.symbol = symbol;
  }

  @Override
  public String toString() {
    return symbol;
  }
}
