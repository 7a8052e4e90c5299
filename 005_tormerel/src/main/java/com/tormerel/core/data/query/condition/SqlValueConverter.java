/*
 * A single-method contract that turns any value into an SQL literal string, usable as a lambda.
 */
package com.tormerel.core.data.query.condition;

@FunctionalInterface
public interface SqlValueConverter {
   String format(Object value);
}
