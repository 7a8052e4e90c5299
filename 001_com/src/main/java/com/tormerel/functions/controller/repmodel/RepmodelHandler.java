/*
 * Answers a GET_REPMODEL request by switching the user's table of contents session to the
 * requested representation model, resolving the map center and building map content from the
 * center and the request. It then collects the services for that content. The response carries the
 * service collection, the center point with its scale and the basemap model info. Unlike the
 * service collection handler, it does not pass the map content to the display manager.
 */
package com.tormerel.functions.controller.repmodel;

import com.tormerel.comm.beans.wocomm_cs.GET_REPMODEL_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.controller.RepModelHandler;
import com.tormerel.functions.controller.basemap.BasemapClientMapper;
import com.tormerel.functions.geoserver.MapStackOptions;
import com.tormerel.functions.geoserver.ServiceFinder;
import com.tormerel.functions.geoserver.TocNodeFactory;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.region.MapExtent;

import java.util.Optional;

import org.apache.commons.lang3.Validate;

public class RepmodelHandler extends AbstractRequestHandler
	implements RepModelHandler, TocNodeFactory, UserTocServiceAccess
{
	///CLOVER:OFF
	private static final long SERIAL_VERSION = -6704930438155429650L;
	///CLOVER:ON

	@Override
	public void process(final Request request, final RES_Client response) {
		// process casts without checking, so only GET_REPMODEL_Client requests may be routed here.
		handleRepmodel((GET_REPMODEL_Client) request, response);
	}

	public void handleRepmodel(final GET_REPMODEL_Client request, final RES_Client response) {
		// Validate.notNull throws NullPointerException for a null request or response before any
		// session state changes.
		Validate.notNull(request);
		Validate.notNull(response);

		// try-with-resources closes the timed action when processing ends, including when center
		// resolution throws.
		try (TimedAction action = new TimedAction("FLEXJS :: GET_REPMODEL :: processing...", Logs.CLIENT)) {

			/*
			 * Set up user TOC session with specified representation model
			 */
			ProjectSession.getCurrent();
			// The representation model must be set before the center is resolved and services are
			// looked up, because newTableNode reads this session.
			final UserTocSession tocSession = getTocService().getSession();
			tocSession.setRepresentationModel(request.getId_Repmodel());

			/*
			 * Resolve geographic center
			 */
			final Center center = CenterResolver
					.resolveCenter(request)
					.orElseThrow(() -> ThrowableUtil.create("FAILED :: unresolvable requested center", null));

			/*
			 * Prepare map content
			 */
			final MapExtent mapContent = MapExtent.fromRequest(center, request);

			/*
			 * Retrieve service collection
			 */
			final ServiceFinder collection = newTableNode(MapStackOptions.DEFAULT, tocSession, mapContent);

			/*
			 * Prepare response object
			 */
			response.setSERVICE_COLLECTION(BasemapClientMapper.buildServiceCollection(collection, tocSession, center));
			// The response gets the resolved center, including any scale snapping done by
			// CenterResolver.
			response.setCENTERPOINT_SCALE(BasemapClientMapper.buildCenterPoint(center));
			// A session without a basemap model is passed on as an empty Optional.
			response.setBASEMAP_MODEL_INFO(BasemapClientMapper.buildBasemapModelInfo(Optional.ofNullable(tocSession.getBasemapModel())));
		}
	}

}
