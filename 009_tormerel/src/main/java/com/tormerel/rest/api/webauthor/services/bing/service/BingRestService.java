/*
 * Exposes the Bing service check behind IBingRestService: each call passes the timeout through
 * ArcGisRestService.evalTimeout and runs a new BingServiceCheck, returning its result.
 */
package com.tormerel.rest.api.webauthor.services.bing.service;

import com.tormerel.functions.geoserver.bing.BingTileLayer;
import com.tormerel.rest.api.webauthor.services.IServiceCheckResult;
import com.tormerel.rest.api.webauthor.services.arcgis.service.ArcGisRestService;
import com.tormerel.rest.api.webauthor.services.bing.service.operation.BingServiceCheck;

public class BingRestService implements IBingRestService {

    @Override
    public IServiceCheckResult check(BingTileLayer mapType, String token, String userAgent, Integer timeout) {
        // A new check object is built per call, so requests share no check state.
        return new BingServiceCheck(mapType, token, userAgent, ArcGisRestService.evalTimeout(timeout)
        ).execute();
    }
}
