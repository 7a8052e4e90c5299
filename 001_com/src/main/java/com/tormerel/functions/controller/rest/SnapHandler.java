/*
 * Runs a snap request for a given map center and image size by first setting the display manager's
 * map content to the matching extent and then handing a request with the profile id to
 * SnapProcessor. The result is written into the supplied RES_Client.
 */
package com.tormerel.functions.controller.rest;

import com.tormerel.comm.beans.wocomm_cs.GET_SNAP_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.functions.controller.snap.SnapProcessor;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.snap.SnapManager;
import com.tormerel.functions.filter.ImageDimensions;
import com.tormerel.functions.region.MapExtent;

/**
 * Helper class for running a snap request on a given map extent.
 */
public class SnapHandler {

	private SnapHandler() {
	}

	static void runSnap(Center map_extent_center, ImageDimensions size, String profile_id, RES_Client restClient) {
		SnapManager.getInstance().getAllSnaps();
		DisplayManager map_manager = DisplayManager.getInstance();
		MapExtent map_extent = new MapExtent(map_extent_center, size, map_manager.getLengthUnit2());
		// The extent is built in the display manager's length unit and set as shared map content
		// before the processor runs.
		map_manager.setMapContent(map_extent);

		GET_SNAP_Client getSnap = new GET_SNAP_Client();
		getSnap.setProfile_Id(profile_id);

		SnapProcessor sp = new SnapProcessor();
		sp.handle(getSnap, restClient);

	}

}
