package com.tormerel.functions.controller.image;

import com.tormerel.comm.beans.wocomm_cs.GET_OVERVIEW_IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.controller.image.overview.OverviewGenerator;
import com.tormerel.functions.controller.image.overview.OverviewGeneratorFactory;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.region.MapExtent;

/**
 * Handles GET_OVERVIEW_IMAGE: answers with the overview image of the requested display. A
 * project without an overview map gets a user message instead.
 */
public class OverviewImageController extends AbstractRequestHandler {

	private static final long serialVersionUID = 3390740781306357841L;

	public void handleOverviewImage(final GET_OVERVIEW_IMAGE_Client request, final RES_Client response) {
		try (TimedAction action = new TimedAction("GET_OVERVIEW_IMAGE :: processing...", Logs.CLIENT)) {
			final OverviewGenerator generator = OverviewGeneratorFactory.create();
			// Without an overview map the response gets only the user message and no image.
			if (generator == null) {
				setUserMessage(CLIENT_ERROR_CODE.MISSING_OVERVIEW_SERVICE);
				return;
			}
			// the overview shows the client's overview display: its center point or extent and size, as the
			// overlay's; without one the center of the current map
			Center center = BaseImageController.resolveCenterFromBase(request);
			if (center == null) {
				center = DisplayManager.getInstance().getCurrentMapContent().getCenter2();
			}
			// The generator appends to the response's IMAGE and creates it when missing.
			generator.addOverview(response, MapExtent.fromRequest(center, request));
		}
	}

	@Override
	public void process(final Request request, final RES_Client response) {
		// Only GET_OVERVIEW_IMAGE requests may be routed here; any other type fails this cast.
		handleOverviewImage((GET_OVERVIEW_IMAGE_Client) request, response);
	}
}
