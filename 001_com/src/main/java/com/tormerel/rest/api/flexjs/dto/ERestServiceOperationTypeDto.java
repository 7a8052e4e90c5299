/*
 * Marks whether a service operation is static or dynamic.
 */
package com.tormerel.rest.api.flexjs.dto;

@SuppressWarnings("squid:S1192")
public enum ERestServiceOperationTypeDto {
    STATIC,
    DYNAMIC
}
