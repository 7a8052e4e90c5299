/*
 * Subtracts one geometry from each of a group of same-type geometries through a remote geometry
 * service. The constructor puts the group and the subtracted geometry into one request, each
 * converted on its own path. getServer builds the client lazily from it, createRest hands it out,
 * and parseResponse appends the converted reply geometries to the list that processResponse
 * returns.
 */
package com.tormerel.functions.geoserver.agsrest.geometry;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommGeometryServerDifference;
import com.tormerel.comm.beans.esri.Type_Geometry;
import com.tormerel.comm.beans.esri.Type_Operation_Geometries;
import com.tormerel.comm.beans.esri.Type_Operation_Geometry;
import com.tormerel.comm.beans.geom.Type_Request_Difference;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.functions.geoserver.agsrest.EsriGeometryAdapter;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.base.AuthRestOperation;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.geometry2.GeometryServiceEndpoint;

import java.util.ArrayList;
import java.util.List;

public class DifferenceOperation extends AuthRestOperation {

	private CommGeometryServerDifference server;
	private final Type_Request_Difference request;
	/**
	 * Created with the object and only appended to, so a second parse adds to the earlier results.
	 */
	private List<IPointColl> results = new ArrayList<IPointColl>();

	/**
	 * The connection is cast to GeometryServiceEndpoint in getServer, so it must be one at run
	 * time.
	 */
	public DifferenceOperation(TokenServiceConnection service, List<IPointColl> inputGeometries, IPointColl substractedGeometry) {
		super(service);
		final GeometryBatch batch = GeometryBatch.fromList(inputGeometries);
		batch.validateSameType();
		request = new Type_Request_Difference();

		Type_Operation_Geometries geometries = new Type_Operation_Geometries();
		geometries.getGeometries().addAll(batch.getGeometries());
		geometries.setGeometryType(batch.getGeometryTypes().get(0));
		request.setGeometries(geometries);

		Type_Operation_Geometry geometry = new Type_Operation_Geometry();
		// The subtracted geometry is converted with its own spatial reference, apart from the
		// batch; a null here fails at once.
		geometry.setGeometry(EsriGeometryAdapter.toEsriGeometry(substractedGeometry.getSpatialReference(), substractedGeometry));
		geometry.setGeometryType(EsriGeometryAdapter.geometryType(substractedGeometry));
		request.setGeometry(geometry);

		// The first input geometry's spatial reference is sent for the whole request.
		request.setSr(batch.getSpatialReferences().get(0));
	}

	@Override
	protected void resetCachedResult() {
		server = null;
	}

	protected CommGeometryServerDifference getServer() {
		if (server == null) {
			server = new CommGeometryServerDifference(RestContext.getInstance(), ((GeometryServiceEndpoint) getService()).createEndpoint(), getTokenParam(), request);
		}
		return server;
	}

	@Override
	protected RestOperationKind getOperationType() {
		return RestOperationKind.DifferenceGeometry;
	}

	@Override
	protected void parseResponse() {
		// Each reply geometry is converted in order; parsing needs the client that createRest
		// built.
		for (final Type_Geometry g : server.getResponseREST().getGeometries().getGeometries()) {
			results.add(EsriGeometryAdapter.toPointColl(g));
		}
	}

	public List<IPointColl> processResponse() {
		return results;
	}

	@Override
	protected ACommREST createRest() {
		return getServer();
	}

}
