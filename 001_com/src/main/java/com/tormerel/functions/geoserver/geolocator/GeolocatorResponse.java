/*
 * Parses a locator JSON reply into a spatial reference WKID and a list of candidate objects. The
 * WKID is read from spatialReference.wkid and falls back to 4326, with the failure logged, when it
 * cannot be read. Candidates come from the candidates array, and entries that are not objects are
 * skipped. When that array is absent, the whole reply becomes the only candidate. Any other
 * parsing failure is rethrown as a JSON request error.
 */
package com.tormerel.functions.geoserver.geolocator;

import com.esri.arcgis.server.json.JSONArray;
import com.esri.arcgis.server.json.JSONObject;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.ResponseCode;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class GeolocatorResponse extends AUrlResponse {

    private static final String CANDIDATES_KEY = "candidates";
    private static final String SPATIAL_REFERENCE_KEY = "spatialReference";
    private static final String WKID_KEY = "wkid";

    private final ArrayList<JSONObject> candidates;
    private final int wkid;

    public GeolocatorResponse(ResponseCode responseCode, String json) {
        super(responseCode);

        try {
            JSONObject tokenObj = new JSONObject(json);
            // This default is kept when the spatialReference object or its wkid is missing or
            // cannot be read.
            int wkidValue = 4326;
            try {
                final JSONObject spatialReferenceJsonObject = tokenObj.getJSONObject(SPATIAL_REFERENCE_KEY);
                if (spatialReferenceJsonObject != null) {
                    wkidValue = spatialReferenceJsonObject.getInt(WKID_KEY);
                }
            } catch (Throwable th) {
                ThrowableUtil.create("Failed to read the geolocator spatial reference", th, LOG_ERROR_CODE.FAILOVER)
                        .log();
            }
            this.wkid = wkidValue;
            this.candidates = new ArrayList<JSONObject>();
            JSONArray responseArray = tokenObj.optJSONArray(CANDIDATES_KEY);
            // GeolocatorThread then looks for a location or error key on this object.
            if (responseArray == null) {
                // at version 10.05, the first (and only) object is the candidate
                this.candidates.add(tokenObj);
            } else {
                for (int i = 0; i < responseArray.length(); i++) {
                    JSONObject responseObj = responseArray.optJSONObject(i);
                    // Entries that are not objects are dropped, so list positions may differ from
                    // the JSON array.
                    if (responseObj != null) this.candidates.add(responseObj);
                }
            }
        } catch (Throwable th) {
            // This also covers text that is not valid JSON, so a partly built response is never
            // returned.
            throw ThrowableUtil.create("The JSON Parsing of the geolocator response failed", th,
                    LOG_ERROR_CODE.JSON_REQUEST_FAILED);
        }
    }

    @Override
    public RESPONSE_TYPE getResponseType() {
        return RESPONSE_TYPE.LOCATOR;
    }

    /**
     * Returns the list itself, not a copy; it may be empty but is never null.
     */
    List<JSONObject> getCandidates() {
        return candidates;
    }

    int getWkid() {
        return wkid;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.appendSuper(super.toString());
        // The WKID is printed under the name epsg.
        builder.append("epsg", wkid);

        return builder.toString();
    }
}
