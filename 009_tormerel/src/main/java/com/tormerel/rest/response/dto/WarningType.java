package com.tormerel.rest.response.dto;

/**
 * Rest warning types
 */
public enum WarningType {
    // JDBC index warnings
    JDBC_INDEX_WARNING,
    // JDBC table warnings
    JDBC_TABLE_WARNING;
}
