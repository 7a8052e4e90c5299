/*
 * Measures the distance between two geometries through a remote geometry service and returns it as
 * a Distance in the caller's unit. The constructor rejects null geometries, converts both in one
 * GeometryBatch and sends the caller's spatial reference and unit code. getServer builds the
 * client lazily from the request; parseResponse joins the returned number with the stored unit,
 * and processResponse returns it.
 */
package com.tormerel.functions.geoserver.agsrest.geometry;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommGeometryServerDistance;
import com.tormerel.comm.beans.esri.Type_Geometry;
import com.tormerel.comm.beans.esri.Type_Operation_Geometry;
import com.tormerel.comm.beans.esri.Type_Spatial_Reference;
import com.tormerel.comm.beans.geom.Type_Request_Distance;
import com.tormerel.comm.beans.geom.Type_Response_Distance;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.measure.Distance;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.agsrest.EsriGeometryAdapter;
import com.tormerel.functions.geoserver.agsrest.base.AuthRestOperation;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.geometry2.GeometryServiceEndpoint;
import com.tormerel.functions.geoserver.agsrest.geometry2.MapServiceRest;
import com.tormerel.util.SpatialReferenceCompatibilityUtil;

import java.util.ArrayList;
import java.util.List;

public class DistanceOperation extends AuthRestOperation {

	private final Type_Request_Distance request;
	private CommGeometryServerDistance server;
	/**
	 * Kept because the reply carries only a number; it labels that number in parseResponse.
	 */
	private LengthUnit unit;
	// Response
	private Distance distance;

	public DistanceOperation(MapServiceRest service, IPointColl geometry1, IPointColl geometry2, ISpatialReference sr, LengthUnit unit) {
		super(service);
		// Runs before the batch is built, so a null geometry fails with a clear message instead of
		// deeper in the conversion.
		validateGeometries(geometry1, geometry2);
		List<IPointColl> geometries = new ArrayList<IPointColl>(2);
		geometries.add(geometry1);
		geometries.add(geometry2);
		// Both geometries go through one batch; index 0 is geometry1 and index 1 is geometry2,
		// matching the order of the add calls.
		final GeometryBatch batch = GeometryBatch.fromList(geometries);
		request = new Type_Request_Distance();
		final Type_Operation_Geometry g1 = new Type_Operation_Geometry();
		g1.setGeometryType(batch.getGeometryTypes().get(0));
		final Type_Geometry sgGeom1 = batch.getGeometries().get(0);
		g1.setGeometry(sgGeom1);
		request.setGeometry1(g1);
		final Type_Operation_Geometry g2 = new Type_Operation_Geometry();
		g2.setGeometryType(batch.getGeometryTypes().get(1));
		g2.setGeometry(batch.getGeometries().get(1));
		request.setGeometry2(g2);
		final Type_Spatial_Reference srArc = EsriGeometryAdapter.toSpatialReference(sr);
		request.setSr(srArc);
		// The same unit is both sent to the service and used to label the result, so the two
		// always agree.
		request.setDistanceUnit(EsriGeometryAdapter.lengthUnitToEsriCode(unit));
		applyGeodesic(sr);
		this.unit = unit;
	}

	private void applyGeodesic(ISpatialReference sr) {
		// Only projected Mercator turns geodesic on; a geographic reference gives false here,
		// unlike the buffer operation, which turns it on for both.
		if (SpatialReferenceCompatibilityUtil.isProjectedMercator(sr)) {
			request.setGeodesic(true);
		} else {
			request.setGeodesic(false);
		}
	}

	@Override
	protected void resetCachedResult() {
		server = null;
	}

	protected CommGeometryServerDistance getServer() {
		if (server == null) {
			server = new CommGeometryServerDistance(RestContext.getInstance(), ((GeometryServiceEndpoint) getService()).createEndpoint(), getTokenParam(), request);
		}
		return server;
	}

	@Override
	protected RestOperationKind getOperationType() {
		return RestOperationKind.DistanceGeometry;
	}

	@Override
	protected void parseResponse() {
		final Type_Response_Distance responseREST = server.getResponseREST();
		// A reply distance of 1523.4 with unit KILOMETER becomes Distance(1523.4, KILOMETER).
		this.distance = new Distance(responseREST.getDistance().doubleValue(), unit);
	}

	public Distance processResponse() {
		return distance;
	}

	/**
	 * Static so it can run in the constructor before any request state exists.
	 */
	private static void validateGeometries(IPointColl geometry1, IPointColl geometry2) {
		if (geometry1 == null || geometry2 == null)
			throw ThrowableUtil.create("Cannot calculate distance between geometries, because one of them (or both) is (are) null");
	}

	@Override
	protected ACommREST createRest() {
		return getServer();
	}
}
