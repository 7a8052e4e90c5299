package com.tormerel.functions.controller.cache.endpoint;

import com.tormerel.comm.beans.wocomm_cs.GET_SERVICE_COLLECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.controller.ServiceCollectionHandler;
import com.tormerel.functions.controller.basemap.BasemapClientMapper;
import com.tormerel.functions.geoserver.MapStackOptions;
import com.tormerel.functions.geoserver.ServiceDefinition;
import com.tormerel.functions.geoserver.ServiceFinder;
import com.tormerel.functions.geoserver.TocNodeFactory;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.region.MapExtent;

import java.util.Optional;

import org.apache.commons.lang3.Validate;

/**
 * Handles GET_SERVICE_COLLECTION in two modes: the initial project extent, or a follow-up extent
 * requested by the client.
 */
public class ServiceCollectionProcessor extends AbstractRequestHandler
	implements ServiceCollectionHandler, TocNodeFactory, UserTocServiceAccess
{
	///CLOVER:OFF
	private static final long SERIAL_VERSION = 4965392504223882564L;
	///CLOVER:ON

	@Override
	public void process(final Request request, final RES_Client response) {
		// The cast assumes only GET_SERVICE_COLLECTION requests reach this handler.
		handleServiceCollection((GET_SERVICE_COLLECTION_Client) request, response);
	}

	public void handleServiceCollection(final GET_SERVICE_COLLECTION_Client request, final RES_Client response) {
		Validate.notNull(request);
		Validate.notNull(response);

		final Subaction_List subAction = request.getSubaction();

		// if request is targeted on fetching initial project extent ... delegate to dedicated helper method
		if (subAction != null && subAction == Subaction_List.GET___SERVICE___COLLECTION___INIT) {
			// Only the INIT subaction takes the initial path; a null subaction counts as a
			// follow-up request.
			handleInitialExtent(request, response);
		}

		// else delegate to dedicated helper method handling a generic follow-up extent request
		else {
			handleRequestedExtent(request, response);
		}
	}

	/**
	 * Handles a {@code GET_SERVICE_COLLECTION} request targeted on fetching initial project extent.
	 *
	 * @param request {@code GET_SERVICE_COLLECTION} request
	 * @param response {@code RES} response
	 */
	private void handleInitialExtent(final GET_SERVICE_COLLECTION_Client request, final RES_Client response) {
		try (TimedAction action = new TimedAction("FLEXJS :: GET_SERVICE_COLLECTION :: processing with initial extent...", Logs.CLIENT)) {

			/*
			 * Prepare service collection
			 */
			final Project project = ProjectSession.getCurrent().getProject();

			final UserTocSession tocSession = getTocService().getSession();

			// The center is resolved against the map document of the project's primary map service
			// in this TOC session.
			final Center center = ServiceCollectionCenterResolver.resolveCenterWithContext(request,
					tocSession.findMapDocument((ServiceDefinition) project.getMapServiceContext().getPrimaryService()))
					.orElseThrow(() -> ThrowableUtil.create("FAILED :: unresolvable initial center", null));

			/*
			 * Prepare map content and retrieve service collection
			 */
			final MapExtent mapContent = MapExtent.fromRequest(center, request);

			// Services are found for the center's extent before that extent is stored as display
			// state.
			final ServiceFinder collection = newTableNode(MapStackOptions.DEFAULT, tocSession, mapContent);

			/*
			 * Transmit map content to display manager
			 */
			DisplayManager.getInstance().setMapContent(mapContent);

			/*
			 * Prepare response object
			 */
			response.setSERVICE_COLLECTION(BasemapClientMapper.buildServiceCollection(collection, tocSession, center));
			response.setCENTERPOINT_SCALE(BasemapClientMapper.buildCenterPoint(center));
			response.setBASEMAP_MODEL_INFO(BasemapClientMapper.buildBasemapModelInfo(Optional.ofNullable(tocSession.getBasemapModel())));
		}
	}

	/**
	 * Handles a {@code GET_SERVICE_COLLECTION} request which is not targeted on the initial project extent.
	 */
	private void handleRequestedExtent(final GET_SERVICE_COLLECTION_Client request, final RES_Client response) {
		try (TimedAction action = new TimedAction("FLEXJS :: GET_SERVICE_COLLECTION :: processing with requested extent...", Logs.CLIENT)) {

			// resolve requested center, converting lat/lon if given
			final Center center = ServiceCollectionCenterResolver.resolveRequestedCenter(request)
					.orElseThrow(() -> ThrowableUtil.create("FAILED :: unresolvable requested center", null));

			/*
			 * Prepare service collection
			 */
			final UserTocSession tocSession = getTocService().getSession();

			final MapExtent mapContent = MapExtent.fromRequest(center, request);

			final ServiceFinder collection = newTableNode(MapStackOptions.DEFAULT, tocSession, mapContent);

			/*
			 * Transmit map content to display manager
			 */
			DisplayManager.getInstance().setMapContent(mapContent);

			/*
			 * Prepare response object
			 */
			response.setSERVICE_COLLECTION(BasemapClientMapper.buildServiceCollection(collection, tocSession, center));
			response.setCENTERPOINT_SCALE(BasemapClientMapper.buildCenterPoint(center));
			response.setBASEMAP_MODEL_INFO(BasemapClientMapper.buildBasemapModelInfo(Optional.ofNullable(tocSession.getBasemapModel())));
		}
	}

}
