/*
 * Builds a relation request from two lists of point collections, a relation kind and a relation
 * parameter, and returns the server's relation response as received. Each list is converted as its
 * own batch with the context's primary spatial reference and checked for a single geometry type,
 * so the two lists may differ in type from each other. getServer lazily creates the
 * CommGeometryServerRelation for the request, resetCachedResult discards it, and parseResponse
 * stores the response that processResponse returns.
 */
package com.tormerel.functions.geoserver.agsrest.geometry;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommGeometryServerRelation;
import com.tormerel.comm.beans.esri.Enum_Geometry_Type;
import com.tormerel.comm.beans.esri.Type_Geometry;
import com.tormerel.comm.beans.esri.Type_Operation_Geometries;
import com.tormerel.comm.beans.geom.Enum_Relation;
import com.tormerel.comm.beans.geom.Type_Request_Relation;
import com.tormerel.comm.beans.geom.Type_Response_Relation;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.base.AuthRestOperation;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.geometry2.GeometryServiceEndpoint;

import java.util.List;

/**
 * Uses the ESRI geometry server to determine the relation between two lists
 * of geometries.
 *
 */
public class RelationGeometryTask extends AuthRestOperation {

    private CommGeometryServerRelation server;
    private Type_Request_Relation relationRequest = new Type_Request_Relation();
    private Type_Response_Relation response;

    public RelationGeometryTask(TokenServiceConnection serviceProxy, List<IPointColl> geometries,
            List<IPointColl> geometries2, Enum_Relation relation, String relationParam) {
        super(serviceProxy);

        final GeometryBatch batch = GeometryBatch.fromList(geometries);
        // Throws if the first list mixes geometry types, which lets its first type label the whole
        // list.
        batch.validateSameType();
        Type_Operation_Geometries geoms = new Type_Operation_Geometries();
        final Enum_Geometry_Type enum_Geometry_Type = batch.getGeometryTypes().get(0);
        geoms.setGeometryType(enum_Geometry_Type);
        final List<Type_Geometry> geometries2ESRI = geoms.getGeometries();
        for (Type_Geometry g1 : batch.getGeometries()) {
            geometries2ESRI.add(g1);
        }
        relationRequest.setGeometries1(geoms);

        final GeometryBatch batch2 = GeometryBatch.fromList(geometries2);
        // The second list is checked on its own; its type need not match the first list's.
        batch2.validateSameType();
        Type_Operation_Geometries geoms2 = new Type_Operation_Geometries();
        final Enum_Geometry_Type enum_Geometry_Type2 = batch2.getGeometryTypes().get(0);
        geoms2.setGeometryType(enum_Geometry_Type2);
        final List<Type_Geometry> geometries2ESRI2 = geoms2.getGeometries();
        for (Type_Geometry g2 : batch2.getGeometries()) {
            geometries2ESRI2.add(g2);
        }
        relationRequest.setGeometries2(geoms2);
        relationRequest.setRelation(relation);
        relationRequest.setRelationParam(relationParam);
        // The request's single reference comes from the first batch's first entry; every entry of
        // that batch was built from the same primary reference.
        relationRequest.setSr(batch.getSpatialReferences().get(0));
    }

    @Override
    protected void resetCachedResult() {
        server = null;
    }

    protected CommGeometryServerRelation getServer() {
        if (this.server == null) {
            final GeometryServiceEndpoint service = (GeometryServiceEndpoint) getService();
            this.server = new CommGeometryServerRelation(
                    RestContext.getInstance(), service.createEndpoint(),
                    getTokenParam(), relationRequest);
        }
        return this.server;
    }

    @Override
    protected RestOperationKind getOperationType() {
        return RestOperationKind.Relation;
    }

    @Override
    protected void parseResponse() {
        // Goes through getServer, which builds the server again if it was reset, and keeps the
        // response for processResponse.
        response = this.getServer().getResponseREST();
    }

    public Type_Response_Relation processResponse() {
        return response;
    }

    @Override
    protected ACommREST createRest() {
        return getServer();
    }

}
