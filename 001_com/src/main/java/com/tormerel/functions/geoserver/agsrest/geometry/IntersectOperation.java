/*
 * Intersects a list of geometries with one other geometry through a remote geometry service and
 * returns the pieces as a PartCollMixed. The constructor converts the list and the intersecting
 * geometry in separate GeometryBatch calls and sends the caller's spatial reference. getServer
 * builds the client lazily from the request, createRest hands it out, and parseResponse converts
 * each returned geometry into the result that processResponse returns.
 */
package com.tormerel.functions.geoserver.agsrest.geometry;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommGeometryServerIntersect;
import com.tormerel.comm.beans.esri.Type_Geometry;
import com.tormerel.comm.beans.esri.Type_Operation_Geometries;
import com.tormerel.comm.beans.esri.Type_Operation_Geometry;
import com.tormerel.comm.beans.esri.Type_Spatial_Reference;
import com.tormerel.comm.beans.geom.Type_Request_Intersect;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.PartCollMixed;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.functions.geoserver.agsrest.EsriGeometryAdapter;
import com.tormerel.functions.geoserver.agsrest.base.AuthRestOperation;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.geometry2.GeometryServiceEndpoint;
import com.tormerel.functions.geoserver.agsrest.geometry2.MapServiceRest;

import java.util.ArrayList;
import java.util.List;

public class IntersectOperation extends AuthRestOperation {

	private final Type_Request_Intersect request;
	private CommGeometryServerIntersect server;
	/**
	 * Null until parseResponse has run; rebuilt, not appended to, on each parse.
	 */
	private PartCollMixed result;

	public IntersectOperation(MapServiceRest service, ISpatialReference spatialRef, List<IPointColl> geometries, IPointColl intersectGeometry) {
		super(service);
		final GeometryBatch geometryBatch = GeometryBatch.fromList(geometries);
		// The intersecting geometry goes into a one-element list so that it reuses the same batch
		// conversion as the main list.
		final List<IPointColl> intersectGeometries = new ArrayList<IPointColl>(1);
		intersectGeometries.add(intersectGeometry);
		final GeometryBatch intersectBatch = GeometryBatch.fromList(intersectGeometries);
		request = new Type_Request_Intersect();
		final Type_Operation_Geometries requestGeometries = new Type_Operation_Geometries();
		// No same-type check is made here, so the type of the first converted geometry labels the
		// whole array; the list must yield at least one geometry for this read.
		requestGeometries.setGeometryType(geometryBatch.getGeometryTypes().get(0));
		final List<Type_Geometry> requestGeometriesCollection = requestGeometries.getGeometries();
		for (Type_Geometry g : geometryBatch.getGeometries()) {
			requestGeometriesCollection.add(g);
		}
		request.setGeometries(requestGeometries);
		// add intersect geometry
		Type_Operation_Geometry devPerimeterGeometry = new Type_Operation_Geometry();
		devPerimeterGeometry.setGeometryType(intersectBatch.getGeometryTypes().get(0));
		devPerimeterGeometry.setGeometry(intersectBatch.getGeometries().get(0));
		request.setGeometry(devPerimeterGeometry);

		// The spatial reference comes from the caller, not from the geometries, so the inputs are
		// expected to match it.
		Type_Spatial_Reference requestSrPerimeter = EsriGeometryAdapter.toSpatialReference(spatialRef);
		request.setSr(requestSrPerimeter);
	}

	@Override
	protected void resetCachedResult() {
		server = null;
	}

	protected CommGeometryServerIntersect getServer() {
		if (server == null) {
			server = new CommGeometryServerIntersect(RestContext.getInstance(), ((GeometryServiceEndpoint) getService()).createEndpoint(), getTokenParam(), request);
		}
		return server;
	}

	@Override
	protected RestOperationKind getOperationType() {
		return RestOperationKind.IntersectGeometry;
	}

	@Override
	protected void parseResponse() {
		// The reply reads the client field directly, so createRest must have built it first.
		List geoms = server.getResponseREST().getGeometries();
		ISpatialReference utmSr = null;
		List<IPointColl> collResult = new ArrayList<IPointColl>();
		for (Type_Geometry g : (List<Type_Geometry>) geoms) {
			final IPointColl processedGeom = EsriGeometryAdapter.toPointColl(g);
			processedGeom.getSpatialReference();
			collResult.add(processedGeom);
		}
		// The pieces keep the reply's order and may be of mixed types.
		result = new PartCollMixed(collResult);
	}

	public PartCollMixed processResponse() {
		return result;
	}

	@Override
	protected ACommREST createRest() {
		return getServer();
	}
}
