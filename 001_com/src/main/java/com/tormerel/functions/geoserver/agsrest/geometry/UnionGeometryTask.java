/*
 * Sends a list of point collections of one geometry type to the union operation and turns the
 * single returned geometry back into a point collection. The constructor converts the list with
 * the context's primary spatial reference, checks the types and fills the request. getServer
 * lazily wraps that request in a CommGeometryServerUnion with the endpoint and token, and
 * resetCachedResult drops the wrapper. parseResponse converts the answer, which processResponse
 * returns.
 */
package com.tormerel.functions.geoserver.agsrest.geometry;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommGeometryServerUnion;
import com.tormerel.comm.beans.esri.Enum_Geometry_Type;
import com.tormerel.comm.beans.esri.Type_Geometry;
import com.tormerel.comm.beans.esri.Type_Operation_Geometries;
import com.tormerel.comm.beans.geom.Type_Request_Union;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.functions.geoserver.agsrest.EsriGeometryAdapter;
import com.tormerel.functions.geoserver.agsrest.base.AuthRestOperation;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.geometry2.GeometryServiceEndpoint;
import com.tormerel.functions.geoserver.agsrest.geometry2.MapServiceRest;

import java.util.List;

/**
 * Uses the ESRI geometry server to union geometry.
 *
 */
public class UnionGeometryTask extends AuthRestOperation {

    private CommGeometryServerUnion server = null;
    private Type_Request_Union unionRequest = new Type_Request_Union();
    private IPointColl unionResult;

    public UnionGeometryTask(MapServiceRest serviceProxy, List<IPointColl> geometries) {
        super(serviceProxy);
        final GeometryBatch batch = GeometryBatch.fromList(geometries);
        // Throws on mixed types, so the first entry's type and spatial reference can describe the
        // whole request.
        batch.validateSameType();
        Type_Operation_Geometries operationGeometries = new Type_Operation_Geometries();
        operationGeometries.getGeometries().addAll(batch.getGeometries());
        final Enum_Geometry_Type enum_Geometry_Type = batch.getGeometryTypes().get(0);
        operationGeometries.setGeometryType(enum_Geometry_Type);
        unionRequest.setGeometries(operationGeometries);
        unionRequest.setSr(batch.getSpatialReferences().get(0));
    }

    @Override
    protected void resetCachedResult() {
        server = null;
    }

    protected CommGeometryServerUnion getServer() {
        if (this.server == null) {
            final GeometryServiceEndpoint service = (GeometryServiceEndpoint) getService();
            this.server = new CommGeometryServerUnion(
                    RestContext.getInstance(), service.createEndpoint(),
                    getTokenParam(), unionRequest);
        }
        return this.server;
    }

    @Override
    protected RestOperationKind getOperationType() {
        return RestOperationKind.Union;
    }

    @Override
    protected void parseResponse() {
        // Uses the server field directly, so getServer must have run first, for example through
        // createRest.
        final Type_Geometry geom = server.getResponseREST().getGeometry();
        unionResult = EsriGeometryAdapter.toPointColl(geom);
    }

    public IPointColl processResponse() {
        return unionResult;
    }

    @Override
    protected ACommREST createRest() {
        return getServer();
    }

}
