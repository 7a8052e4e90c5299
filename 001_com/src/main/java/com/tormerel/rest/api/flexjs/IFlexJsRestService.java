package com.tormerel.rest.api.flexjs;

import com.tormerel.rest.api.IRestService;

import javax.ws.rs.core.Response;

/**
 * Service resource REST API for FlexJS services.
 *
 */
public interface IFlexJsRestService
extends IRestService, IInjectableServiceRegistry {

	///////////////////////////////////////// -[ Service List ] - ////////////////////////////////////////

	/**
	 * {@code GET /services/}
	 * <ul>
	 *   <li>Returns a service collection containing basic information for every registry entry</li>
	 * </ul>
	 *
	 * @return
	 *     the service collection, or a {@code 403 FORBIDDEN} response if access is not granted
	 */
	Response serviceList();

	////////////////////////////////////// -[ Capabilities Document ] - //////////////////////////////////

	/**
	 * {@code GET /services/{srv-name}/{srv-type}}
	 * <ul>
	 *   <li>Returns the capabilities document of the remote endpoint/service</li>
	 * </ul>
	 *
	 * @param serviceName the service name to query
	 * @param serviceType the service type to query
	 *
	 * @return
	 *     the capabilities if there is an endpoint available with the given
	 *     {@code srvName} and {@code srvType} or a {@code 404 NOT FOUND} response if there is none
	 */
	Response service(String serviceName, String serviceType);

	/**
	 * {@code GET /services/{srv-folder}/{srv-name}/{srv-type}}
	 * <ul>
	 *   <li>Returns the capabilities document of the remote endpoint/service</li>
	 * </ul>
	 *
	 * @param subfolderOrName the service subfolder or the service name to query
	 * @param nameOrType the service name or type to query
	 * @param typeOrSrvOpOrLyrId the service type, service operation or layer id to query
	 *
	 * @return
	 *     the capabilities if there is an endpoint available with the given
	 *     {@code srvName} and {@code srvType} or a {@code 404 NOT FOUND} response if there is none
	 */
	Response service(String subfolderOrName, String nameOrType, String typeOrSrvOpOrLyrId);

	////////////////////////////////// -[ Service Layer Information ] - ///////////////////////////////////

	/**
	 * {@code GET /services/{srv-name}/{srv-type}/{lyr-id}/query}
	 * <ul>
	 *   <li>Returns the layer capabilities document of the service layer</li>
	 * </ul>
	 *
	 * @param subfolderOrName the service subfolder or the service name to query
	 * @param nameOrType the service name or type to query
	 * @param typeOrLyrId the service type or layer id to query
	 * @param srvOpOrLyrOp the service operation or layer operation to query
	 *
	 * @return
	 *     the capabilities if there is an endpoint available with the
	 *     given {@code srvName}, {@code srvType}, {@code lyrId} or a {@code 404 NOT FOUND} response
	 *     if there is none
	 */
	Response service(String subfolderOrName, String nameOrType, String typeOrLyrId, String srvOpOrLyrOp);

	////////////////////////////// -[ Service Layer Query Information ] - /////////////////////////////////

	/**
	 * {@code GET /services/{srv-folder}/{srv-name}/{srv-type}/{lyrId}/{lyrOp}}
	 * <ul>
	 *   <li>Returns the layer capabilities document of the service layer</li>
	 * </ul>
	 *
	 * @param subfolder the service subfolder to query
	 * @param name      the service name to query
	 * @param type      the service type to query
	 * @param layerId   the service layer id to query
	 * @param layerOperation   the service layer query operation name parameter
	 *
	 * @return
	 *     the capabilities if there is a FlexJS service with the given {@code srvName},
	 *     {@code srvType}, {@code lyrId} or a {@code 404 NOT FOUND} response if there is none
	 */
	Response service(String subfolder, String name, String type, String layerId, String layerOperation);

	///////////////////////////////////////// -[ Query Tile ] - //////////////////////////////////////////

	/**
	 * {@code GET /services/{srv-name}/{srv-type}/tile/{level}/{row}/{col}}
	 * <ul>
	 *   <li>Queries the service and returns the tile of the given row and column for the level of
	 *   zoom</li>
	 * </ul>
	 *
	 * @param name the service name to query
	 * @param type the service type to query
	 * @param zoomLevel the numerical value of the zoom level
	 * @param row the tile row
	 * @param col the tile column
	 *
	 * @return
	 *     the tile if there is a FlexJS service available with the
	 *     given {@code srvName} and {@code srvType} or a {@code 404 NOT FOUND} response if there is none
	 */
	Response service(String name, String type, int zoomLevel, int row, int col);

	/**
	 * {@code GET /services/{srv-folder}/{srv-name}/{srv-type}/tile/{level}/{row}/{col}}
	 * <ul>
	 *   <li>Queries the service and returns the tile of the given row and column for the level of
	 *   zoom</li>
	 * </ul>
	 *
	 * @param subfolder the service subfolder to query
	 * @param name the service name to query
	 * @param type the service type to query
	 * @param zoomLevel the numerical value of the zoom level
	 * @param row the tile row
	 * @param col the tile column
	 *
	 * @return
	 *     the tile if there is a FlexJS service available with the
	 *     given {@code srvName} and {@code srvType} or a {@code 404 NOT FOUND} response if there is none
	 */
	Response service(String subfolder, String name, String type, int zoomLevel, int row, int col);
}
