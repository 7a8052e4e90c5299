/*
 * Decorates another renderer with map image output. The delegate renders first. A given image
 * request is then processed, selection overlays and result sets are reset when asked, and the
 * results are removed from the response. If the response then has neither results nor an image, a
 * default-size image of the current map content is added, and clearImage finally strips image and
 * tile data.
 */
package com.tormerel.functions.controller.render;

import com.tormerel.comm.beans.wocomm_cs.GET_IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.IMAGE_INFO_Client;
import com.tormerel.comm.beans.wocomm_cs.Imagelayer_Type_List;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.functions.controller.image.GetImageController;
import com.tormerel.functions.region.MapExtent;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.lookup.MultiLayerRecords;
import com.tormerel.functions.lookup.RecordSetManager;

public class ImageRenderer implements Renderer {

	private final Renderer delegate;
	private final GET_IMAGE_Client imageRequest;
	private final boolean updateSelection;
	private final boolean clearImage;

	public ImageRenderer(final Renderer delegate, final GET_IMAGE_Client imageRequest, final boolean updateSelection, final boolean clearImage) {
		this.delegate = delegate;
		this.imageRequest = imageRequest;
		this.updateSelection = updateSelection;
		this.clearImage = clearImage;
	}

	@Override
	public void render(final RES_Client client) {
		// This runs first, so the image steps below see what the delegate put into the response
		// and can overwrite it.
		delegate.render(client);

		final DisplayManager displayManager = DisplayManager.getInstance();
		final ProjectSession projectSession = ProjectSession.getCurrent();

		if (imageRequest != null) {
			GetImageController.processImage(imageRequest, client, null);
			displayManager.applyCachedTileExtent(projectSession, client, client.getIMAGE());
			if (updateSelection) {
				// Selection layers get the URL that stands for an empty selection overlay (the
				// current subsession's id, as the selection image provider uses it when nothing is
				// drawn); other layers keep their URLs.
				for (final IMAGE_INFO_Client info : client.getIMAGE().getIMAGE_INFOS()) {
					if (info.getLayer() == Imagelayer_Type_List.SELECTION) {
						info.setUrl(Subsessions.getCurrentSession().getId());
					}
				}
				// Multi-layer selects deactivate the per-layer result map; every other subaction
				// deselects the single record sets (as ClearSelectionHandler clears them).
				if (Subaction_List.GET___IMAGE___SELECT___MULTI.equals(imageRequest.getSubaction())) {
					MultiLayerRecords.getLayerResultMap().setActive(false);
				} else {
					RecordSetManager.getRecordSetList().setAllRemoved(false);
				}
			}
			// Dropping the results here means the fallback below depends only on whether an image
			// is present.
			client.setRESULTS(null);
		}

		if (client.getRESULTS() == null && client.getIMAGE() == null) {
			final MapExtent mapExtent = displayManager.getCurrentMapContent();
			// A fallback image is produced only when the map content has a positive width and
			// height, and it is centred on that content's centre.
			if (mapExtent.getWidth2() > 0 && mapExtent.getHeight2() > 0) {
				final GET_IMAGE_Client newRequest = new GET_IMAGE_Client();
				displayManager.setDefaultImageSize(newRequest);
				GetImageController.processImage(newRequest, client, mapExtent.getCenter2());
				displayManager.applyCachedTileExtent(projectSession, client, client.getIMAGE());
			}
		}

		// This is checked last, so it also removes a fallback image built just above.
		if (clearImage) {
			client.setIMAGE(null);
			client.setTILE(null);
		}
	}
}
