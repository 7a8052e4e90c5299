/*
 * Applies a client-chosen projection to the geodata package waiting in the temporary layer
 * registry and returns the resulting layer to the client. process casts the request for handle,
 * which takes the session's map service context for setProjection. setProjection checks the
 * selected layer id against the registry's package, resolves the spatial reference, and builds a
 * DynamicLayer through UploadGeodataController. It then registers that layer under the upload
 * service and puts its complete geodata into the response. A missing spatial reference while
 * building becomes a user message instead of an error.
 */
package com.tormerel.functions.controller.geotag;

import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.SET_PROJECTION_GEODATA_Client;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.crs.ProjectionDescriptor;
import com.tormerel.functions.impl.upload.GeoDataPackage;
import com.tormerel.functions.layers.grouping.TemporaryLayerRegistry;

import java.util.Optional;

public class SetProjectionGeodataHandler extends AbstractRequestHandler {
	private static final long serialVersionUID = 5629406266556320289L;

	public void handle(SET_PROJECTION_GEODATA_Client request, RES_Client response) {
		ProjectSession session = ProjectSession.getCurrent();
		MapServiceContext<?> context = session.getProject().getMapServiceContext();
		setProjection(request, context, response);
	}

	private static <T extends ServiceType> void setProjection(SET_PROJECTION_GEODATA_Client request, MapServiceContext<T> context,
															  RES_Client response) {
		TemporaryLayerRegistry<LocalServiceType> registry = TemporaryLayerRegistry.getInstance(LocalServiceType.class);

		// A missing selection, a missing layer id or a void layer id all end here with an
		// exception, before the registry is read.
		String layerId = selectedLayerId(request)
				.orElseThrow(() -> ThrowableUtil.create("no layerID specified in request"));
		// The package must be checked before any layer is built, so a stale or foreign layer id
		// fails without touching the registry.
		GeoDataPackage geoDataPackage = findLayerPackage(registry, layerId);

		String requestedCrsId = request.getId_Projection();
		// An id that matches no known projection yields an empty Optional and fails here, before
		// the layer is built.
		ISpatialReference spatialRef = findSpatialReference(requestedCrsId, context)
				.orElseThrow(() -> ThrowableUtil.create("invalid projection config in client request (" + requestedCrsId + ")"));

		try {
			// Both field names must be non-void; with only one set, null is passed, as if neither
			// were set.
			String[] xyFieldNames = null;
			if (!Objects.isVoid(request.getX_Field())
					&& !Objects.isVoid(request.getY_Field())) {
				xyFieldNames = new String[] { request.getX_Field(), request.getY_Field() };
			}

			DynamicLayer layer = UploadGeodataController.queryUploadLayers(geoDataPackage, context, spatialRef,
					xyFieldNames);
			// The layer is registered before the response is filled, so the client only receives
			// geodata for a layer already held in the registry.
			registry.addLayer((ServiceSource) context.getUploadService(), layer, layer.getDynamicStyle());

			response.setCOMPLETE_GEODATA(UploadGeodataController.buildCompleteGeodata(layer));

		} catch (UncheckedException e) {
			// Only NO_SPATIAL_REF is turned into a user message, with no geodata in the response;
			// every other coded failure is rethrown.
			if (e.isCode(LOG_ERROR_CODE.NO_SPATIAL_REF)) {
				StatusTracker.getInstanceFromSession()
						.setUserMessage(CLIENT_ERROR_CODE.PROJECTION_GEODATA_FAILED);
			} else {
				throw e;
			}
		}
	}

	/**
	 * The registry holds at most the one package returned by getListener, and the request must
	 * name exactly that package's identifier.
	 */
	private static GeoDataPackage findLayerPackage(TemporaryLayerRegistry<LocalServiceType> registry, String layerId) {
		GeoDataPackage geoDataPackage = registry.getListener();
		if (geoDataPackage == null) {
			throw ThrowableUtil.create("incompleteGeoDataPackage is null");
		}

		if (!geoDataPackage.getIdentifier().equals(layerId)) {
			throw ThrowableUtil
					.create("the geoDataPackage ID specified (" + layerId + ") does not match the geoDataPackage ID "
							+ "stored in TemporaryLayerContainer (" + geoDataPackage.getIdentifier() + ")");
		}
		return geoDataPackage;
	}

	/**
	 * Empty if the request has no selection, no layer id, or a layer id that Objects.isVoid
	 * rejects.
	 */
	private static Optional<String> selectedLayerId(SET_PROJECTION_GEODATA_Client request) {
		return Optional.ofNullable(request.getSELECTION())
				.map(SELECTION_Client::getLayerid)
				.filter(layerId -> !Objects.isVoid(layerId));
	}

	private static <T extends ServiceType> Optional<ISpatialReference> findSpatialReference(String requestedId, MapServiceContext<T> context) {
		ISpatialReference requestedSpatialRef = null;
		// This fixed id selects the context's primary spatial reference instead of an upload
		// projection.
		if (requestedId.equals("trtooprj")) {
			requestedSpatialRef = context.getPrimarySpatialReference();
		} else {
			// The loop does not stop at a match, so if two upload projections share an id the
			// later one wins.
			for (ProjectionDescriptor projectionDescriptor : context.getSpatialReferenceHelper().getUploadProjections()) {
				String projId = projectionDescriptor.getProjectionConfig().getId_Projection();
				if (projId.equals(requestedId)) {
					requestedSpatialRef = projectionDescriptor.getSpatialReference();
				}
			}
		}
		return Optional.ofNullable(requestedSpatialRef);
	}

	@Override
	public void process(Request request, RES_Client response) {
		// The cast assumes the dispatcher routes only SET_PROJECTION_GEODATA requests to this
		// handler.
		handle((SET_PROJECTION_GEODATA_Client) request, response);
	}
}
