/*
 * Sends a group of same-type geometries to a remote geometry service and returns the one convex
 * hull it computes. The constructor fills the request once; getServer builds the client lazily
 * from it, createRest hands it out and resetCachedResult drops it. parseResponse reads the reply
 * from the client field and stores the hull that processResponse returns.
 */
package com.tormerel.functions.geoserver.agsrest.geometry;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommGeometryServerConvexHull;
import com.tormerel.comm.beans.esri.Type_Operation_Geometries;
import com.tormerel.comm.beans.geom.Type_Request_ConvexHull;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.functions.geoserver.agsrest.EsriGeometryAdapter;
import com.tormerel.functions.geoserver.agsrest.base.AuthRestOperation;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.geometry2.GeometryServiceEndpoint;
import com.tormerel.functions.geoserver.agsrest.geometry2.MapServiceRest;

import java.util.List;

public class ConvexHullOperation extends AuthRestOperation {
	/**
	 * Null until getServer runs and again after resetCachedResult, which makes the next createRest
	 * build a new client.
	 */
	private CommGeometryServerConvexHull server = null;
	private Type_Request_ConvexHull request = new Type_Request_ConvexHull();
	private IPointColl hull;

	public ConvexHullOperation(MapServiceRest service, List<IPointColl> geoms) {
		super(service);

		// The list must yield at least one geometry, because the geometry type and spatial
		// reference below are read at index 0.
		final GeometryBatch batch = GeometryBatch.fromList(geoms);
		batch.validateSameType();

		Type_Operation_Geometries geometries = new Type_Operation_Geometries();
		geometries.getGeometries().addAll(batch.getGeometries());
		geometries.setGeometryType(batch.getGeometryTypes().get(0));
		request.setGeometries(geometries);
		// The first geometry's spatial reference stands for the whole group.
		request.setSr(batch.getSpatialReferences().get(0));
	}

	@Override
	protected void resetCachedResult() {
		server = null;
	}

	protected CommGeometryServerConvexHull getServer() {
		if (server == null) {
			server = new CommGeometryServerConvexHull(RestContext.getInstance(), ((GeometryServiceEndpoint) getService()).createEndpoint(), getTokenParam(), request);
		}
		return server;
	}

	@Override
	protected RestOperationKind getOperationType() {
		return RestOperationKind.ConvexHull;
	}

	@Override
	protected void parseResponse() {
		// Converts the single geometry in the reply; this needs createRest to have built the
		// client first.
		hull = EsriGeometryAdapter.toPointColl(server.getResponseREST().getGeometry());
	}

	/**
	 * Null until parseResponse has run.
	 */
	public IPointColl processResponse() {
		return this.hull;
	}

	@Override
	protected ACommREST createRest() {
		return getServer();
	}
}
