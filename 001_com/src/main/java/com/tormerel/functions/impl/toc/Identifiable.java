/*
 * Contract for types that expose a string table-of-contents id.
 */
package com.tormerel.functions.impl.toc;

public interface Identifiable {

    String getTocId();
}
