/*
 * Lists the severity levels a FaultDto can carry.
 */
package com.tormerel.rest.api.flexjs.dto;

@SuppressWarnings("squid:S1192")
public enum ESeverityDto {
    WARN, ERROR, FATAL
}
