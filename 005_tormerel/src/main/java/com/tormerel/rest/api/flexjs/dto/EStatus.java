/*
 * Two-valued outcome status, either OK or FAILED.
 */
package com.tormerel.rest.api.flexjs.dto;

public enum EStatus {

    OK,
    FAILED;
}
