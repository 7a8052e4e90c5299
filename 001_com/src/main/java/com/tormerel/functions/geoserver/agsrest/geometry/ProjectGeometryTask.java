/*
 * Builds a project request from input and output spatial references, optional transformation
 * settings and the converted input geometries, then turns the server's answer back into point
 * collections. The constructor fills the request once. getServer lazily wraps it in a
 * CommGeometryServerProject with the endpoint and token, and resetCachedResult drops that wrapper
 * so the next call builds a new one. parseResponse reads the wrapper's response and fills results,
 * which processResponse hands back.
 */
package com.tormerel.functions.geoserver.agsrest.geometry;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommGeometryServerProject;
import com.tormerel.comm.beans.esri.Enum_Geometry_Type;
import com.tormerel.comm.beans.esri.Type_Geometry;
import com.tormerel.comm.beans.esri.Type_Operation_Geometries;
import com.tormerel.comm.beans.esri.Type_Spatial_Reference;
import com.tormerel.comm.beans.geom.Type_Request_Project;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.agsrest.EsriGeometryAdapter;
import com.tormerel.functions.geoserver.agsrest.base.AuthRestOperation;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.geometry2.GeometryServiceEndpoint;
import com.tormerel.functions.geoserver.agsrest.geometry2.MapServiceRest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Uses the ESRI geometry server to convert geometry from one reference to
 * another.
 *
 */
public class ProjectGeometryTask extends AuthRestOperation {

    private final Type_Request_Project request;
    /**
     * Copy of the caller's geometries, nulls included, kept only for the failure log message.
     */
    private final Collection<? extends IPointColl> inputGeometries;
    /**
     * Holds one entry per returned geometry, in response order; a geometry that failed to convert
     * stands as null so positions still line up.
     */
    private final List<IPointColl> results;
    private final Type_Spatial_Reference outputSR;

    private CommGeometryServerProject server;

    public ProjectGeometryTask(MapServiceRest serviceProxy,
            Type_Spatial_Reference inSR, Type_Spatial_Reference outSR,
            Collection<? extends IPointColl> geometries, Type_Spatial_Reference transform,
            Boolean transformForward) {
        super(serviceProxy);

        outputSR = outSR;
        inputGeometries = new ArrayList<>(geometries);
        request = new Type_Request_Project();
        request.setInSR(inSR);
        request.setOutSR(outSR);
        Type_Operation_Geometries geoms = new Type_Operation_Geometries();
        // Built without a spatial reference; nulls in the input are dropped, so the request can
        // carry fewer geometries than inputGeometries holds.
        final GeometryBatch batch = GeometryBatch.fromCollection(geometries);
        geoms.getGeometries().addAll(batch.getGeometries());
        // The first converted geometry's type labels the whole request.
        final Enum_Geometry_Type enum_Geometry_Type = batch.getGeometryTypes().get(0);
        geoms.setGeometryType(enum_Geometry_Type);
        request.setGeometries(geoms);
        request.setTransformation(transform);
        request.setTransformForward(transformForward);

        results = new ArrayList<>();
    }

    @Override
    protected void resetCachedResult() {
        server = null;
    }

    protected CommGeometryServerProject getServer() {
        if (this.server == null) {
            final GeometryServiceEndpoint service = (GeometryServiceEndpoint) getService();
            this.server = new CommGeometryServerProject(
                    RestContext.getInstance(), service.createEndpoint(),
                    getTokenParam(), request);
        }
        return this.server;
    }

    @Override
    protected RestOperationKind getOperationType() {
        return RestOperationKind.ProjectGeometry;
    }

    @Override
    protected void parseResponse() {
        // Reads the server field directly, so getServer must already have run, for example through
        // createRest.
        reprojectGeometries(server.getResponseREST().getGeometries());
    }

    /**
     * Tags each returned geometry with the output reference before converting it. A conversion
     * that throws UncheckedException adds null, remembers the exception and lets the loop go on
     * with the rest. A null result or one with an invalid coordinate sets the flag, after which
     * later results are no longer checked; a caught exception alone does not set it. When the flag
     * is set, an exception naming both wkids, the inputs and the outputs is built with the last
     * caught exception as cause and only logged, so the results are still returned.
     */
    private void reprojectGeometries(List<Type_Geometry> list) {
        boolean invalidCoordinate = false;
        UncheckedException exception = null;
        for (Type_Geometry geom : list) {
            try {
                geom.setSpatialReference(outputSR);
                IPointColl coll = EsriGeometryAdapter.toPointColl(geom);
                if (!invalidCoordinate) {
                    invalidCoordinate = isInvalid(coll);
                }
                results.add(coll);
            } catch (UncheckedException e) {
                exception = e;
                results.add(null);
            }
        }

        if (invalidCoordinate) {
            new UncheckedException("geometry could not be reprojected (from wkid: " + request.getInSR().getWkid() + ", to wkid: " + request.getOutSR().getWkid() + ", input: " + inputGeometries + ", output: " + results + ")", exception, CLIENT_ERROR_CODE.COORD_OUT_OF_DOMAIN).log();
        }
    }

    /**
     * A null collection counts as invalid as well.
     */
    private static boolean isInvalid(IPointColl coll) {
        return coll == null || coll.containsInvalidCoordinate();
    }

    public List<IPointColl> processResponse() {
        return results;
    }

    @Override
    protected ACommREST createRest() {
        return getServer();
    }

}
