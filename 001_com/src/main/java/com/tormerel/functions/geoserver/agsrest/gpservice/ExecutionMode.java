/*
 * Whether a geoprocessing task runs synchronously or asynchronously.
 */
package com.tormerel.functions.geoserver.agsrest.gpservice;

public enum ExecutionMode {
    SYNCHRONOUS,
    ASYNCHRONOUS
}
