/*
 * Declares project-scoped helper operations for position selection, geometry, SOE and print
 * services, and each returns a JAX-RS Response. Arguments follow the order used by the other
 * client interfaces: project identifier, then target, then operation. POST forms add the request
 * fields as a MultivaluedMap.
 */
package com.tormerel.rest.api.clientjs;

import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;

public interface IClientJsRestServiceUtilities extends IClientJsRestService {

    // position info
    Response serviceSelectionGet(final String projectId, final String positionIdentifier);

    Response serviceSelectionOpGet(final String projectId, final String positionIdentifier, final String operation);

    Response serviceSelectionOpPost(final String projectId, final String positionIdentifier, final String operation, final MultivaluedMap<String, String> formData);

    // geometry info
    Response serviceEsriGeometryOpGet(final String projectId, final String geometryIdentifier, final String operation);

    // soe info
    Response serviceEsriSoeGet(final String projectId, final String soeIdentifier);

    /**
     * Addresses an SOE by server folder name plus SOE name instead of by one identifier. The
     * operation GET and POST overloads below repeat this split.
     */
    Response serviceEsriSoeGet(final String projectId, final String soeServerFolderName, final String soeName);

    Response serviceEsriSoeOpGet(final String projectId, final String soeIdentifier, final String operation);

    Response serviceEsriSoeOpPost(final String projectId, final String soeIdentifier, final String operation, final MultivaluedMap<String, String> formData);

    Response serviceEsriSoeOpGet(final String projectId, final String soeServerFolderName, final String soeName, final String operation);

    Response serviceEsriSoeOpPost(final String projectId, final String soeServerFolderName, final String soeName, final String operation, final MultivaluedMap<String, String> formData);

    Response serviceEsriPrintGet(final String projectId, final String printServerName);

    /**
     * serverResponse is an extra path-like argument. The print GET and print operation GET methods
     * each come with and without it.
     */
    Response serviceEsriPrintGet(final String projectId, final String printServerName, final String serverResponse);

    Response serviceEsriPrintOpGet(final String projectId, final String printServerName, final String appealId);

    /**
     * appealId stays the last argument whether or not serverResponse is given.
     */
    Response serviceEsriPrintOpGet(final String projectId, final String printServerName, final String serverResponse, final String appealId);

}
