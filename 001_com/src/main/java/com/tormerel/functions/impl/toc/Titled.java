/*
 * Single-method contract for a string label, so a lambda can supply it.
 */
package com.tormerel.functions.impl.toc;

@FunctionalInterface
public interface Titled {

    String getLabel();
}
