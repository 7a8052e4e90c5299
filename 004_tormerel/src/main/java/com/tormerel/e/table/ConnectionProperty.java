package com.tormerel.e.table;

/**
 * Connection property keys, looked up by their names
 */
public enum ConnectionProperty {
    /**
     * Matched against connection property keys by name, case-sensitively.
     */
    DATABASE, PASSWORD
}
