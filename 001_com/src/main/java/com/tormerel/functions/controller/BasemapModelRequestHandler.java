package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.GET_BASEMAP_MODEL_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.functions.controller.image.GetImageController;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;

/**
 * Handler that sets the requested basemap model and renders the corresponding image.
 * 
 */
public class BasemapModelRequestHandler extends AbstractRequestHandler<GET_BASEMAP_MODEL_Client> implements
		BasemapModelHandler, UserTocServiceAccess {

	/**
	 * svuid
	 */
	private static final long serialVersionUID = -537824979492597763L;

	/**
	 * Set the specified model and draw the corresponding image.
	 * 
	 * @param request
	 *            the request containing the model ID to draw
	 * @param response
	 *            the empty response
	 */
	public void renderBasemap(GET_BASEMAP_MODEL_Client request, RES_Client response) {
		ProjectSession session = ProjectSession.getCurrent();
		// The model is stored before the image is rendered around the current center.
		getTocService().getSession().setBasemapModel(request.getId_Basemap_Model());

		final DisplayManager displayManager = DisplayManager.getInstance();

		final GET_IMAGE_Client requestForCenter = new GET_IMAGE_Client();
		// The image request is built here, not received, and gets the display manager's default
		// size.
		displayManager.setDefaultImageSize(requestForCenter);

		GetImageController.processBasemapImage(requestForCenter, response, displayManager.getCurrentCenter());

		// the tile size is only applied for non-core clients
		if (!ClientFacade.isCore()) {
			// Core clients get no cached tile size in the response.
			displayManager.applyCachedTileSize(session, response, requestForCenter);
		}
	}

	@Override
	public void process(GET_BASEMAP_MODEL_Client request, RES_Client response) {

		renderBasemap(request, response);
	}
}
