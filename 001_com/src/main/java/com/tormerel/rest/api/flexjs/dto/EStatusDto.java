/*
 * Status of an outcome, with two values: OK or FAILED.
 */
package com.tormerel.rest.api.flexjs.dto;

public enum EStatusDto {
    OK, FAILED
}
