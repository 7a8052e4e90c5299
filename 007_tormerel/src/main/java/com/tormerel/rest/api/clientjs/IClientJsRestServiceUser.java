/*
 * Declares the same client operations as the project interface, but most of them are keyed by a
 * user identifier, and the groups cover map, image, WMS and WMTS services. Each method returns a
 * JAX-RS Response. GET forms take the identifiers as plain strings, and POST forms add a
 * MultivaluedMap of form fields. Several overloads share parameter types, so Java tells them apart
 * only by how many arguments there are and in what order.
 */
package com.tormerel.rest.api.clientjs;

import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;

/**
 * Extends IClientJsRestService with user-keyed groups. Unlike IClientJsRestServiceProject, it
 * declares no feature, Bing or OSM methods.
 */
public interface IClientJsRestServiceUser extends IClientJsRestService {

    // EsriMapServer + EsriGpServer
    Response serviceEsriMapGet(final String userId, final String mapServiceIdentifier);

    /**
     * Has the same three strings as the three-argument serviceEsriMapOpGet, where the third is an
     * operation. Here the third is a layer, and only the method name tells the calls apart.
     */
    Response serviceEsriMapGet(final String userId, final String mapServiceIdentifier, final String layerIdentifier);

    Response serviceEsriMapOpGet(final String userId, final String mapServiceIdentifier, final String operation);

    Response serviceEsriMapOpPost(final String userId, final String mapServiceIdentifier, final String operation, final MultivaluedMap<String, String> formData);

    Response serviceEsriMapOpGet(final String userId, final String mapServiceIdentifier, final String layerIdentifier, final String operation);

    Response serviceEsriMapOpPost(final String userId, final String mapServiceIdentifier, final String layerIdentifier, final String operation, final MultivaluedMap<String, String> formData);

    /**
     * Tiles are addressed as level, row, column, the same as in the project interface.
     */
    Response serviceEsriMapTileOpGet(final String userId, final String mapServiceIdentifier,
                                     final int level, final int row, final int column
    );

    Response serviceEsriMapTileOpGet(final String userId, final String mapServiceIdentifier, final String layerIdentifier,
                                     final int level, final int row, final int column
    );

    // EsriMapServer supporting WMTS-alike request to provide WMTS-alike URLs for clients.
    Response serviceEsriMapTileWmtsOpGet(final String projectId, final String servername, final String layeridentifier, final String emptyTileMatrixSetForWmtsPorxyAlike, final String mimeFormat, final String transparency, final int level, final int column, final int row);

    /**
     * The timestamp comes last here, after level, column and row. Note that the WMTS-alike methods
     * take column before row, unlike the tile methods above.
     */
    Response serviceEsriMapTileWmtsOpGet(final String projectId, final String servername, final String layeridentifier, final String emptyTileMatrixSetForWmtsPorxyAlike, final String mimeFormat, final String transparency, final int level, final int column, final int row, String theTimestamp);

    /**
     * This overload has the same parameter types as the one above, but theTimestamp comes before
     * level. The project interface names this argument timeDimension.
     */
    Response serviceEsriMapTileWmtsOpGet(final String projectId, final String servername, final String layeridentifier, final String emptyTileMatrixSetForWmtsPorxyAlike, final String mimeFormat, final String transparency, final String theTimestamp, final int level, final int column, final int row);

    // EsriImageServer
    Response serviceEsriImageGet(final String userId, final String imageServiceName);

    /**
     * fmtJson takes the third position that serviceEsriImageOpGet gives to an operation.
     */
    Response serviceEsriImageGet(final String userId, final String imageServiceName, final String fmtJson);

    Response serviceEsriImageOpGet(final String userId, final String imageServiceName, final String operation);

    Response serviceEsriImageOpPost(final String userId, final String imageServiceName, final String operation, final MultivaluedMap<String, String> formData);

    /**
     * The layer-specific image operation puts the layer before the operation name, as the map
     * group does.
     */
    Response serviceEsriImageOpGet(final String userId, final String imageServiceName, final String layerIdentifier, final String operation);

    Response serviceEsriImageOpPost(final String userId, final String imageServiceName, final String layerIdentifier, final String operation, final MultivaluedMap<String, String> formData);

    /**
     * Image tiles also use level, row, column order.
     */
    Response serviceEsriImageTileOpGet(final String userId, final String imageServiceName,
                                       final int level, final int row, final int column
    );

    Response serviceEsriImageTileOpGet(final String userId, final String imageServiceName, final String layerIdentifier,
                                       final int level, final int row, final int column
    );

    // WMS
    Response serviceOgcWmsMapGet(final String userId, final String wmsName);

    /**
     * The WMS GET and POST pair differ only in the trailing form data.
     */
    Response serviceOgcWmsMapOpGet(final String userId, final String wmsName, final String operationCommand);

    Response serviceOgcWmsMapOpPost(final String userId, final String wmsName, final String operationCommand, final MultivaluedMap<String, String> formData);

    // WMTS WEBMERCATOR (EPSG:3857 EPSG:900913)
    Response serviceOgcWmtsMapProjectedGet(final String userId, final String wmsName);

    /**
     * The projected WMTS operations are named with operationServiceCommand, as in the project
     * interface.
     */
    Response serviceOgcWmtsMapProjectedOpGet(final String userId, final String wmsName, final String operationServiceCommand);

    Response serviceOgcWmtsMapProjectedOpPost(final String userId, final String wmsName, final String operationServiceCommand, final MultivaluedMap<String, String> formData);

    // WMTS WGS84 (EPSG:4326)
    Response serviceOgcWmtsMapGet(final String userId, final String wmsName);

    /**
     * This overload and the next share all parameter types. The optional timestamp's position,
     * last here or before zoomLevel in the next, is what selects between them.
     */
    Response serviceOgcWmtsMapTileGet(final String userId, final String wmtsName, final String layerIdentifier, final String tileMatrixSetId, final String imageTypeExtension, final String style, final int zoomLevel, final int row, final int column, final String theTimestamp /*optional*/ );

    Response serviceOgcWmtsMapTileGet(final String userId, final String wmtsName, final String layerIdentifier, final String tileMatrixSetId, final String imageTypeExtension, final String style, final String theTimestamp /*optional*/ , final int zoomLevel, final int row, final int column);

}
