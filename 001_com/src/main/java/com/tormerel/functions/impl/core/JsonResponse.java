/*
 * Wraps a portal reply parsed into a JSON object and answers typed questions about it. Parse and
 * lookup errors are logged and swallowed, so callers get false or an empty Optional instead of an
 * exception.
 */
package com.tormerel.functions.impl.core;

import com.esri.arcgis.server.json.JSONObject;
import com.tormerel.core.util.logging.Logs;

import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class JsonResponse {

    public static final String SUCCESS = "success";

    public static final String ID = "id";

    public static final String USERNAME = "username";

    public static final String RESULTS = "results";

    public static final String QUERY = "query";

    private JSONObject json;

    /**
     * A null response is read as an empty string. If parsing fails, the warning is logged and an
     * empty object is kept instead, so json is never null after construction.
     */
    public JsonResponse(String response) {
        final String trimmed = StringUtils.defaultString(response, "").trim();
        try {
            json = new JSONObject(trimmed);
        } catch (Exception exception) {
            Logs.GEOSERVER.warn(exception.toString());
            json = new JSONObject();
        }
    }

    protected JSONObject getJson() {
        return json;
    }

    public String asString() {
        return json.toString();
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.append("response", json.toString());
        return builder.toString();
    }

    public boolean isSuccess() {
        if (!json.has(SUCCESS)) {
            return false;
        }

        // A success value that is present but not boolean makes getBoolean throw, which is
        // reported as not successful.
        try {
            return json.getBoolean(SUCCESS);
        } catch (Exception exception) {
            Logs.GEOSERVER.warn(exception.toString());
            return false;
        }
    }

    /**
     * Returns empty for an explicit JSON null or when the lookup throws. The cast is unchecked, so
     * a wrong T only shows up where the caller uses the value.
     */
    public <T> Optional<T> getOptional(String key) {
        try {
            if (json.get(key).equals(JSONObject.NULL)) {
                return Optional.ofNullable(null);
            } else {
                return Optional.of((T)json.get(key));
            }
        } catch (Exception exception) {
            Logs.GEOSERVER.warn(exception.toString());
            return Optional.empty();
        }
    }

}
