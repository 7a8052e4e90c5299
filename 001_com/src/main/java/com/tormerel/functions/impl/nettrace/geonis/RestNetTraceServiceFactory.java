/*
 * Turns a project service configuration into a REST net trace service definition; only
 * REST_GEONIS_NETTRACE_SERVICE_Config instances are accepted.
 */
package com.tormerel.functions.impl.nettrace.geonis;

import com.tormerel.core.config.project.REST_GEONIS_NETTRACE_SERVICE_Config;
import com.tormerel.core.config.project.Service;
import com.tormerel.functions.geoserver.ServiceDefinition;

/**
 * Creates a GEONIS REST net trace service from the configuration
 */
public class RestNetTraceServiceFactory {

    private RestNetTraceServiceFactory() {
        // static class
    }

    public static ServiceDefinition<?> create(Service serviceInfo) {
        // Any other configuration type raises IllegalArgumentException, with the rejected
        // configuration's toString included in the message.
        if (!(serviceInfo instanceof REST_GEONIS_NETTRACE_SERVICE_Config)) {
            throw new IllegalArgumentException("Wrong type of service configuration: '" + serviceInfo.toString() + "'. Expected 'REST_GEONIS_NETTRACE_SERVICE_Config'");
        }

        return new RestNetTraceService((REST_GEONIS_NETTRACE_SERVICE_Config) serviceInfo);
    }

}
