/*
 * Loads the export templates of a map service for each ProjectKey and caches one profile
 * collection per key. The capability version comes from the shared loader: getWarning only queries
 * the extract version. loadTemplates calls getError first, so every per-key load runs after the
 * service-level initialization and fails along with it. Each key records its own first-attempt
 * time, so a key's failures become permanent after the same retry window the service itself uses.
 */
package com.tormerel.functions.geoserver.agsrest.capability;

import com.tormerel.core.util.ErrorCode;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.map.extract.ExtractProfileCollection;
import com.tormerel.functions.geoserver.agsrest.map.subrequests.ExtractProfilesTask;
import com.tormerel.functions.geoserver.agsrest.map.subrequests.ExtractVersionTask;
import com.tormerel.functions.geoserver.tasks.extract.ProjectKey;
import com.tormerel.util.version.VersionNumberMisc;

import java.util.HashMap;
import java.util.Map;

public class ExtractCapability extends RestCapabilityLoader<MapServiceRest> {

    /**
     * Used only to turn the millisecond retry window into minutes for the log text.
     */
    private static final double MILLIS_PER_MINUTE = 60 * 1000D;

    private final Map<ProjectKey, ExtractProfileCollection> templates;
    private final Map<ProjectKey, UncheckedException> initErrors;
    /**
     * Time of the first load attempt per key, kept across attempts so the retry window is measured
     * from that first attempt.
     */
    private final Map<ProjectKey, Long> initTimes;

    public ExtractCapability(MapServiceRest service) {
        super(service, CapabilityType.SYN_WEBOFFICE_EXTRACT);
        this.templates = new HashMap<>();
        this.initErrors = new HashMap<>();
        this.initTimes = new HashMap<>();
    }

    /**
     * The read and the loading are both synchronized; a failed load throws, so a missing key never
     * returns null quietly.
     */
    public synchronized ExtractProfileCollection getTemplate(ProjectKey key) {
        if (!templates.containsKey(key)) {
            loadTemplates(key);
        }

        return templates.get(key);
    }

    public synchronized VersionNumberMisc loadTemplates(ProjectKey key) {
        // Throws first if the service-level version cannot be obtained, so no key is loaded
        // against an uninitialized capability.
        VersionNumberMisc version = getError();

        if (!initTimes.containsKey(key)) {
            initTimes.put(key, System.currentTimeMillis());
        }

        UncheckedException previous = initErrors.get(key);

        // A stored non-recoverable error for this key is rethrown without contacting the service
        // again.
        if (null != previous && !previous.isRecoverable()) {
            throw previous;
        }

        try {
            final ExtractProfilesTask extractTask = new ExtractProfilesTask(start(), key);
            extractTask.execute();
            // Success replaces any cached collection for the key, and a direct call with an
            // already cached key issues a fresh request.
            templates.put(key, new ExtractProfileCollection(start(), version, extractTask.getExtractProfiles(), extractTask.isNoProfiles()));
            return version;
        } catch (Exception e) {
            long diff = System.currentTimeMillis() - initTimes.get(key);
            ErrorCode errorCode = null;

            // Past the 15-minute window the error is marked REST_CAPABILITY_FAILURE. Inside it, an
            // UncheckedException keeps its own code, and any code other than FAILURE becomes
            // REST_CAPABILITY_PENDING below. Example: a failure 4.2 minutes after the first
            // attempt reports ceil((900000 - 252000) / 60000) = ceil(10.8) = 11 minutes.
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
                detail = "if required, further attempts may be made within the next " + ((int) Math.ceil((RETRY_WINDOW_MILLIS - diff) / MILLIS_PER_MINUTE)) + " minutes";
            }
            final UncheckedException rawError = ThrowableUtil.create("failed to load mapservice export templates (rights: " + key + ", service: " + stop() + "), maybe the export templates were loaded for another role. "
                                    + detail
                                    , e, errorCode);
            rawError.log();
            throw rawError;
        }
    }

    @Override
    protected VersionNumberMisc getWarning() {
        final ExtractVersionTask extractTask;
        try {
            extractTask = new ExtractVersionTask(start());
            extractTask.execute();
            return VersionNumberMisc.parse(extractTask.getExtractVersion().getVersion());
        } catch (Exception e) {
            throw ThrowableUtil.create("FAILED :: initialize ToolOutputExtractRest (" + stop() + ")", e);
        }
    }
}
