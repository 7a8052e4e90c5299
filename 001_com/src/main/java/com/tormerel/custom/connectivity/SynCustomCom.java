package com.tormerel.custom.connectivity;

import com.tormerel.custom.connectivity.client.Req_Custom;
import com.tormerel.custom.connectivity.client.Res_Custom;

/**
 * Provides general methods for communication with the client.
 */
public interface SynCustomCom<Q extends Req_Custom, R extends Res_Custom> {

    /**
     * The implementation must provide its own logic for handling the given request.
     *
     * @param request the request to be handled
     * @return the response for the request
     */
    R getResponse(Q request);
}
