/*
 * Runs one locator request on its own thread and collects the returned candidates as
 * GeolocatorFeature objects. A reply with a locations array gives one feature per entry.
 * Otherwise, an error object becomes the stored failure, and a location key marks the older
 * single-result server version and turns each candidate into a feature. On every path the finally
 * block logs any failure, updates the owning resource and counts down the shared latch. A waiting
 * caller then reads the results with runInContext, which rethrows the failure.
 */
package com.tormerel.functions.geoserver.geolocator;

import com.esri.arcgis.server.json.JSONArray;
import com.esri.arcgis.server.json.JSONObject;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.thread.AThread;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.core.util.net.response.ResponseCode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class GeolocatorThread extends AThread {

    /**
     * Shared with the caller, which waits on it before reading the results.
     */
    private final CountDownLatch latch;
    private final TimedAction logger;

    private final Geolocator tracker;
    private final GeolocatorRequest request;
    private final ArrayList<GeolocatorFeature> results;

    /**
     * Stays 0 when the request fails before a response arrives.
     */
    private int spatialReferenceWkid;
    /**
     * Set from the reply's error object or from any throwable, and rethrown by runInContext.
     */
    private UncheckedException failure;

    GeolocatorThread(CountDownLatch latch, TimedAction logger, Geolocator tracker, String endpointUrl,
                     ArrayList<Parameter2> parameters) {
        super("Geolocator request " + endpointUrl);
        this.latch = latch;
        this.logger = logger;

        request = new GeolocatorRequest(endpointUrl, parameters);
        results = new ArrayList<GeolocatorFeature>();
        this.tracker = tracker;
    }

    @Override
    public void execute() {
        UncheckedException lastError = null;

        try {
            GeolocatorResponse response = (GeolocatorResponse) request.execute();
            spatialReferenceWkid = response.getWkid();

            logger.addMessage("Received a response from " + request.getUrlWorker());

            List<JSONObject> candidates = response.getCandidates();
            // An empty candidate list leaves no results and no failure; the finally block still
            // runs.
            if (candidates.isEmpty()) return;

            // Only the first candidate is checked for a locations array.
            JSONArray addresses = candidates.get(0).optJSONArray("locations");
            if (addresses != null) {
                for (int i = 0; i < addresses.length(); i++)
                    addCandidate(addresses.optJSONObject(i));
            } else {
                JSONObject error = candidates.get(0).optJSONObject("error");
                if (error != null) {
                    // The reply's error code is mapped to a client error code through
                    // ResponseCode. An unknown code, or a failure while reading it, keeps
                    // INVALID_URL.
                    CLIENT_ERROR_CODE httpCode = CLIENT_ERROR_CODE.INVALID_URL;
                    String reason = null;
                    try {
                        reason = error.optString("message");
                        ResponseCode rc = ResponseCode.fromCode(error.optInt("code"));
                        if (rc != null) httpCode = rc.getClientErrorCode().orElse(CLIENT_ERROR_CODE.INVALID_URL);
                    } catch (Throwable th) {
                        // Problems reading the error details are only logged, and the failure is
                        // still built with the defaults.
                        ThrowableUtil.create(null, th, LOG_ERROR_CODE.FAILOVER).log();
                    }
                    String errorMsg = "Locator request failed: " + request.getUrlWorker();
                    if (reason != null)
                        errorMsg += UncheckedException.CAUSED_BY + reason;
                    failure = ThrowableUtil.create(errorMsg, null, httpCode);
                }

                // This is checked even after an error was found, so both results and a failure can
                // be set.
                JSONObject singleAddress = candidates.get(0).optJSONObject("location");
                if (singleAddress != null) {
                    // setVersion throws if a different version was already set, and the catch
                    // below turns that into this thread's failure.
                    tracker.getLocator().setVersion(ServerVersion._10_05);
                    for (JSONObject candidate : candidates)
                        addCandidate(candidate);
                }
            }
        } catch (Throwable th) {
            // Replaces any failure built from an error object.
            failure = ThrowableUtil.create("Locator request failed: " + request.getUrlWorker(), th);
        } finally {
            if (failure != null) {
                failure.log();
                logger.addMessage(failure.getMessage());
                logger.setInfoLevel();
            }
            tracker.getLocator().setLastError2(lastError);
            // The latch is counted down last, so a caller released by it sees the results, WKID
            // and failure set above.
            latch.countDown();
        }
    }

    private void addCandidate(JSONObject data) {
        results.add(new GeolocatorFeature(data, tracker));
    }

    /**
     * Call only after the latch is released; it throws the stored failure instead of returning
     * partial results.
     */
    ArrayList<GeolocatorFeature> runInContext() {
        if (failure != null) throw failure;
        return results;
    }

    int getSpatialReferenceWkid() {
        return spatialReferenceWkid;
    }

}
