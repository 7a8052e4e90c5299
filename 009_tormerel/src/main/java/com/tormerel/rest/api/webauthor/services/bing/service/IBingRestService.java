/*
 * Contract for running a Bing service check for a tile layer, token, user agent and timeout,
 * returning the outcome as an IServiceCheckResult.
 */
package com.tormerel.rest.api.webauthor.services.bing.service;

import com.tormerel.functions.geoserver.bing.BingTileLayer;
import com.tormerel.rest.api.IRestService;
import com.tormerel.rest.api.webauthor.services.IServiceCheckResult;

public interface IBingRestService extends IRestService {

    IServiceCheckResult check(BingTileLayer mapType, String token, String userAgent, Integer timeout);
}
