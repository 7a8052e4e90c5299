/*
 * Sends one route solve request to the routing service and keeps the answer. The constructor
 * builds the complete Type_Request_Solve from a SolveParameters object, and the request is not
 * changed afterwards. getCommSolve wraps it in a CommSolve created on first use with the service
 * URL and current token and reused until resetCachedResult clears it; createRest hands out that
 * same object. parseResponse stores the server's answer, which processResponse returns, and the
 * result is null until parsing has happened.
 */
package com.tormerel.functions.geoserver.agsrest.routing.task;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommSolve;
import com.tormerel.comm.beans.esri.Array_Of_Feature;
import com.tormerel.comm.beans.esri.Feature;
import com.tormerel.comm.beans.esri.Type_Spatial_Reference;
import com.tormerel.comm.beans.netw.Type_Request_Solve;
import com.tormerel.comm.beans.netw.Type_Response_Solve;
import com.tormerel.comm.beans.netw.Type_Stops;
import com.tormerel.comm.beans.ssc.Type_Spatial_Reference_Syn;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.agsrest.EsriGeometryAdapter;
import com.tormerel.functions.geoserver.agsrest.base.AuthRestOperation;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.routing.RestrictionResultParser;
import com.tormerel.functions.geoserver.agsrest.routing.RoutingServiceContext;

/**
 * @see RestOperationKind#Solve
 */
public class SolveTask extends AuthRestOperation {

    /**
     * Taken from the service descriptor and given to CommSolve together with the request.
     */
    private final String serviceName;

    /**
     * Filled once in the constructor; every CommSolve built later, including after a reset, sends
     * this same request.
     */
    private final Type_Request_Solve request;

    private CommSolve commSolve;
    private Type_Response_Solve response;

    public SolveTask(RestrictionResultParser egap, SolveParameters parameters) {
        super(egap);

        this.serviceName = egap.getServiceDescriptor().getServiceName();
        this.response = null;
        this.request = new Type_Request_Solve();
        Type_Spatial_Reference_Syn spatialReference = new Type_Spatial_Reference_Syn();

        // The given input spatial reference supplies the EPSG code; without one,
        // MapServiceContext.getCurrent() must be available to supply its primary spatial
        // reference.
        if (parameters.getInputSpatialReference() != null) {
            spatialReference.setWkid(parameters.getInputSpatialReference().getEPSGCode());
        } // if set

        else {
            spatialReference.setWkid(MapServiceContext.getCurrent().getPrimarySpatialReference().getEPSGCode());
        }

        //------------------------------------------------------------------

        Array_Of_Feature arrayOfFeatures = new Array_Of_Feature();
        // Features are copied one by one into a new array, so the list must be non-null; the
        // Feature objects themselves are shared.
        for (Feature feat : parameters.getFeatures()) {
            arrayOfFeatures.getFeatures().add(feat);
        } // for each feature

        Type_Stops stops = new Type_Stops();
        stops.setFeatures(arrayOfFeatures);

        this.request.setStops(stops);

        //------------------------------------------------------------------

        Type_Spatial_Reference outputSpatialReference = EsriGeometryAdapter.toSpatialReference(parameters.getOutputSpatialReference());

        this.request.setOutSR(outputSpatialReference);

        //------------------------------------------------------------------

        this.request.setImpedanceAttributeName(parameters.getImpedanceAttributeName());
        this.request.setRestrictionAttributeNames(parameters.getRestrictionAttributeNames());

        // Appended to the request's own list; a null list from the parameters throws
        // NullPointerException here.
        this.request.getAttributeParameterValues().addAll(parameters.getAttributeParameterValues());

        this.request.setRestrictUTurns(parameters.getRestrictUTurns());
        this.request.setUseHierarchy(parameters.isUseHierarchy());

        //------------------------------------------------------------------

        this.request.setReturnDirections(parameters.isReturnDirections());
        // Routes are requested regardless of the parameters, unlike directions, which follow
        // isReturnDirections.
        this.request.setReturnRoutes(true);

        this.request.setDirectionsLanguage(parameters.getDirectionsLanguage());
        this.request.setDirectionsStyleName(parameters.getDirectionsStyleName());

        //------------------------------------------------------------------

        this.request.setFindBestSequence(parameters.getFindBestSequence());
        this.request.setPreserveFirstStop(parameters.getPreserveFirstStop());
        this.request.setPreserveLastStop(parameters.getPreserveLastStop());

        this.request.setStartTime(parameters.getStartTime());
        this.request.setStartTimeIsUTC(parameters.isStartTimeIsUtc());

        this.request.setDirectionsTimeAttributeName(parameters.getDirectionsTimeAttributeName());
        this.request.setDirectionsLengthUnits(parameters.getDirectionsLengthUnits());
    } // SolveTask()

    //================================================================
    // Wrapper processing methods


    @Override
    protected void resetCachedResult() {
        // The next getCommSolve then builds a fresh object, picking up the token current at that
        // time, with the same request.
        this.commSolve = null;
    } // resetCacheResults()

    protected CommSolve getCommSolve() {

        if (this.commSolve == null) {
            // getService() must be a RoutingServiceContext or the cast throws ClassCastException.
            this.commSolve =
                    new CommSolve(
                            RestContext.getInstance(),
                            ((RoutingServiceContext) getService()).getServiceUrl(),
                            getTokenParam(),
                            this.request,
                            this.serviceName
                    );
        } // if no comm obj

        return this.commSolve;
    } // getCommSolve()

    @Override
    protected void parseResponse() {
        this.response = getCommSolve().getResponseREST();
    } // parseResponse()

    @Override
    protected RestOperationKind getOperationType() {
        return RestOperationKind.Solve;
    } // getOperationType()


    /**
     * Returns the stored response: null before parsing, and the same object on repeated calls.
     */
    public Type_Response_Solve processResponse() {
        return this.response;
    } // processResponse()


    //================================================================
    // Implementation

    @Override
    protected ACommREST createRest() {
        return (ACommREST) getCommSolve();
    } // createRest()
} // class SolveTask
