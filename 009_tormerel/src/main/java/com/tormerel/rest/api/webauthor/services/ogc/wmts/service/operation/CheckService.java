/*
 * Performs one WMTS availability check as a builder-style operation with a timeout. Callers create
 * it with the service URL, optionally set headers, credentials and timeout through the chained
 * setters, then call run. run performs the negotiation in a TaskExecutor task and waits at most
 * the configured time. The class declares a 15-second default through @DefaultTimeout, and timeout
 * replaces the stored value only for positive amounts. An UncheckedException from negotiation and
 * a timeout both come back inside the ServiceCheckResult rather than being thrown.
 */
package com.tormerel.rest.api.webauthor.services.ogc.wmts.service.operation;

import com.tormerel.core.util.net.auth.BasicAuthentication;
import com.tormerel.core.config.project.OGC_MAPSERVICE_WMTS_Config;
import com.tormerel.core.thread.execution.ExecutionType;
import com.tormerel.core.thread.execution.StandardExecutionType;
import com.tormerel.core.thread.TaskExecutor;
import com.tormerel.core.thread.ThreadTask;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.annotation.DefaultTimeout;
import com.tormerel.functions.geoserver.entity.RemoteServiceType;
import com.tormerel.functions.geoserver.layer.OgcService;
import com.tormerel.functions.geoserver.wmts.WmtsServiceConfig;
import com.tormerel.rest.api.ARestOperationWithTimeout;
import com.tormerel.rest.api.webauthor.exception.OperationWithTimeoutException;
import com.tormerel.rest.api.webauthor.services.ServiceCheckResult;
import com.tormerel.rest.api.webauthor.services.ogc.OgcServiceNegotiation;

import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.tuple.Pair;

@DefaultTimeout(timeout = 15L, unit = TimeUnit.SECONDS)
public class CheckService extends ARestOperationWithTimeout {

    /**
     * Fixed at construction. The other three fields stay null unless their setter is called, and
     * nulls are passed straight into the config.
     */
    protected final String serviceUrl;
    protected String userAgentHeader;
    protected String refererHeader;
    protected BasicAuthentication credentials;

    public CheckService(final String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public CheckService userAgentHeader(final String userAgentHeader) {
        this.userAgentHeader = userAgentHeader;
        return this;
    }

    public CheckService refererHeader(final String refererHeader) {
        this.refererHeader = refererHeader;
        return this;
    }

    public CheckService credentials(final BasicAuthentication credentials) {
        this.credentials = credentials;
        return this;
    }

    /**
     * Sets the timeout; values of 0 or less keep the default timeout.
     */
    @Override
    public CheckService timeout(final long timeout, final TimeUnit unit) {
        // For example, timeout(0, SECONDS) or timeout(-5, SECONDS) leaves both timeout and unit
        // untouched, while timeout(30, SECONDS) replaces both. The unit is ignored whenever the
        // amount is not positive.
        if (timeout > 0) {
            this.timeout = timeout;
            this.unit = unit;
        }
        return this;
    }

    @Override
    public ServiceCheckResult run() {
        // The anonymous task reads the builder fields when it executes, so every setter must be
        // called before run.
        final ThreadTask<ServiceCheckResult> operation = new ThreadTask<ServiceCheckResult>(getClass().getName()) {
            @Override
            protected ServiceCheckResult process() throws Exception {
                try {
                    // getFailure inspects the negotiated service for a failure. An
                    // UncheckedException raised while building or negotiating is caught below and
                    // stored in the result instead of propagating.
                    return new ServiceCheckResult(OgcServiceNegotiation.getFailure(createService(serviceUrl, userAgentHeader, refererHeader, credentials)));
                } catch (UncheckedException e) {
                    return new ServiceCheckResult(e);
                }
            }

            @Override
            public ExecutionType getExecutionType() {
                return StandardExecutionType.COMMON;
            }
        };

        // left: whether the operation finished in time, right: its result
        final Pair<Boolean, ServiceCheckResult> pair = TaskExecutor.getInstance().executeWithTimeout(operation, getTimeout(), getTimeUnit());

        // When the task did not finish in time, its result is discarded and a timeout exception
        // carrying the task and the limit is returned as the check result.
        if (!pair.getLeft()) {
            return new ServiceCheckResult(new OperationWithTimeoutException(operation, getTimeout(), getTimeUnit()));
        }

        return pair.getRight();
    }

    /**
     * Package-private and static, so it depends only on its arguments: it builds the WMTS config
     * and hands it to OgcServiceNegotiation.negotiate.
     */
    static OgcService<?, RemoteServiceType> createService(final String serverUrl, final String userAgentHeader, final String refererHeader, final BasicAuthentication credentials) {
        final OGC_MAPSERVICE_WMTS_Config config = buildConfig(serverUrl, userAgentHeader, refererHeader, credentials);
        return OgcServiceNegotiation.negotiate(new WmtsServiceConfig(config));
    }

    private static OGC_MAPSERVICE_WMTS_Config buildConfig(final String serverUrl, final String userAgentHeader, final String refererHeader, final BasicAuthentication credentials) {
        final OGC_MAPSERVICE_WMTS_Config config = new OGC_MAPSERVICE_WMTS_Config();
        config.setServer(serverUrl);
        config.setHeader_User_Agent(userAgentHeader);
        config.setHeader_Referer(refererHeader);
        applyCredentials(credentials, config);
        return config;
    }

    private static void applyCredentials(final BasicAuthentication credentials, final OGC_MAPSERVICE_WMTS_Config config) {
        if (credentials != null) {
            config.setUsername(credentials.getUsername());
            // The password is stored in its toString form. With null credentials, username and
            // password stay unset and the check is anonymous.
            config.setPwd(credentials.getPassword().toString());
        }
    }

}
