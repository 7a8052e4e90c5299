/*
 * Declares the operations for reaching map, image, feature, WMS, WMTS, Bing and OSM services
 * inside one project, and each returns a JAX-RS Response. Every method takes the project
 * identifier first, then the service name, and then, as needed, a layer, an operation, tile
 * coordinates or form data. Most GET methods have a POST counterpart that adds the request fields
 * as a MultivaluedMap, which can hold several values per key. Many overloads share parameter
 * types, so Java picks one only by parameter count and order, and callers must keep that order
 * exactly.
 */
package com.tormerel.rest.api.clientjs;

import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;

/**
 * Adds one method group per service kind to IClientJsRestService. IClientJsRestServiceUser repeats
 * these groups keyed by user, but it declares no feature, Bing or OSM methods.
 */
public interface IClientJsRestServiceProject extends IClientJsRestService {
    // EsriMapServer + EsriGpServer
    Response serviceEsriMapGet(final String projectId, final String mapServiceIdentifier);

    /**
     * Takes the same three strings as the three-argument serviceEsriMapOpGet. Here the third
     * argument is a layer, not an operation, so only the method name tells the two calls apart.
     */
    Response serviceEsriMapGet(final String projectId, final String mapServiceIdentifier, final String layerIdentifier);

    Response serviceEsriMapOpGet(final String projectId, final String mapServiceIdentifier, final String operation);

    /**
     * The form data passed here is the POST body. The layer-free form and the layer-specific form
     * below match the two GET operation overloads.
     */
    Response serviceEsriMapOpPost(final String projectId, final String mapServiceIdentifier, final String operation, final MultivaluedMap<String, String> formData);

    Response serviceEsriMapOpGet(final String projectId, final String mapServiceIdentifier, final String layerIdentifier, final String operation);

    Response serviceEsriMapOpPost(final String projectId, final String mapServiceIdentifier, final String layerIdentifier, final String operation, final MultivaluedMap<String, String> formData);

    /**
     * Tile coordinates are passed as level, row, column. The WMTS-alike methods below take level,
     * column, row. All of these are plain ints, so the compiler cannot catch a swap when arguments
     * are copied between the two orders.
     */
    Response serviceEsriMapTileOpGet(final String projectId, final String mapServiceIdentifier,
                                     final int level, final int row, final int column
    );

    Response serviceEsriMapTileOpGet(final String projectId, final String mapServiceIdentifier, final String layerIdentifier,
                                     final int level, final int row, final int column
    );

    // EsriMapServer supporting WMTS-alike request to provide WMTS-alike URLs for clients.
    Response serviceEsriMapTileWmtsOpGet(final String projectId, final String servername, final String layeridentifier, final String emptyTileMatrixSetForWmtsPorxyAlike, final String mimeFormat, final String transparency, final int level, final int column, final int row);

    /**
     * This overload adds a timestamp as the last argument to the nine-argument WMTS-alike call.
     */
    Response serviceEsriMapTileWmtsOpGet(final String projectId, final String servername, final String layeridentifier, final String emptyTileMatrixSetForWmtsPorxyAlike, final String mimeFormat, final String transparency, final int level, final int column, final int row, String theTimestamp);

    /**
     * This overload has the same ten parameter types as the one above. The extra String,
     * timeDimension, sits before level instead of at the end, and that position alone decides
     * which overload Java calls.
     */
    Response serviceEsriMapTileWmtsOpGet(final String projectId, final String servername, final String layeridentifier, final String emptyTileMatrixSetForWmtsPorxyAlike, final String mimeFormat, final String transparency, final String timeDimension, final int level, final int column, final int row);

    // EsriImageServer
    Response serviceEsriImageGet(final String projectId, final String imageServiceName);

    /**
     * Has the same shape as serviceEsriImageOpGet, but the third string is a format argument, not
     * an operation.
     */
    Response serviceEsriImageGet(final String projectId, final String imageServiceName, final String fmtJson);

    Response serviceEsriImageOpGet(final String projectId, final String imageServiceName, final String operation);

    Response serviceEsriImageOpPost(final String projectId, final String imageServiceName, final String operation, final MultivaluedMap<String, String> formData);

    Response serviceEsriImageOpGet(final String projectId, final String imageServiceName, final String layerIdentifier, final String operation);

    Response serviceEsriImageOpPost(final String projectId, final String imageServiceName, final String layerIdentifier, final String operation, final MultivaluedMap<String, String> formData);

    /**
     * Image tiles use the same level, row, column order as the map tile methods.
     */
    Response serviceEsriImageTileOpGet(final String projectId, final String imageServiceName,
                                       final int level, final int row, final int column
    );

    Response serviceEsriImageTileOpGet(final String projectId, final String imageServiceName, final String layerIdentifier,
                                       final int level, final int row, final int column
    );

    // EsriFeatureServer
    Response serviceEsriFeatureLyrGet(final String projectId, final String featureServiceName, final String fmtJson);

    /**
     * The layer index is passed as a String, not an int.
     */
    Response serviceEsriFeatureLyrGet(final String projectId, final String featureServiceName, final String layerIndex, final String fmtJson);

    Response serviceEsriFeatureLyrOpGet(final String projectId, final String featureServiceName, final String layerIndex, final String operationCommand);

    /**
     * objectId sits between layerIndex and operationCommand, which gives this overload one more
     * string than the layer operation above.
     */
    Response serviceEsriFeatureLyrOpGet(final String projectId, final String featureServiceName, final String layerIndex, final String objectId, final String operationCommand);

    // WMS
    Response serviceOgcWmsMapGet(final String projectId, final String wmsName);

    /**
     * operationCommand names the WMS operation for a GET request. The POST variant below adds its
     * fields as form data.
     */
    Response serviceOgcWmsMapOpGet(final String projectId, final String wmsName, final String operationCommand);

    Response serviceOgcWmsMapOpPost(final String projectId, final String wmsName, final String operationCommand, final MultivaluedMap<String, String> formData);

    // WMTS WEBMERCATOR (EPSG:3857 EPSG:900913)
    Response serviceOgcWmtsMapProjectedGet(final String projectId, final String wmsName);

    /**
     * The projected WMTS group uses operationServiceCommand where the other groups use operation.
     */
    Response serviceOgcWmtsMapProjectedOpGet(final String projectId, final String wmsName, final String operationServiceCommand);

    Response serviceOgcWmtsMapProjectedOpPost(final String projectId, final String wmsName, final String operationServiceCommand, final MultivaluedMap<String, String> formData);

    // WMTS WGS84 (EPSG:4326)
    Response serviceOgcWmtsMapGet(final String projectId, final String wmsName);

    /**
     * This overload and the next have identical parameter types. The optional timestamp is last
     * here but comes before zoomLevel in the next one, so argument order selects the overload.
     */
    Response serviceOgcWmtsMapTileGet(final String projectId, final String wmtsName, final String layerIdentifier, final String tileMatrixSetId, final String imageTypeExtension, final String style, final int zoomLevel, final int row, final int column, final String theTimestamp /*optional*/ );

    Response serviceOgcWmtsMapTileGet(final String projectId, final String wmtsName, final String layerIdentifier, final String tileMatrixSetId, final String imageTypeExtension, final String style, final String theTimestamp /*optional*/ , final int zoomLevel, final int row, final int column);

    // MS Bing web mercator
    Response serviceMsBingMapProjectedGet(final String projectId, final String serviceName);

    /**
     * Bing follows the same GET, operation GET and operation POST pattern as the other projected
     * groups.
     */
    Response serviceMsBingMapProjectedOpGet(final String projectId, final String serviceName, final String operation);

    Response serviceMsBingMapProjectedOpPost(final String projectId, final String serviceName, final String operation, final MultivaluedMap<String, String> formData);

    // OSM web mercator
    Response serviceOsmMapProjectedGet(final String projectId, final String serviceName);

    /**
     * OSM uses the same three-method pattern as Bing.
     */
    Response serviceOsmMapProjectedOpGet(final String projectId, final String serviceName, final String operation);

    Response serviceOsmMapProjectedOpPost(final String projectId, final String serviceName, final String operation, final MultivaluedMap<String, String> formData);

}
