package com.tormerel.functions.geoserver;

import com.tormerel.core.util.UncheckedException;

/**
 * Thrown when a service is required but not available.
 */
public class ServiceUnavailableException extends UncheckedException {

    /** Serial version UID */
    private static final long serialVersionUID = -702847974142987116L;

    /**
     * Constructs a new ServiceUnavailableException for the given service and requirement.
     * @param service - the service
     * @param requirement - the entity asking for the service
     */
    public ServiceUnavailableException(ServiceResult service, String requirement) {
        // service must be non-null; its stored exception becomes the cause.
        super("service is not available (" + service.getDescription() + "), but is required to be: " + requirement, service.getException(), null);
    }

}
