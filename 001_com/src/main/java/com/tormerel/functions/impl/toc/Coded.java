/*
 * Contract for types that expose a string code through one accessor.
 */
package com.tormerel.functions.impl.toc;

public interface Coded {

    String getCode();
}
