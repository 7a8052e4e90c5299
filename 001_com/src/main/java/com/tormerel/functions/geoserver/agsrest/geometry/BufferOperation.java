/*
 * Buffers a group of same-type geometries through a remote geometry service and returns the
 * buffered shapes. The constructor converts the inputs with GeometryBatch and fills a
 * Type_Request_Buffer, deciding geodesic mode first because the distance and unit steps read it.
 * getServer builds the client from that request on first use, and createRest hands it out.
 * parseResponse reads the reply from that same client field, so it relies on createRest having run
 * without resetCachedResult clearing the field since. processResponse then returns the converted
 * geometries.
 */
package com.tormerel.functions.geoserver.agsrest.geometry;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommGeometryServerBuffer;
import com.tormerel.comm.beans.esri.Type_Geometry;
import com.tormerel.comm.beans.esri.Type_Operation_Geometries;
import com.tormerel.comm.beans.esri.Type_Spatial_Reference;
import com.tormerel.comm.beans.geom.Type_Request_Buffer;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.measure.Distance;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.UnitUtil;
import com.tormerel.functions.geoserver.agsrest.EsriGeometryAdapter;
import com.tormerel.functions.geoserver.agsrest.base.AuthRestOperation;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.geometry2.GeometryServiceEndpoint;
import com.tormerel.functions.geoserver.agsrest.geometry2.MapServiceRest;
import com.tormerel.util.SpatialReferenceCompatibilityUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class BufferOperation extends AuthRestOperation {

	private final Type_Request_Buffer request;
	/**
	 * Built by getServer on first use and set back to null by resetCachedResult, so the next
	 * createRest builds a fresh client from the same request.
	 */
	private CommGeometryServerBuffer geometryServer;
	private final List<IPointColl> results;
	/**
	 * Spatial reference of the first input geometry, or null when the batch is empty;
	 * parseResponse stamps it on every returned geometry.
	 */
	private final Type_Spatial_Reference spatialReference;

	public BufferOperation(MapServiceRest service, List<? extends IPointColl> inputGeometries, Distance distance) {
		super(service);
		final GeometryBatch batch = GeometryBatch.fromList(inputGeometries);
		batch.validateSameType();
		spatialReference = spatialRefOf(batch);
		request = new Type_Request_Buffer();
		request.setInSR(spatialReference);
		// Asks the service to union the buffers, so the reply may hold one merged geometry rather
		// than one per input.
		request.setUnionResults(true);
		// Must come before applyDistance and applyUnit, which both read request.isGeodesic(); if
		// the order changed they would see an unset flag and pass angular units through unchanged.
		applyGeodesic(inputGeometries);
		setGeometries(batch);
		applyDistance(distance);
		applyUnit(distance);
		results = new ArrayList<IPointColl>();
	}

	private static Type_Spatial_Reference spatialRefOf(final GeometryBatch batch) {
		// Only the first spatial reference is used; validateSameType checks type, not spatial
		// reference.
		return batch.isEmpty() ? null : batch.getSpatialReferences().get(0);
	}

	private void applyUnit(final Distance distance) {
		if (distance == null)
			return;
		// When geodesic is on and the unit is angular, the unit sent is meters to match the
		// distance converted in applyDistance; otherwise the caller's own unit goes out.
		if (Boolean.TRUE.equals(request.isGeodesic()) && distance.getUnit().isAngular()) {
			request.setUnit(LengthUnit.METER.getEsriSrUnit());
		} else {
			request.setUnit(distance.getUnit().getEsriSrUnit());
		}
	}

	private void applyDistance(final Distance distance) {
		if (distance == null)
			return;
		// With geodesic off, a Distance of 250 feet is sent unchanged as the text 250.0 with the
		// feet unit code; with geodesic on and an angular unit, the value is first converted to
		// meters by UnitUtil.
		if (Boolean.TRUE.equals(request.isGeodesic()) && distance.getUnit().isAngular()) {
			final Distance asMeters = new Distance(UnitUtil.convertLength(distance.getValue(), distance.getUnit(), LengthUnit.METER), LengthUnit.METER);
			request.setDistances(String.valueOf(asMeters.getValue()));
		} else {
			request.setDistances(String.valueOf(distance.getValue()));
		}
	}

	private void setGeometries(final GeometryBatch batch) {
		if (batch.isEmpty())
			return;
		final Type_Operation_Geometries operationGeometries = new Type_Operation_Geometries();
		operationGeometries.getGeometries().addAll(batch.getGeometries());
		operationGeometries.setGeometryType(batch.getGeometryTypes().get(0));
		request.setGeometries(operationGeometries);
	}

	private void applyGeodesic(final List<? extends IPointColl> inputGeometries) {
		// With a null or empty list the geodesic flag is never set, and the Boolean.TRUE.equals
		// checks then treat it as false.
		if (CollectionUtils.isEmpty(inputGeometries))
			return;
		final ISpatialReference spatialRef = inputGeometries.get(0).getSpatialReference();
		// Only the first geometry's spatial reference decides; geodesic is on for projected
		// Mercator or geographic references and off for any other.
		if (SpatialReferenceCompatibilityUtil.isProjectedMercator(spatialRef) || SpatialReferenceCompatibilityUtil.isGeographic(spatialRef)) {
			request.setGeodesic(true);
		} else {
			request.setGeodesic(false);
		}
	}

	@Override
	protected void resetCachedResult() {
		geometryServer = null;
	}

	protected CommGeometryServerBuffer getServer() {
		if (geometryServer == null) {
			// The service must be a GeometryServiceEndpoint or this cast throws; the token is
			// taken at this moment.
			geometryServer = new CommGeometryServerBuffer(RestContext.getInstance(),
					((GeometryServiceEndpoint) getService()).createEndpoint(), getTokenParam(), request);
		}
		return geometryServer;
	}

	@Override
	protected RestOperationKind getOperationType() {
		return RestOperationKind.BufferGeometry;
	}

	@Override
	protected void parseResponse() {
		final List<Type_Geometry> geometries = geometryServer.getResponseREST().getGeometries();
		for (final Type_Geometry g : geometries) {
			// Replaces whatever spatial reference the reply bean carries with the input one before
			// conversion, so each result is tagged with the caller's reference.
			g.setSpatialReference(spatialReference);
			final IPointColl rsltGeometry = EsriGeometryAdapter.toPointColl(g);
			results.add(rsltGeometry);
		}
	}

	/**
	 * Returns the live list that parseResponse appends to; it is never cleared, so each further
	 * parse adds to the same list.
	 */
	public List<IPointColl> processResponse() {
		return results;
	}

	@Override
	protected ACommREST createRest() {
		return getServer();
	}

}
