/*
 * Answers a client request for the extent of one table-of-contents layer. process casts the
 * generic request and passes it to writeLayerExtent, which checks the ID and looks the node up in
 * the current user TOC session. The node must be a base-layer node with a service layer, and that
 * layer is asked for its extent in the project's primary spatial reference. Each failed step logs
 * a reason and returns, leaving the response without an extent. Everything runs inside a timed log
 * action that closes whenever the method exits.
 */
package com.tormerel.functions.controller.toc;

import com.tormerel.comm.beans.wocomm_cs.GET_TOC_LAYER_EXTENT_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.TOC_LAYER_EXTENT_Client;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.geometry.ExtentConverter;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.impl.toc.user.AUserTocBaselayer;
import com.tormerel.functions.impl.toc.user.UserTocNode2;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;

import org.apache.commons.lang3.Validate;

public class GetTocLayerExtentProcessor extends AbstractRequestHandler implements UserTocServiceAccess {

	public void writeLayerExtent(GET_TOC_LAYER_EXTENT_Client request, RES_Client response) {
		try (TimedAction log = new TimedAction("GET_TOC_LAYER_EXTENT :: processing with requested layer ID...", Logs.CLIENT)) {
			String layerId = request.getId_Layer();
			// Validate.notBlank throws for a null, empty or whitespace-only ID, so such a request
			// fails here rather than reaching the TOC lookup.
			Validate.notBlank(layerId);
			log.log("lookup TOC node layer extent info for ID: "+layerId);

			Project project = ProjectSession.getCurrent().getProject();
			UserTocNode2<?> node = getTocService().getSession().findNode(layerId);
			if (node == null) {
				log.log("*NO* TOC node layer found with this ID in current TOC.");
				return;
			}
			// Only AUserTocBaselayer nodes expose a service layer; any other node kind ends
			// processing with no extent in the response.
			if (node instanceof AUserTocBaselayer == false) {
				log.log("*NO* TOC node layer extent available for layer type: "+node.getClass().getSimpleName());
				return;
			}
			
			Layer2 resourceLayer = ((AUserTocBaselayer<?, ?>) node).getServiceLayer();
			if (resourceLayer == null) {
				log.log("*NO* resource layer found for TOC node layer");
				return;
			}
			// The extent is taken in the project's primary spatial reference, and a null result is
			// treated like a missing layer.
			EnvelopeSyn extent = resourceLayer.getExtent(project.getMapServiceContext().getPrimarySpatialReference());
			if (extent == null) {
				log.log("*NO* TOC node layer extent found.");
				return;
			}
			log.log("TOC node layer extent found: "+extent);
			
			TOC_LAYER_EXTENT_Client layerExtent = new TOC_LAYER_EXTENT_Client();
			layerExtent.setEXTENT(ExtentConverter.toExtent(extent));
			response.setTOC_LAYER_EXTENT(layerExtent);
		}
	}

	@Override
	public void process(Request request, RES_Client response) {
		// A request of any other type throws ClassCastException here, so only GET_TOC_LAYER_EXTENT
		// requests may be routed to this handler.
		writeLayerExtent((GET_TOC_LAYER_EXTENT_Client) request, response);
	}
}
