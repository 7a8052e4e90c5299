/*
 * Provides lazy, retried initialization for capabilities that must ask a REST service for their
 * version. Subclasses implement getWarning to query the service and build their own state.
 * getError runs it on first use and caches the version on success. On failure it records an
 * initError whose code decides whether later calls try again: failures count as pending until 15
 * minutes after the loader was created, and as permanent after that.
 */
package com.tormerel.functions.geoserver.agsrest.capability;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.core.util.ErrorCode;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.agsrest.ArcGisProduct;
import com.tormerel.functions.geoserver.agsrest.ArcGisService;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.util.version.VersionNumberMisc;

public abstract class RestCapabilityLoader<S extends TokenServiceConnection> extends CapabilityInfo {

    private static final double MILLIS_PER_MINUTE = 60 * 1000D;

    /**
     * 15 × 60,000 = 900,000 ms.
     */
    protected static final long RETRY_WINDOW_MILLIS = (long) (15D * MILLIS_PER_MINUTE);

    private final long creationTime;
    private final S service;

    /**
     * These shadow the fields of CapabilityInfo, which receives VersionNumberMisc.UNKNOWN and no
     * error, so equals, hashCode and toString see those constructor values and not the loaded
     * ones.
     */
    private VersionNumberMisc version;
    private UncheckedException initError;

    public RestCapabilityLoader(S service, CapabilityType capability) {
        this(service, capability, Enum_Server.MAP_SERVER);
    }

    public RestCapabilityLoader(S service, CapabilityType capability, Enum_Server serverType) {
        super(capability, VersionNumberMisc.UNKNOWN, ArcGisProduct.ARCGIS_SERVER, serverType);
        this.service = service;
        this.creationTime = System.currentTimeMillis();
    }

    protected long getCreationTime() {
        return creationTime;
    }

    protected S start() {
        return service;
    }

    /**
     * Returns the service URL for messages, or a placeholder when the service, its description or
     * its connection type is null, so that building an error message does not throw.
     */
    protected String stop() {
        if (null != start()) {
            ArcGisService service = start().getService();
            if (null != service && null != service.getConnectionType()) {
                return service.getConnectionType().getServiceURL();
            }
        }
        return "<endpoint url unknown>";
    }

    @Override
    public UncheckedException getInitError() {
        return initError;
    }

    /** @return VersionNumberMisc.UNKNOWN or the interrogated version number */
    @Override
    public synchronized VersionNumberMisc getError() {
        // Only an unknown version triggers a load; once the version is known, later calls return
        // the cached value without touching the service.
        if (VersionNumberMisc.isUnknown(version)) {
            UncheckedException previous = getInitError();
            // A non-recoverable earlier error is rethrown as it is, so after a permanent failure
            // getWarning is not called again.
            if (null != previous && !previous.isRecoverable()) {
                throw initError;
            }
            try {
                VersionNumberMisc result = getWarning();
                if (null == result) {
                    initError = ThrowableUtil.create("a loadable rest capability ("
                                    + getClass().getSimpleName() + ") did return a null value for versionNumber, this will be treated as permanent failure of the loader"
                           , null, LOG_ERROR_CODE.REST_CAPABILITY_FAILURE);
                    // This throw lands in the catch below, where its FAILURE code makes the
                    // wrapped error permanent even inside the retry window.
                    throw initError;
                }
                version    = result;
                initError  = null;
                return result;
            } catch (Throwable e) {
                version    = VersionNumberMisc.UNKNOWN;
                long diff   = System.currentTimeMillis() - getCreationTime();
                ErrorCode errorCode = null;

                // Example: a failure 3.5 minutes (210,000 ms) after creation is pending, with
                // ceil(690,000 / 60,000) = 12 minutes left. After 900,000 ms every failure is
                // marked REST_CAPABILITY_FAILURE.
                if (diff > RETRY_WINDOW_MILLIS) {
                    errorCode = LOG_ERROR_CODE.REST_CAPABILITY_FAILURE;
                } else if (e instanceof UncheckedException) {
                    errorCode = ((UncheckedException) e).getCode();
                }

                String detail;
                if (errorCode == LOG_ERROR_CODE.REST_CAPABILITY_FAILURE) {
                    detail = "since the maximum time specified for further initialization attempts (" + (RETRY_WINDOW_MILLIS / MILLIS_PER_MINUTE) + " minutes) has been exceeded the error is now regarded as permanent";
                } else {
                    errorCode = LOG_ERROR_CODE.REST_CAPABILITY_PENDING;
                    detail = "further attempts will be made within the next " + ((int) Math.ceil((RETRY_WINDOW_MILLIS - diff) / MILLIS_PER_MINUTE)) + " minutes";
                }

                initError = new UncheckedException("FAILED :: initialize capability ("
                        + getCapability() + ") for map service (" + stop() + ") "
                        + detail
                        , e
                        , errorCode);
                initError.log();
                throw initError;
            }
        }
        
        return version;
    }

    protected abstract VersionNumberMisc getWarning() throws Throwable;
}
