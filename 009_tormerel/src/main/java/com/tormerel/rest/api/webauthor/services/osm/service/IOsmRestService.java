package com.tormerel.rest.api.webauthor.services.osm.service;

import com.tormerel.rest.api.IRestService;
import com.tormerel.rest.api.webauthor.services.IServiceCheckResult;

/**
 * Checks that an OpenStreetMap tile service delivers its check tile with the given settings.
 */
public interface IOsmRestService extends IRestService {

    /**
     * @param serviceUrl      the url of the OSM tile server, e.g. https://tile.opentopomap.org
     * @param subdomains      the subdomains of the server separated by '|', e.g. a|b|c; may be null
     * @param userAgentHeader User Agent Header for server-side requests; may be null
     * @param checkTile       the tile (level/x/y) requested for the check, e.g. 0/0/0; null for 0/0/0
     * @param timeoutSec      the check timeout; when null, 0 or less, then the default timeout is used
     */
    IServiceCheckResult checkService(String serviceUrl, String subdomains, String userAgentHeader, String checkTile, Integer timeoutSec);

}
