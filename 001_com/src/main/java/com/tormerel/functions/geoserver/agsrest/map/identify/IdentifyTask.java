package com.tormerel.functions.geoserver.agsrest.map.identify;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommIdentify;
import com.tormerel.comm.beans.esri.Type_Spatial_Reference;
import com.tormerel.comm.beans.maps.Type_Request_Identify;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.functions.region.MapExtent;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.EsriGeometryAdapter;
import com.tormerel.functions.geoserver.agsrest.base.AuthRestOperation;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceEndpoint;
import com.tormerel.functions.impl.maptipmodel.EntryMap;
import com.tormerel.functions.impl.maptipmodel.Maptip;

import java.util.List;

/**
 * Executes an <em>identify</em> operation against the Esri map service.
 * <p>Creates result data structure from the network responses.</p>
 */
public class IdentifyTask extends AuthRestOperation {

    private CommIdentify send;
    private final IPointCollSinglepoint point;
    private final int tolerance;
    private final MapExtent extent;
    private final List<Maptip> layers;
    private EntryMap result;
    private final Type_Spatial_Reference spatialReference;

    /**
     * Creates task encapsulating the network I/O of an identify operation and the processing of required
     * networking results.
     *
     * @param tokenService Authentication service for usage of <em>token</em> authentication.
     * @param extent    Envelope of the visible map area.
     * @param point     Coordinate of the click done to trigger the identify.
     * @param tolerance Pixel area around the click that is used to determine considered layer features.
     * @param layers    Metadata of layers that are considered from the result.
     */
    public IdentifyTask(final TokenServiceConnection tokenService, final MapExtent extent, IPointCollSinglepoint point, int tolerance,
                        List<Maptip> layers) {
        super(tokenService);
        this.point = point;
        this.tolerance = tolerance;
        this.extent = extent;
        this.layers = layers;
        // Stays empty until parseResponse() runs, so getResult() never returns null.
        result = EntryMap.EMPTY;

        // The spatial reference is fixed at construction from the current map service context and
        // is used for both the request and the result parsing.
        this.spatialReference = EsriGeometryAdapter.toSpatialReference(MapServiceContext.getCurrent()
                .getPrimarySpatialReference());
    }

    @Override
    protected void resetCachedResult() {
        // Dropping the cached object makes the next getIdentify() build a new request, for example
        // with a refreshed token.
        send = null;
    }

    /**
     * Gets the cached identify communication object.
     * <p>When the cache is empty, a new object is created and stored in the cache.</p>
     *
     * @return Cached identify communication object.
     */
    protected CommIdentify getIdentify() {
        // The request is built lazily and reused, so createRest() and parseResponse() share the
        // same communication object and its response.
        if (null == send) {
            send = createIdentify();
        }

        return send;
    }

    private CommIdentify createIdentify() {
        return new CommIdentify(RestContext.getInstance(), ((MapServiceEndpoint) getService()).getEndpoint(), getTokenParam(),
            buildRequest());
    }

    private Type_Request_Identify buildRequest() {
        return new IdentifyRequestBuilder()
            .setMapView(extent)
            .setLocation(point)
            .setSpatialReference(spatialReference)
            .setLayers(layers)
            .setTolerance(tolerance)
            .build();
    }

    @Override
    protected void parseResponse() {
        // The response is read from the cached identify object, so parsing must happen after the
        // request has been sent on that same object.
        result = new IdentifyResultBuilder(getIdentify().getResponseREST())
            .setPoint(point)
            .setSpatialReference(spatialReference)
            .setLayers(layers)
            .setDateFormats(getServiceConfig().getTimeFormat(), getServiceConfig().getDateFormat(),
                getServiceConfig().getDateTimeFormat())
            .build();
    }

    @Override
    protected RestOperationKind getOperationType() {
        return RestOperationKind.FeaturesIdentify;
    }

    /**
     * Retrieves the result of the last parsed response.
     *
     * @return The result from the I/O and data processing operations.
     */
    public EntryMap getResult() {
        return result;
    }

    @Override
    protected ACommREST createRest() {
        return getIdentify();
    }
}
