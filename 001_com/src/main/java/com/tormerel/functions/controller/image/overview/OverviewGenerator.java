package com.tormerel.functions.controller.image.overview;

import com.tormerel.comm.beans.wocomm_cs.IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.region.MapExtent;

/**
 * Renders the overview map of the current project for a map display and adds it to an image
 * response, as an image info of the overview layer.
 */
public class OverviewGenerator {

	private final DisplayManager displayManager;

	/**
	 * Package-private, so only classes of this package, such as OverviewGeneratorFactory, create
	 * generators.
	 */
	OverviewGenerator(final DisplayManager displayManager) {
		this.displayManager = displayManager;
	}

	/**
	 * Adds the overview image of the given display to the IMAGE element of the response, creating
	 * the element when the response has none yet.
	 * @param clientResponse the response to add the overview to
	 * @param requestDisplay the map display the overview frames
	 */
	public void addOverview(final RES_Client clientResponse, final MapExtent requestDisplay) {
		if (clientResponse.getIMAGE() == null) {
			clientResponse.setIMAGE(new IMAGE_Client());
		}
		// Appends, so image infos already in the response are kept. Calling this twice adds the
		// overview twice.
		clientResponse.getIMAGE().getIMAGE_INFOS().add(displayManager.getImageInfo(requestDisplay));
	}
}
