package com.tormerel.functions.impl.portal.api;

import com.tormerel.functions.impl.core.JsonResponse;

/**
 * JSON reply of a portal request (item, content or search call); an unparsable reply reads as an
 * empty JSON object.
 */
public class PortalResponse extends JsonResponse {

    public PortalResponse(String response) {
        super(response);
    }

}
