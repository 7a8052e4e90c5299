package com.tormerel.functions.geoserver.agsrest.routing.task;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommRouteLayer;
import com.tormerel.comm.beans.netw.Type_Response_Route_Layer;
import com.tormerel.functions.geoserver.agsrest.base.AuthRestOperation;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.routing.RestrictionResultParser;
import com.tormerel.functions.geoserver.agsrest.routing.RoutingServiceContext;

/**
 * Wrapper around the Route layer object, that holds the restriction and attribute properties,
 * over which the configuration (routing profiles) are validated.
 */

public class RouteLayerLoader extends AuthRestOperation {

    private final String layerName;
    private Type_Response_Route_Layer routeLayerResponse;

    private CommRouteLayer commRouteLayer;

    /**
     * Creates the request for the Route layer object of the given network service.
     *
     */
    public RouteLayerLoader(RestrictionResultParser parser) {
        super(parser);

        // The layer requested is named after the service.
        this.layerName = parser.getServiceDescriptor().getServiceName();

    } // RouteLayerLoader()


    @Override
    protected void resetCachedResult() {
        this.commRouteLayer = null;
    } // resetCacheResults()


    protected CommRouteLayer getCommRouteLayer() {
        if (this.commRouteLayer == null) {
            // Created once and kept until resetCachedResult(); createRest() and parseResponse()
            // share the same instance.
            this.commRouteLayer = new CommRouteLayer(RestContext.getInstance(), ((RoutingServiceContext) getService()).getServiceUrl(), getTokenParam(), this.layerName);
        } // if no object

        return this.commRouteLayer;
    } // getCommRouteLayer()


    @Override
    protected void parseResponse() {
        this.routeLayerResponse = getCommRouteLayer().getResponseREST();
    } // parseResponse()


    /**
     * Returns the (Route) Layer response object retrieved by executing the request.
     * This object is necessary to validate the properties hold on the attributes and restrictions.
     *
     * @return The route layer response object
     */
    public Type_Response_Route_Layer processResponse() {
        // Null until the operation has run and parsed its response.
        return this.routeLayerResponse;
    } // processResponse()


    //================================================================
    // Implementation

    @Override
    protected RestOperationKind getOperationType() {
        return RestOperationKind.Layers;
    } // getOperationType()

    @Override
    protected ACommREST createRest() {
        return (ACommREST) getCommRouteLayer();
    } // createRest()
} // class RouteLayerLoader
