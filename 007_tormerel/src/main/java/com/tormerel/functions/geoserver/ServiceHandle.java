package com.tormerel.functions.geoserver;

import com.tormerel.comm.beans.netw.Type_Response_Solve;
import com.tormerel.functions.geoserver.agsrest.solve.ServiceMetadata;
import com.tormerel.functions.geoserver.agsrest.solve.request.SolveRequest;
import com.tormerel.functions.geoserver.capability.SolveService;
import com.tormerel.functions.geoserver.types.ServerKind;

/**
 * Convenience class to assist with getting results from services.
 * @param <T> GisServerType
 */
public final class ServiceHandle<T extends ServerKind> {

    /** The configuration for this service. */
    private final OutputServiceRegistry<T> config;

    /**
     * Constructs a ServiceHandle with the specified configuration.
     *
     * @param config the service configuration
     */
    public ServiceHandle(OutputServiceRegistry<T> config) {
        super();
        this.config = config;
    }

    /**
     * Gets the solve service, failing silently if a problem is encountered.
     * @return solve service or null if a problem is encountered
     */
    public final SolveService<T> getService() {
        if (config.getServiceConfig() == null) {
            return null;
        }

        // Every call resolves and initializes the service again; nothing is cached between calls,
        // so solve and getServiceMetadata each pay for a fresh initialize.
        SolveService<T> ss = (SolveService<T>) ServiceResolver.INSTANCE.resolve(config.getServiceConfig());

        try {
            ss.initialize();
        } catch (Throwable t) {
            return null;
        }

        return ss;
    }

    /**
     * Solves the given request with this service.
     * @param request request to solve
     * @return solve response
     */
    public Type_Response_Solve solve(SolveRequest request) {
        // getService returns null when there is no config or initialize fails, so this call then
        // throws a NullPointerException rather than a descriptive error.
        return getService().solve(request);
    }

    /**
     * Get a settings object detailing parameters of this service
     * @return service settings
     */
    public ServiceMetadata getServiceMetadata() {
        // Same null path as solve: a missing or failing service surfaces here as a
        // NullPointerException.
        return getService().getSettings();
    }

}
