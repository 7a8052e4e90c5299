/*
 * Severity levels carried by a FaultDto, from WARN to FATAL.
 */
package com.tormerel.rest.api.flexjs.dto;

public enum ESeverity {

    WARN,
    ERROR,
    FATAL;
}
