/*
 * Builds a string key for a REST service from the user name, the normalized service URL and the
 * lower-cased server type. The URL plus "/" plus service name is normalized, and "rest/services"
 * is then removed. The result has the form "rest|" + user + "@" + url, followed by "|" and the
 * type when a type is set.
 */
package com.tormerel.functions.geoserver.agsrest;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.functions.geoserver.ServiceUrlNormalizer;

public class RestServiceKeyBuilder extends ServiceUrlNormalizer {

    private static final String REST_PREFIX = "rest|";

    private static final Enum<?>[] NO_ENUM_VALUES = new Enum[0];

    String buildKey(AbstractRestService res) {
        String u = normalize(new StringBuilder(res.getUrl()).append("/").append(res.getServiceName()).toString());
        u = u.replace("rest/services", "");
        final StringBuilder sb = new StringBuilder(REST_PREFIX);
        // A null user name is appended as the text "null" by StringBuilder, so services that
        // differ only by a missing user name share a key.
        sb.append(res.getUsername()).append("@").append(u);
        Enum_Server serverType = res.getServerType();
        if (serverType != null) {
            sb.append("|").append(serverType.value().toLowerCase());
        }
        return sb.toString();
    }

    @Override
    protected Enum<?>[] getNormalizationOptions() {
        // Asks the base normalizer to apply no extra enum-driven options.
        return NO_ENUM_VALUES;
    }

}
