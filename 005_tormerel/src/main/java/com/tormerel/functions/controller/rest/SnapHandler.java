package com.tormerel.functions.controller.rest;

import com.tormerel.comm.beans.wocomm_cs.GET_SNAP_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.functions.controller.snap.SnapController;
import com.tormerel.functions.impl.imaging.ImageMapContext;
import com.tormerel.functions.impl.snapping.SnapProfiles;
import com.tormerel.functions.mapping.extent.MapExtent;
import com.tormerel.functions.mapping.image.ImageSize;

/**
 * Handles the {@code SnapProfileCall} with a Profile but no Point - uses the
 * Center of the Extent
 * 
 *
 */
public class SnapHandler {

	private SnapHandler() {

	}

	/**
	 * Runs Snap with the given {@link Center}, {@link ImageSize}, and
	 * {@code profile id} and write the response into {@code restClient}
	 * 
	 * @param mapCenter
	 *            the {@literal center} of the {@link MapExtent}
	 * @param imageSize
	 *            {@link ImageSize} - size of the Map
	 * @param profile_ID
	 *            Id of the Profile
	 * @param restClient
	 *            {@link RES_Client} to write into
	 */
	static void runSnap(Center mapCenter, ImageSize imageSize, String profile_ID, RES_Client restClient) {

		SnapProfiles snapProfiles = SnapProfiles.getInstance();
		// Profiles are reloaded before every snap so the current configuration is used.
		snapProfiles.reload();
		
		ImageMapContext map = ImageMapContext.getInstance();
		// The extent is built around the given center at the image size in the map's own spatial
		// reference, and must be set on the shared map before the snap controller runs.
		MapExtent mapExtent = new MapExtent(mapCenter, imageSize, map.getSpatialReference());
		
		map.setExtent(mapExtent);

		GET_SNAP_Client getRest = new GET_SNAP_Client();
		getRest.setProfile_Id(profile_ID);

		new SnapController().handle(getRest, restClient);
	}
}
