package com.tormerel.functions.controller.image;

import com.tormerel.comm.beans.wocomm_cs.GET_OVERLAY_IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.State_Basemap_Model;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.geometry.MapViewGeometry;
import com.tormerel.functions.geoserver.MapStackOptions;
import com.tormerel.functions.geoserver.ServiceCollection;
import com.tormerel.functions.geoserver.ServiceCollectionFlags;
import com.tormerel.functions.geoserver.TocNodeFactory;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.toc.basemap.node.ToggleableNode;
import com.tormerel.functions.impl.toc.entries.TocConfigView;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.region.MapExtent;

import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

/**
 * Handles GET_OVERLAY_IMAGE: renders the map of another map view (and basemap model) for the map
 * overlay tool. The view is built in a TOC session of its own, so the user's map stays as it is;
 * the answer is an IMAGE with the overlay's extent and image infos.
 */
public class OverlayImageController extends AbstractRequestHandler implements UserTocServiceAccess, TocNodeFactory {

	private static final long serialVersionUID = -6401931755238711427L;

	public void handleOverlayImage(final GET_OVERLAY_IMAGE_Client request, final RES_Client response) {
		// The try-with-resources block closes the timing log even when resolving or rendering
		// throws.
		try (TimedAction action = new TimedAction("GET_OVERLAY_IMAGE :: processing...", Logs.CLIENT)) {
			final ProjectSession session = ProjectSession.getCurrent();
			// A fresh TOC session for each request. The map view and basemap below change only
			// this session, never the user's own one.
			final UserTocSession overlayToc = getTocService().createSession(session);
			applyMapView(session, request.getId_Repmodel(), overlayToc);
			applyBasemap(session, request.getId_Basemap_Model(), overlayToc);

			// The overlay follows the request's center point or extent; without one it shows the
			// center of the current map.
			Center center = BaseImageController.resolveCenterFromBase(request);
			// A request with neither a center nor an extent falls back to the center of the
			// current map.
			if (center == null) {
				center = DisplayManager.getInstance().getCurrentMapContent().getCenter2();
			}
			// The extent is built from the resolved center and the size the request gives.
			final MapExtent display = MapExtent.fromRequest(center, request);

			// Services and flags are both built from the overlay session and the overlay extent.
			// Using the user's session here would render the user's map instead.
			final ServiceCollection services = newSymbolNode(MapStackOptions.DEFAULT, overlayToc, display);
			final ServiceCollectionFlags flags = newLayerNode(MapStackOptions.DEFAULT, overlayToc, display);

			final IMAGE_Client image = new IMAGE_Client();
			image.setEXTENT(MapViewGeometry.getViewExtent(display));
			// The overlay session is new on every request, so its images are always rendered anew.
			image.getIMAGE_INFOS().addAll(DisplayManager.getInstance().getImageInfoList(overlayToc, services, flags, display, true));
			response.setIMAGE(image);
		}
	}

	/**
	 * A blank id keeps the project's default map view; an unknown id is logged and ignored.
	 */
	private static void applyMapView(final ProjectSession session, final String mapViewId, final UserTocSession overlayToc) {
		if (StringUtils.isBlank(mapViewId)) {
			return;
		}
		final TocConfigView mapView = session.getMapViews().getMapView(mapViewId);
		if (mapView != null) {
			overlayToc.setConfigView(mapView);
		} else {
			// Logged without an exception; rendering goes on with the session's default map view.
			ThrowableUtil.logWarning(Logs.CONTROLLER, String.format("the map view ID '%s' of the overlay request could not be resolved to a configured map view", mapViewId), null);
		}
	}

	/**
	 * A blank id keeps the default basemap; an unknown id is logged and ignored.
	 */
	private static void applyBasemap(final ProjectSession session, final String basemapId, final UserTocSession overlayToc) {
		if (StringUtils.isBlank(basemapId)) {
			return;
		}
		final Optional<ToggleableNode> basemap = session.getBasemaps().getBasemapViewById(basemapId);
		if (basemap.isPresent()) {
			final State_Basemap_Model state = new State_Basemap_Model();
			// The state takes the identifier of the resolved node, not the raw text of the
			// request.
			state.setId_Basemap_Model(basemap.get().getIdentifier());
			overlayToc.updateBasemapState(state);
		} else {
			ThrowableUtil.logWarning(Logs.CONTROLLER, String.format("the basemap model ID '%s' of the overlay request could not be resolved to a configured basemap model", basemapId), null);
		}
	}

	@Override
	public void process(final Request request, final RES_Client response) {
		// Only GET_OVERLAY_IMAGE requests may be routed here; any other type fails this cast with
		// a ClassCastException.
		handleOverlayImage((GET_OVERLAY_IMAGE_Client) request, response);
	}
}
