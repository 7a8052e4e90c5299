/*
 * Names of service settings, plain constants with no attached data.
 */
package com.tormerel.functions.geoserver;

public enum ServiceSetting {
    SERVICE_URL,
    DOMAIN,
    USER,
    PASSWORD,
    SERVICE,
    SERVICE_TYPE,
    DATAFRAME,
    TASK,
    EXECUTION_TYPE
}
