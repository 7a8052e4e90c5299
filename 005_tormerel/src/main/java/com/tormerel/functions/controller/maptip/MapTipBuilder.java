package com.tormerel.functions.controller.maptip;

import com.tormerel.comm.beans.wocomm_cs.GET_MAPTIP_Client;
import com.tormerel.comm.beans.wocomm_cs.MAPTIP_INFO_Client;
import com.tormerel.comm.beans.wocomm_cs.REST_Client;
import com.tormerel.comm.beans.wocomm_cs.REST_MAPTIP_RESULT_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.config.project.MAPTIP_Config;
import com.tormerel.core.connectivity.params.CallParameters;
import com.tormerel.core.connectivity.params.ConnectionHolder;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.common.geometry.PointCollFactory;
import com.tormerel.functions.common.image.ImageSize;
import com.tormerel.functions.controller.MaptipHandler;
import com.tormerel.functions.controller.rest.RestHandler;
import com.tormerel.functions.data.MaptipRecord;
import com.tormerel.functions.data.keys.RecordKey;
import com.tormerel.functions.data.query.MaptipRecordset;
import com.tormerel.functions.data.recordsets.MaptipSession;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.impl.toc.user.UserToc2;

import java.math.BigInteger;

import org.apache.commons.lang3.StringUtils;

/**
 * Builds the REST maptip response for the request bound to the current thread by running a
 * MaptipHandler and converting its selected record into REST beans.
 */
public class MapTipBuilder {

	/**
	 * Static helper only; never instantiated.
	 */
	private MapTipBuilder() {
	}

	/**
	 * Creates a maptip for the current call parameters. If no record key could be determined, the
	 * returned object contains no maptip result.
	 *
	 * @param tocHolder
	 *            The holder for the user toc.
	 * @return The constructed maptip
	 */
	public static REST_Client createMapTip(UserToc2 tocHolder) {
		REST_Client restClient = new REST_Client();

		StringBuilder results = new StringBuilder();
		// Call parameters come from a thread-local, so this must run on the request thread that
		// set them.
		CallParameters rcp = ConnectionHolder.getThreadLocal().get();
		restClient.setAction(rcp.getAction());

		// Must run before the handler: the transform and view set here are what MaptipHandler and
		// the later maptip info read from the current map context.
		applyQueryParams(results, rcp, tocHolder);
		GET_MAPTIP_Client maptip = buildMapTipRequest(rcp);
		RES_Client response = new RES_Client();

		MaptipHandler controller = new MaptipHandler();
		controller.handle(maptip, response);

		RecordKey key = controller.getRelate();

		// A null relate means the handler found nothing to resolve; the response then carries only
		// the action, with no maptip result.
		if (key == null) {
			ThrowableUtil.d(Logs.GEOSERVER, "Cannot create MapTip, record key is null", null);
			return restClient;
		}

		MaptipRecordset result = MaptipSession.copyValues().getMaptip(key);
		REST_MAPTIP_RESULT_Client client = MapTipResultBuilder.buildMapTipResult(result, key);

		// Info is attached after the result is built; it may be null, which leaves the result
		// without MAPTIP_INFO.
		client.setMAPTIP_INFO(getMapTipInfo(maptip, response, controller, result));

		restClient.setREST_MAPTIP_RESULT(client);
		return restClient;
	}

	/**
	 * Applies all provided data to the current session
	 *
	 * @param results
	 *            An StringBuilder object to hold messages
	 * @param rcp
	 *            The call parameters that hold all provided information
	 * @param tocHolder
	 *            The holder for the user toc
	 */
	private static void applyQueryParams(StringBuilder results,
			CallParameters rcp, UserToc2 tocHolder) {
		// Fails here if no group project is bound to the session.
		AuthorizedProject currentGroupProject = GroupProjectSession.requireGroupProject();
		ImageSize imageSize = RestHandler.buildImageSize(results, rcp);
		MapContext oldMapContext = currentGroupProject.getProject().getMapContext();

		LengthUnit displayLengthUnits = oldMapContext.getPrimaryConfig().getLengthUnit();

		ISpatialReference epsgCode = oldMapContext.getSpatialReference2();

		com.tormerel.functions.impl.imaging.MapContext currentCtx = com.tormerel.functions.impl.imaging.MapContext.current();
		// Without a scale the transform of the current imaging context is left untouched, so an
		// earlier transform stays in effect.
		if (rcp.getScale() != null) {
			currentCtx.setTransform(RestHandler.buildTransform(rcp.getRotation(), rcp.getScale(), imageSize, displayLengthUnits, epsgCode));
		}

		RestHandler.applyView(currentGroupProject, rcp.getView(), tocHolder);
	}

	/**
	 * Gets the MAPTIP_INFO_Client object. The result will be gotten either from the response object
	 * of the {@link MaptipHandler} or it will be built manually in case the {@code response}
	 * object does not contain anything. If the request object does not contain a layer id or there
	 * is no result, null will be returned.
	 *
	 * @param request
	 *            The request used for getting the maptip
	 * @param response
	 *            The response object to get the maptip info from
	 * @param controller
	 *            The controller used to create a maptip info
	 * @param result
	 *            The current maptip result to get the maptip info from
	 * @return The maptip info or null
	 */
	private static MAPTIP_INFO_Client getMapTipInfo(GET_MAPTIP_Client request,
			RES_Client response, MaptipHandler controller, MaptipRecordset result) {
		MAPTIP_INFO_Client mapTipInfo = null;

		// Info already produced by the handler wins over rebuilding it from the recordset.
		final boolean hasMapTipInfoFromResponse = response.getMAPTIP() != null && response.getMAPTIP().getMAPTIP_INFO() != null;

		final boolean hasLayerId = StringUtils.isNotBlank(request.getLayerid());

		if (hasMapTipInfoFromResponse) {
			mapTipInfo = response.getMAPTIP().getMAPTIP_INFO();
		} else if (hasLayerId && result.getSelectedRecord().isPresent()) {
			MaptipRecord mapTip = result.getSelectedRecord().get();
			// Uses a default MAPTIP_Config and no extra argument in place of the layer's own
			// maptip configuration.
			mapTipInfo = MaptipHandler.buildMaptipInfo(
					mapTip, PointCollFactory.create(mapTip
							.getLayer().getSource()
							.getPointCollType()), null,
					new MAPTIP_Config(), controller.getMapDisplay(),
					com.tormerel.functions.impl.imaging.MapContext
							.current());
		}

		return mapTipInfo;
	}

	/**
	 * Builds the maptip request from the given call parameters.
	 *
	 * @param rcp
	 *            The call parameters
	 * @return The maptip request
	 */
	private static GET_MAPTIP_Client buildMapTipRequest(CallParameters rcp) {
		GET_MAPTIP_Client request = new GET_MAPTIP_Client();

		String fidset = rcp.getFidset();
		String layerId = rcp.getLayerId();
		// Layer id is set on both the request and its selection so either can be read downstream.
		request.setCENTERPOINT_SCALE(rcp.buildCenterPointScale());

		SELECTION_Client selection = new SELECTION_Client();
		request.setLayerid(layerId);
		selection.setLayerid(layerId);
		selection.setGEOMETRY(rcp.getSelectionGeometry());
		selection.setFidset(fidset);
		request.setSELECTION(selection);

		// A blank or null layer id turns the request into a multi-layer selection.
		if (StringUtils.isBlank(layerId)) {
			request.setMultilayer_Select(true);
		}
		// Width and height are narrowed to int before conversion; both must be non-null or this
		// throws.
		request.setWidth_Px(BigInteger.valueOf(rcp.getWidth().intValue()));
		request.setHeight_Px(BigInteger.valueOf(rcp.getHeight().intValue()));

		return request;
	}

}
