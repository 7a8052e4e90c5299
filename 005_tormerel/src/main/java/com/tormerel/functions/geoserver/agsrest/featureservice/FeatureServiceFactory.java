/*
 * Turns a project service config into a ConfiguredFeatureService and disables that config when
 * construction fails.
 */
package com.tormerel.functions.geoserver.agsrest.featureservice;

import com.tormerel.comm.util.LogBuffer;
import com.tormerel.core.config.ServiceDisabledException;
import com.tormerel.core.config.project.AGS_FEATURE_SERVICE_Config;
import com.tormerel.core.config.project.Service;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;

public class FeatureServiceFactory {

    private FeatureServiceFactory() {
    }

    public static ConfiguredFeatureService create(final Service service) {
        // A config of another type fails the cast with ClassCastException. For a non-null service,
        // any runtime failure disables it. A failure that is not an UncheckedException, such as
        // that cast failure, is replaced by the ServiceDisabledException that disable returns; an
        // UncheckedException is rethrown as is after disabling. With a null service nothing is
        // disabled and the original exception propagates.
        try {
            AGS_FEATURE_SERVICE_Config featureConfig = ((AGS_FEATURE_SERVICE_Config) service);
            return new ConfiguredFeatureService(featureConfig);
        } catch (final RuntimeException e) {
            if (null != service) {
                final ServiceDisabledException disableException = disableService(service, e);
                if (!(e instanceof UncheckedException)) {
                    throw disableException;
                }
            }
            throw e;
        }
    }

    private static ServiceDisabledException disableService(final Service service, final RuntimeException e) {
        return service.disable(buildErrorLog(service).toString(), e, LOG_ERROR_CODE.INVALID_SERVICE_CONFIGURATION);
    }

    private static LogBuffer buildErrorLog(final Service service) {
        final LogBuffer errorLog = new LogBuffer("Invalid service configuration");
        errorLog.append("server", service.getAttributeString("server"));
        errorLog.append("service", service.getAttributeString("service"));
        return errorLog;
    }

}
