/*
 * Cuts one target geometry with a polyline through a remote geometry service and returns the
 * pieces typed as G. The constructor converts the target and the cutter separately through
 * GeometryBatch and rejects either when no geometry comes out. The request's spatial reference
 * comes from the current MapServiceContext rather than from the inputs. getServer builds the
 * client lazily from the request, and parseResponse converts each returned piece into the
 * GeometryCollection that processResponse returns.
 */
package com.tormerel.functions.geoserver.agsrest.geometry;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommGeometryServerCut;
import com.tormerel.comm.beans.esri.Array_Of_Geometries;
import com.tormerel.comm.beans.esri.Type_Geometry;
import com.tormerel.comm.beans.esri.Type_Operation_Geometries;
import com.tormerel.comm.beans.esri.Type_Polyline;
import com.tormerel.comm.beans.esri.Type_Spatial_Reference;
import com.tormerel.comm.beans.geom.Type_Request_Cut;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.GeometryCollection;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.agsrest.EsriGeometryAdapter;
import com.tormerel.functions.geoserver.agsrest.base.AuthRestOperation;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.geometry2.GeometryServiceEndpoint;
import com.tormerel.functions.geoserver.agsrest.geometry2.MapServiceRest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CutOperation<G extends IPointColl> extends AuthRestOperation {

	private CommGeometryServerCut server;
	private final Type_Request_Cut request;
	private GeometryCollection<G> results;

	public CutOperation(MapServiceRest service, G geometry, IPointCollPolyline cutter) {
		super(service);
		request = new Type_Request_Cut();
		// Wrapping the target in a singleton list reuses the GeometryBatch conversion; a null or
		// unconvertible target leaves the batch empty and ends in the exception below.
		final GeometryBatch targetBatch = GeometryBatch.fromList(Collections.singletonList(geometry));
		if (Objects.isVoid(targetBatch.getGeometries()))
			throw ThrowableUtil.create("No target geometry available");
		final Type_Operation_Geometries targetGeometries = new Type_Operation_Geometries();
		targetGeometries.setGeometryType(targetBatch.getGeometryTypes().get(0));
		targetGeometries.getGeometries().add(targetBatch.getGeometries().get(0));
		request.setTarget(targetGeometries);
		final GeometryBatch cutterBatch = GeometryBatch.fromList(Collections.singletonList(cutter));
		if (Objects.isVoid(cutterBatch.getGeometries()))
			throw ThrowableUtil.create("No cutter geometry available");
		// The request field takes a polyline bean, so the converted cutter is cast to
		// Type_Polyline.
		request.setCutter((Type_Polyline) cutterBatch.getGeometries().get(0));
		// The primary spatial reference of the current map service context is used, so the target
		// and cutter are expected to be in that reference.
		final Type_Spatial_Reference sr = EsriGeometryAdapter.toSpatialReference(MapServiceContext.getCurrent().getPrimarySpatialReference());
		request.setSr(sr);
	}

	@Override
	protected void resetCachedResult() {
		server = null;
	}

	protected CommGeometryServerCut getServer() {
		if (server == null) {
			server = new CommGeometryServerCut(RestContext.getInstance(), ((GeometryServiceEndpoint) getService()).createEndpoint(), getTokenParam(), request);
		}
		return server;
	}

	@Override
	protected void parseResponse() {
		final Array_Of_Geometries geometriesResponse = server.getResponseREST().getGeometries();
		// The raw List lets the IPointColl results fill a GeometryCollection<G>; nothing here
		// checks them against G.
		final List collection = new ArrayList<IPointColl>();
		for (final Type_Geometry g : geometriesResponse.getGeometries()) {
			final IPointColl rsltGeometry = EsriGeometryAdapter.toPointColl(g);
			collection.add(rsltGeometry);
		}
		results = new GeometryCollection<G>(collection);
	}

	/**
	 * Null until parseResponse has run.
	 */
	public final GeometryCollection<G> processResponse() {
		return results;
	}

	@Override
	protected RestOperationKind getOperationType() {
		return RestOperationKind.CutGeometryByPolyline;
	}

	@Override
	protected ACommREST createRest() {
		return getServer();
	}
}
