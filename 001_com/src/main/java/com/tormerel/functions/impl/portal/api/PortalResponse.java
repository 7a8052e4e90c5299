package com.tormerel.functions.impl.portal.api;

import com.tormerel.functions.impl.core.JsonResponse;

import java.util.Optional;

/**
 * JSON reply of a portal request (item, content or search call); an unparsable reply reads as an
 * empty JSON object.
 */
public class PortalResponse extends JsonResponse {

    /**
     * The raw reply text goes to JsonResponse as it is. Per the class comment, an unparsable reply
     * does not throw here and reads as an empty object.
     */
    public PortalResponse(String response) {
        super(response);
    }

    /**
     * The JSON text of the reply as parsed; an unparsable reply reads as "{}".
     */
    public String getContent() {
        return asString();
    }

    /**
     * Same as {@link #getContent()}.
     */
    public String getBody() {
        return getContent();
    }

    /**
     * A top-level value of the reply; empty when the key is missing or its value is JSON null.
     */
    public <T> Optional<T> getProperty(String key) {
        return getOptional(key);
    }

}
