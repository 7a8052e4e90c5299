/*
 * Builds the trackview client response for one feature. It resolves the requested layer name to a
 * registered source, finds the item by key and location, and runs the video and image builders in
 * an order picked by the trackview type. The item returned by the first builder is passed to the
 * second, whose return value is dropped, and an unregistered layer name raises an exception.
 */
package com.tormerel.functions.impl.trackview;

import com.tormerel.comm.beans.wocomm_cs.TRACKVIEW_Client;
import com.tormerel.comm.beans.wocomm_cs.Trackview_Type_List;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.IdentifierFactory;
import com.tormerel.functions.impl.F.imagetrackview.ImageTrackviewBuilder;
import com.tormerel.functions.impl.F.videotrackview.VideoTrackviewBuilder;

public class TrackviewService {

	private TrackviewService() {}
	
	public static TRACKVIEW_Client buildTrackviewClient(TrackviewRegistry registry, 
			Trackview_Type_List trackviewTypeList, 
			String layer, String key, IPointColl location) {
		
		TrackViewSource<?> project = registry.getLayer(IdentifierFactory.ofText(layer));
		if (project!=null) {
			TrackViewItem<?> item = project.findItem(key, location);
		
			TRACKVIEW_Client trackviewClient = new TRACKVIEW_Client();
			
			// CURRENT, BACKWARD, FORWARD and ASSET put images first; every other type, including
			// null, keeps video first.
			boolean videoFirst = true;
			if (trackviewTypeList == Trackview_Type_List.TRACKVIEW___CURRENT
					|| trackviewTypeList == Trackview_Type_List.TRACKVIEW___BACKWARD
					|| trackviewTypeList == Trackview_Type_List.TRACKVIEW___FORWARD
					|| trackviewTypeList == Trackview_Type_List.ASSET) {
				videoFirst=false;
			}
			if (videoFirst) {
				// Reassigning item lets the image builder work on whatever item the video builder
				// settled on.
				item = VideoTrackviewBuilder.addVideoTrackview(registry, item, trackviewClient);
				ImageTrackviewBuilder.addImageTrackview(registry, item, trackviewClient);
			}
			else {
				item = ImageTrackviewBuilder.addImageTrackview(registry, item, trackviewClient);
				VideoTrackviewBuilder.addVideoTrackview(registry, item, trackviewClient);
			}
			return trackviewClient;
		}
		throw ThrowableUtil.create("failed to get a layer being used for trackview (panorama images) "
				+ "for the layerId provided in the request (layerId: "+layer+")", null);
	}
}
