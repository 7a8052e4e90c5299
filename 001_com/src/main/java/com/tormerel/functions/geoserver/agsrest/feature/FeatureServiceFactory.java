package com.tormerel.functions.geoserver.agsrest.feature;

import com.tormerel.comm.util.LogBuffer;
import com.tormerel.core.config.ConfigParameterException;
import com.tormerel.core.config.project.AGS_FEATURE_SERVICE_Config;
import com.tormerel.core.config.project.Service;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;

public class FeatureServiceFactory {

    private FeatureServiceFactory() {
    }
    
    /**
     * A mapping that is not a feature-service config fails the cast. If a mapping is present,
     * disable records the failure on it and yields a ConfigParameterException. That exception
     * replaces the original unless the original is already an UncheckedException, which is
     * rethrown unchanged. A null mapping is cast without error and passed on to the constructor.
     * If that raises a RuntimeException, it propagates as is and nothing is disabled.
     */
    public static FeatureServiceDescriptor create(Service mapping) {
        try {
            AGS_FEATURE_SERVICE_Config zIntermediateConfig = (AGS_FEATURE_SERVICE_Config) mapping;
            return new FeatureServiceDescriptor(zIntermediateConfig);
        }
        catch (RuntimeException e) {
            if (mapping!=null) {
                ConfigParameterException cpe = disable(mapping, e);
                if (!(e instanceof UncheckedException)) {
                    throw cpe;
                }
            }
            throw e;
        }
    }

    /**
     * The mapping's disable call receives the message, the cause and
     * INVALID_SERVICE_CONFIGURATION, and returns the exception that create may throw.
     */
    private static ConfigParameterException disable(Service mapping, RuntimeException exc) {
        return mapping.disable(buildErrorMessage(mapping).toString(), exc, LOG_ERROR_CODE.INVALID_SERVICE_CONFIGURATION);
    }

    /**
     * The message carries the mapping's server and service attributes so the log names the broken
     * entry.
     */
    private static LogBuffer buildErrorMessage(Service mapping) {
        LogBuffer message = new LogBuffer("Invalid service configuration");
        message.append("server", mapping.getAttributeString("server"));
        message.append("service", mapping.getAttributeString("service"));
        return message;
    }

}
