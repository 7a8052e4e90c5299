/*
 * Whether a geoprocessing parameter is passed in or returned.
 */
package com.tormerel.functions.geoserver.agsrest.gpservice;

public enum ParameterDirection {
    INPUT,
    OUTPUT
}
