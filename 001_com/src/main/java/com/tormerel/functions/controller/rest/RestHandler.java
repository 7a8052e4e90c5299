/*
 * Answers a REST viewer request by filling a REST_Client and attaching it to the response. Three
 * request actions go straight to dedicated builders. Every other request runs a fixed pipeline
 * driven by the current project session and external call parameters: metadata and project info,
 * image size, an attributive center from edits, queries or full-text search, then map view and
 * basemap, an envelope or named-extent center, the export center, scale snapping, raster choices
 * and full-extent clamping, and finally the export. The steps pass along a shared log
 * StringBuilder, and a per-thread TimedAction records timing marks between them.
 */
package com.tormerel.functions.controller.rest;

import com.tormerel.comm.beans.wocomm_cs.ExtEditForRest;
import com.tormerel.comm.beans.wocomm_cs.FEATURE_LOCATION_Client;
import com.tormerel.comm.beans.wocomm_cs.Filter_Extcall;
import com.tormerel.comm.beans.wocomm_cs.GET_EXTCALL_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_REST_Client;
import com.tormerel.comm.beans.wocomm_cs.METAINFOS_Client;
import com.tormerel.comm.beans.wocomm_cs.METAINFO_Client;
import com.tormerel.comm.beans.wocomm_cs.PROJECTINFO_Client;
import com.tormerel.comm.beans.wocomm_cs.REST_Client;
import com.tormerel.comm.beans.wocomm_cs.REST_GEOLOC_CENTER_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.beans.wocomm_cs.Synservice_Format;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.CoordinateBuilder;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.comm.measure.UnitUtil;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.BuildInfo;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.license.LicenseFile;
import com.tormerel.core.config.project.REPMODEL_Config;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ViewerAction;
import com.tormerel.core.connectivity.call.CallParameters;
import com.tormerel.core.connectivity.call.ExternalCallSession;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.controller.SetRasterChoiceHandler;
import com.tormerel.functions.controller.action.feature.ExternalEditHandler;
import com.tormerel.functions.controller.maptip.MapTipRequestFactory;
import com.tormerel.functions.filter.ImageDimensions;
import com.tormerel.functions.filter.OutputFormat2;
import com.tormerel.functions.geometry.MapViewGeometry;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.MapStackOptions;
import com.tormerel.functions.geoserver.QueryableService;
import com.tormerel.functions.geoserver.ServiceCollectionFlags;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.TocNodeFactory;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.filter2.AttributeFilter;
import com.tormerel.functions.impl.filter2.FilterRegistry;
import com.tormerel.functions.impl.filter2.TimeAwareSupport;
import com.tormerel.functions.impl.filter2.UserFilter;
import com.tormerel.functions.impl.geobookmarks.BookmarkEntry;
import com.tormerel.functions.impl.toc.basemap.node.ToggleableNode;
import com.tormerel.functions.impl.toc.entries.MapViewNode;
import com.tormerel.functions.impl.toc.entries.TocConfigView;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.region.MapExtent;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

/**
 * The handler passes itself to ClickInfoHandler.buildClickInfo and calls getTocService and
 * newLayerNode on itself to reach table-of-contents sessions and layer nodes.
 */
public class RestHandler extends AbstractRequestHandler implements TocNodeFactory, UserTocServiceAccess {

	/**
	 * Compared ignoring case in computeExportCenter; when the call's extent equals it, the
	 * session's full extent replaces the initial extent as the fallback envelope.
	 */
	private static final String EXTENT_MODE_FULL = "full";

	private static final long SERIAL_ID = 8421912392090643041L;

	/**
	 * Used when the call gives no width and height, or gives a width of zero or less.
	 */
	public static final int DEFAULT_WIDTH = 640;

	/**
	 * Used when the call gives no width and height, or gives a height of zero or less.
	 */
	public static final int DEFAULT_HEIGHT = 400;

    /**
     * For example, a request for 20000 x 500 continues as 12288 x 500, with a warning logged.
     */
    private static final int MAX_PIXELS=12288; // upper limit for the requested width and height

	/**
	 * Metainfo key whose value is the build version string.
	 */
	private static final String VERSION_KEY = "version";

	/**
	 * Metainfo key whose value is the license check result, as "true" or "false".
	 */
	private static final String LICENSE_KEY = "mw_lic";

	/**
	 * Each thread gets its own timing logger, created lazily by getLogger and reused by later
	 * requests on that thread.
	 */
	private static ThreadLocal<TimedAction> threadLogger = new ThreadLocal<TimedAction>();

	/**
	 * Entry point for REST requests. The request's own action picks the early dispatch, while the
	 * external call's action (callAction) drives most later choices. Whichever way the try block
	 * exits, by return or by exception, the finally block attaches rest to the response.
	 */
	public void handleRest(GET_REST_Client gr, RES_Client res) {
		ViewerAction action = ViewerAction.fromName(gr.getAction());

		// These three actions return before the try block, so they record no timing marks and
		// write no log text.
		if (ViewerAction.MULTILAYER.equals(action)) {
			REST_Client rc = IdentifyHandler.identify(res);
			res.setREST(rc);
			return;
		}
		else if (ViewerAction.REPROJECT.equals(action)) {
			REST_Client rc = ClickInfoHandler.buildClickInfo(gr, this);
			res.setREST(rc);
			return;
		}
		else if (ViewerAction.GET_MAPTIP.equals(action)) {
			REST_Client rc = MapTipRequestFactory.createMapTipRequest();
			res.setREST(rc);
			return;
		}
		// Accumulates every part of the answer; later helpers add centers, images, feature
		// locations and project info to it.
		final REST_Client rest = new REST_Client();
		final StringBuilder lb = new StringBuilder();		

		try {
			getLogger().mark("entry (handler)");

			rest.setCallback(gr.getCallback());

			ProjectSession session = null;

			// If no session can be obtained, the failure is logged as a failover and session stays
			// null, which limits the answer to metadata.
			try {
				session = ProjectSession.getCurrent();
			} catch (Exception e) {
				ThrowableUtil.create("No project. Returns only metadata infos.", e, LOG_ERROR_CODE.FAILOVER).log();
			}

			// parseBoolean yields true only for "true" in any case; a missing flag counts as
			// false.
			if (Boolean.parseBoolean(gr.getMetainfo())) {

				lb.append("HandlerRest, setting Metainfo...").append(FileUtil.LINE_SEPARATOR);

				rest.setMETAINFOS(resolveUserMessage());

				// With metadata requested but no session, the response carries only the metainfo
				// entries and the callback.
				if (session == null) {
					res.setREST(rest);
					logBuilder(lb);
					return;
				}
			}

			// Without a session and without metadata, nothing more is added; the finally block
			// still attaches rest with only its callback.
			if (session == null) {
				return;
			}

			final boolean projectInfo = Boolean.parseBoolean(gr.getProjectinfo());

			// Project info is built only for INIT_MWM requests that ask for it, although map
			// scales may still add project info later.
			if (projectInfo && ViewerAction.INIT_MWM.equals(action)) {
				lb.append("HandlerRest, setting projectinfo...").append(FileUtil.LINE_SEPARATOR);
				PROJECTINFO_Client pi = ProjectInfoBuilder.buildProjectInfo(session);
				rest.setPROJECTINFO(pi);
			}

			lb.append("HandlerRest, fetching ExternalCall...").append(FileUtil.LINE_SEPARATOR);
			final CallParameters callParams = ExternalCallSession.getCurrent();
			
			// The action stored in the external call session, which may differ from the request's
			// action.
			final ViewerAction callAction = ViewerAction.fromName(callParams.getAction());
			
			// The call's action string is echoed to the client only when it names a known
			// ViewerAction.
			if (callAction != null) {
				rest.setAction(callParams.getAction());
			}
			
			// A raw-state call returns only the saved state and skips all map computation.
			if (callParams.isRawState()) {
				lb.append("HandlerRest, getting raw state...").append(FileUtil.LINE_SEPARATOR);
				res.setSAVED_STATE(callParams.getSavedState());
				logBuilder(lb);
				return;
			}

			getLogger().mark("attributiveCenter");
			// The external call request is parsed only when a state is present; otherwise extCall
			// stays null, which hasFilters treats as having no filters.
			final Optional<String> state = callParams.buildOptionalState();
			GET_EXTCALL_RESULTS_Client extCall = null;

            if (state.isPresent()) {
                extCall = RestHandler2.buildExtcallRequest(state.get(), callParams.getSubaction(), lb);
            }

            // Fixes resolution and pixel size once; every later center fit and pixel conversion
            // uses this object.
            ImageDimensions reqContext = createRequestContext(lb, callParams);
			
			final MapServiceContext ctx = session.getProject().getMapServiceContext();

			final LengthUnit projUnit = ctx.getPrimaryServiceConfig().getUnits();
			final ISpatialReference projRef = ctx.getPrimarySpatialReference();
			final DisplayManager display = DisplayManager.getInstance();
			
			// set initial center
			if (callParams.getScale() != null) {
				// The initial center is stored on the display manager only when the call gives a
				// scale, and the rotation counts as 0 when absent.
				MapExtent mapExtent = createCenter(callParams.getRotation(), callParams.getScale(), reqContext, projUnit, projRef);
				display.setInitialCenter(mapExtent.getCenter2());
			}

			Center attributiveCenter = null;
			
			boolean omitImgExport = false;
			
			
			// Attributive work runs unless needsExtCall rules it out for image, tile or assets
			// calls, and never for map tips.
			if (needsExtCall(callAction, extCall) && !ViewerAction.GET_MAPTIP.equals(callAction)) {
				final ExtEditForRest externalEditForRest = callParams.getExtEditForRest();

				attributiveCenter = resolveCenter(res, rest, lb, callParams, extCall, reqContext, gr.getTimeout(), externalEditForRest);
				
				// When no center came back and the external edit holds more than one action, the
				// later image export is skipped.
				if (attributiveCenter == null && externalEditForRest != null && externalEditForRest.getExtEditActions().size() > 1) {
					omitImgExport = true;
				}
			}
			
			getLogger().mark("Apply map view");

			// A fresh table-of-contents session for this request; the map view and basemap steps
			// below change it, and the export reads it.
			final UserTocSession view = getTocService().createSession(session);
			applyMapView(session, callParams, view);

			applyBasemap(view, callParams.getBasemapView(), session);			
			
			getLogger().mark("clientCenter");
			// A center is fitted to an explicit extent in the call; this is null when the call has
			// no extent.
			Center envCenter = extentFromEnvelope(callParams, reqContext, projUnit, projRef);
			
			// A valid named extent replaces the envelope center; otherwise the envelope center
			// passes through unchanged.
			envCenter = applyNamedExtent(session, callParams, reqContext, projUnit, projRef, envCenter);

			getLogger().mark("exportCenter");
			Center exportCenter = computeExportCenter(reqContext, attributiveCenter, envCenter, callParams, session, projUnit);
			
			
			// In advanced map mode, the scale snaps to the cached scales of the layers, and the
			// scale list may go into project info.
			if (callParams.isMapAdv()) {
				exportCenter = applyScales(exportCenter, display, view);

				if (projectInfo) {
					lb.append("HandlerRest, setting map scales in projectinfo...").append(FileUtil.LINE_SEPARATOR);
					setMapScales(rest, resolveMapScales(ctx, display, session.getMapServices()));
				}
			}
			
			// The request action (not the call action) must be IMAGE_MWM for the raster choice
			// subaction to apply its values to the time-aware filters.
			if (ViewerAction.IMAGE_MWM.equals(action) && Subaction_List.SET___RASTERCHOICE.value().equals(callParams.getSubaction())) {
				final String layerId = callParams.getRasterLayerId();
				final String keys = callParams.getRasterTargetValues();

				final FilterRegistry registry = TimeAwareSupport.getTimeAwareSession().get();
				applyLayerFilters(registry, layerId, keys);

			}
			
			
			// Returns null for a geolocation outside the full extent, and then nothing is
			// exported.
			final Center clientCenter = clampToFullExtent(callAction, reqContext, exportCenter, display, session, projUnit);

			if (clientCenter != null) {
				exportClient(gr, res, rest, lb, reqContext, view, omitImgExport, clientCenter, callAction, projUnit, session);
			}
			
		} finally {
			getLogger().mark("exit (handler)");
			res.setREST(rest);
			logBuilder(lb);
		}
	}

	/**
	 * Splits keys on ";" and adds every value to each attribute filter whose name equals layerId.
	 * For example, with keys "a;b", each matching filter gains "a" and "b" and then goes through
	 * raster count validation. Blank keys do nothing, and filters with blank names are skipped.
	 */
	private static void applyLayerFilters(FilterRegistry registry, final String layerId, final String keys) {
		if (StringUtils.isBlank(keys)) {
			return;
		}
		
		final List<String> keyList = Arrays.asList(keys.split(";"));

		for (UserFilter filter : registry.getFilters()) {
			if (!(filter instanceof AttributeFilter)) {
				continue;
			}

			final AttributeFilter attributeFilter = (AttributeFilter) filter;

			if (StringUtils.isBlank(attributeFilter.getFilterName())) {
				continue;
			} else if (!attributeFilter.getFilterName().equals(layerId)) {
				continue;
			}

			for (String key : keyList) {
				attributeFilter.addSelectedValue(key);
			}

			SetRasterChoiceHandler.validateRasterCount(attributeFilter);
		}
	}

	/**
	 * The call action picks the output. GEOLOCATE_CENTER returns the center coordinate, INIT_MWM
	 * applies the PDF export settings, and every other action builds a layer node over the map
	 * extent and, unless omitted, exports an image. Snapping and feature-location conversion run
	 * after the branch for all three.
	 */
	private void exportClient(final GET_REST_Client gr, RES_Client res, final REST_Client rest, final StringBuilder lb, ImageDimensions reqContext, final UserTocSession view, final boolean omitImgExport,
	                          final Center clientCenter, final ViewerAction callAction, final LengthUnit projUnit, final ProjectSession session) {
		getLogger().mark("exportClient");

		if (callAction == ViewerAction.GEOLOCATE_CENTER) {
			setGeolocCenter(rest, clientCenter);
			
		} else if (callAction == ViewerAction.INIT_MWM) {
			MapExportHelper.applyPdfExport(rest, reqContext, projUnit, clientCenter);
		} else {
			final OutputFormat2 fmt = resolveFormat(gr);

			final MapExtent me = new MapExtent(clientCenter, reqContext, projUnit);

			if (callAction == ViewerAction.IMAGE_MWM || callAction == ViewerAction.TILE_MWM) {
				// For image and tile calls, the request's own basemap id is applied on top of the
				// one chosen from the call parameters; a blank id leaves the earlier choice in
				// place.
				applyBasemap(view, gr.getBm_Model_Ext_Call_Id(), session);
			}

			final MapStackOptions layerOpt = MapExportHelper.buildLayerOptions(callAction);
			final ServiceCollectionFlags node = newLayerNode(layerOpt, view, me);

			// Set by handleRest when an external edit with several actions produced no center.
			if (omitImgExport == false) {
				MapExportHelper.applyImageExport(rest, view, node, layerOpt, me, callAction, fmt, lb);
			}
		}

		final String snapProfileId = gr.getSnap_Profile_Id();
		
		// Snapping runs only when the request names a snap profile.
		if (!Objects.isVoid(snapProfileId)) {
			SnapHandler.runSnap(clientCenter, reqContext, snapProfileId, res);
		}
		
		// Feature locations are turned into pixel positions only after clientCenter is final,
		// because the conversion depends on its coordinate and scale.
		if (rest.getFEATURE_LOCATIONS() != null) {
			adjustFeatureLocations(rest, clientCenter, reqContext, projUnit);
		}
	}

	/**
	 * Tries the sources in a fixed priority: external edit, buffer query, neighbour layer,
	 * geoprocessing tools, then fallbackCenter. Only the first source that applies runs. The
	 * geoprocessing branch sets no center, so it returns null.
	 */
	private static Center resolveCenter(RES_Client response, final REST_Client rest, final StringBuilder lb, final CallParameters callParams, GET_EXTCALL_RESULTS_Client extCallRequest, ImageDimensions reqContext,
	                                    final int timeout, final ExtEditForRest externalEditForRest) {
		Center attributiveCenter = null;
		final Map<String, Parameter2> bufferParams = BufferQueryHandler.extractParams(callParams.toParameterList());
		final Map<String, Parameter2> neighbourParams = NeighbourLocator.collectParams(callParams.toParameterList());
		final Optional<String> gpToolParams = callParams.getGpToolParams();
		// The geoprocessing parameters are parsed into a request only when present; otherwise the
		// value is null.
		GET_EXTCALL_RESULTS_Client gpToolsRequest = gpToolParams.map(s -> GpExtcallHandler.parseExtcallRequest(s, lb)).orElse(null);
		
		if (externalEditForRest != null) {
			attributiveCenter = ExternalEditHandler.handleExternalEdit(externalEditForRest, reqContext, rest, response, lb);
		}
		else if (BufferQueryHandler.hasBufferParams(bufferParams)) {
			attributiveCenter = BufferQueryHandler.buildBufferResult(bufferParams, reqContext, rest, response);
		}
		else if (NeighbourLocator.hasNeighbourLayer(neighbourParams)) {
			attributiveCenter = NeighbourLocator.locateNeighbours(neighbourParams, reqContext, rest, response);
		}
		else if (GpExtcallHandler.isNotNull(gpToolsRequest)) {
			GpExtcallHandler.executeGpTools(gpToolsRequest, rest, lb, timeout);
		}
		else {
			attributiveCenter = fallbackCenter(response, rest, callParams, extCallRequest, reqContext, lb);
		}
		return attributiveCenter;
	}

	/**
	 * Synservice_Format.IMAGE maps to MIME; any other format, including null, maps to URL.
	 */
	private static OutputFormat2 resolveFormat(final GET_REST_Client gr) {
		final OutputFormat2 fmt;
		if (gr.getFormat() == Synservice_Format.IMAGE) {
			fmt = OutputFormat2.MIME;
		} else {
			fmt = OutputFormat2.URL;
		}
		return fmt;
	}

	/**
	 * Cache descriptions are loaded into the display manager only while its scale description is
	 * blank; later calls reuse the stored text.
	 */
	private static String resolveMapScales(final MapServiceContext ctx, final DisplayManager display, final List<ServiceSource<?>> services) {
		if (StringUtils.isBlank(display.describeMapScales())) {
			display.applyCacheDescriptions(ctx, services);
		}

		final String mapScales = display.describeMapScales();
		return mapScales;
	}

	/**
	 * Creates project info when none was built, for example when the flag was set but the action
	 * was not INIT_MWM.
	 */
	private static void setMapScales(final REST_Client restClient, final String mapScales) {
		PROJECTINFO_Client projectInfo = restClient.getPROJECTINFO();
		if (projectInfo == null) {
			projectInfo = new PROJECTINFO_Client();
		}
		projectInfo.setMap_Scales(mapScales);
		restClient.setPROJECTINFO(projectInfo);
	}

	/**
	 * An external call request takes precedence and is resolved through RestHandler2.fetchImage.
	 * Without one, the full-text search query and suggestion id are checked independently, so both
	 * may run. Only the suggestion produces a center.
	 */
	private static Center fallbackCenter(RES_Client response, final REST_Client rest, final CallParameters callParams, GET_EXTCALL_RESULTS_Client extCallRequest, ImageDimensions reqContext, final StringBuilder lb) {
		Center attributiveCenter;
		lb.append("HandlerRest, got ExternalCall, checking for attributive queries...").append(FileUtil.LINE_SEPARATOR);

		if (extCallRequest != null) {
			attributiveCenter = RestHandler2.fetchImage(extCallRequest, reqContext, rest, response, lb);
		} else {
			attributiveCenter = null;
			lb.append("HandlerRest, no attributive query defined...").append(FileUtil.LINE_SEPARATOR);

			if (!Objects.isVoid(callParams.getQueryFtsMw())) {
				FullTextSearchHandler.handleSuggestions(rest, lb);
			}
			else {
				lb.append("HandlerRest, no full-text search defined...").append(FileUtil.LINE_SEPARATOR);
			}

			if (!Objects.isVoid(callParams.getSuggIdFtsMw())) {
				attributiveCenter = FullTextSearchHandler.handleFtsSuggestion(rest, reqContext, lb);
			}
			else {
				lb.append("HandlerRest, no full-text suggestion defined...").append(FileUtil.LINE_SEPARATOR);
			}
		}
		return attributiveCenter;
	}

	/**
	 * The center coordinate is built from the pixel width and height, so a 640 x 400 request gives
	 * (640.0, 400.0) at the given scale and rotation, wrapped in a MapExtent.
	 */
	public static MapExtent createCenter(Double rot, Double scale, ImageDimensions reqContext, LengthUnit projUnit, ISpatialReference projRef) {
		ICoordinate coord = CoordinateBuilder.xy(reqContext.getWidth2() * 1d, reqContext.getHeight2() * 1d).build();
		final double rotation = rot == null ? 0d : rot.doubleValue();
		final Center center = new Center(coord, scale, rotation, projRef);
		final MapExtent mapExtent = new MapExtent(center, reqContext, projUnit);
		return mapExtent;
	}

	/**
	 * IMAGE_MWM needs it only when the call carries filters; TILE_MWM and ASSETS_MWM never need
	 * it; any other action, including null, does.
	 */
	private static boolean needsExtCall(ViewerAction action, GET_EXTCALL_RESULTS_Client extCall) {
		boolean needed = true;

		if (action == ViewerAction.IMAGE_MWM) {
			needed = hasFilters(extCall);
		}
		else if (action == ViewerAction.TILE_MWM || action == ViewerAction.ASSETS_MWM) {
			needed = false;
		}
		return needed;
	}

	/**
	 * True as soon as one filter has keys or is flagged for reset; a null request or an empty
	 * filter list gives false.
	 */
	private static boolean hasFilters(GET_EXTCALL_RESULTS_Client extCall) {
		if (extCall == null) {
			return false;
		}
		for (Filter_Extcall f : extCall.getFILTER_EXTCALLS()) {
			if (!f.getKEY_EXTCALLS().isEmpty() || f.isReset()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The first geobookmark whose name equals the call's id is used. An unknown id logs a warning
	 * and sets a user message naming it. A bookmark is applied only if xmin < xmax and ymin <
	 * ymax, so xmin = xmax = 10 is rejected. In every failure case, envCenter is returned
	 * unchanged.
	 */
	private Center applyNamedExtent(ProjectSession session, final CallParameters callParams, ImageDimensions reqContext, LengthUnit projUnit, ISpatialReference projRef, Center envCenter) {
		Center clientCenter = envCenter;
		BookmarkEntry bookmark = null;

		String id = callParams.getGeoBookmark();

		if (id != null) {

			for (BookmarkEntry entry : session.getGeobookmarks()) {
				if (id.equals(entry.getName())) {
					bookmark = entry;
					break;
				}
			}

			if (bookmark == null) {
				ThrowableUtil.logWarning(Logs.CONTROLLER, "The named extent (" + id + ") specified in the external call could not be applied because no name_extent with this externalId is configured",
						null);
				setUserMessage(CLIENT_ERROR_CODE.EXTCALL_INVALID_GEO_BOOKMARK, id);
			}
		}

		if (bookmark != null) {

			double xmin = bookmark.getXmin();
			double xmax = bookmark.getXmax();
			double ymin = bookmark.getYmin();
			double ymax = bookmark.getYmax();

			if (xmin < xmax && ymin < ymax) {
				// Fitted with rotation 0 to the request's resolution and pixel size, so the whole
				// bookmark envelope fits the image.
				clientCenter = MapViewGeometry.fitCenterToEnvelope(new EnvelopeSyn(CoordinateBuilder.xy(Double.valueOf(xmin), Double.valueOf(ymin)).build(), CoordinateBuilder.xy(Double.valueOf(xmax), Double.valueOf(ymax)).build(), projRef), 0d, reqContext.getResolution(), projUnit, reqContext.getWidth2(), reqContext.getHeight2());
			} else {
				ThrowableUtil.logWarning(Logs.CONTROLLER, "The named extent  (" + id + ") specified in the external call could not be applied because either xMin (" + xmin + ") is larger than xMax (" + xmax
						+ ") or yMin (" + ymin + ") is larger than yMax (" + ymax + ")", null);
				setUserMessage(CLIENT_ERROR_CODE.EXTCALL_INVALID_GEO_BOOKMARK);
			}
		}
		return clientCenter;
	}

	/**
	 * Returns null when the call has no extent, which lets computeExportCenter fall back to other
	 * sources.
	 */
	private static Center extentFromEnvelope(final CallParameters callParams, ImageDimensions reqContext, LengthUnit projUnit, ISpatialReference projRef) {
		Center clientCenter = null;
		if (callParams.hasExtent()) {
			final double xmin = callParams.getXmin();
			final double xmax = callParams.getXmax();
			final double ymin = callParams.getYmin();
			final double ymax = callParams.getYmax();
			clientCenter = MapViewGeometry.fitCenterToEnvelope(new EnvelopeSyn(CoordinateBuilder.xy(Double.valueOf(xmin), Double.valueOf(ymin)).build(), CoordinateBuilder.xy(Double.valueOf(xmax), Double.valueOf(ymax)).build(), projRef), 0d, reqContext.getResolution(),
					projUnit, reqContext.getWidth2(), reqContext.getHeight2());
		}
		return clientCenter;
	}

	/**
	 * A view id matches only MapViewNode entries by getName6, taking the first match; an unmatched
	 * id logs a warning and leaves the view as it was. Without an id, the default map view's
	 * representation model selects the view, and if there is no default view nothing changes.
	 */
	private static void applyMapView(ProjectSession session, final CallParameters callParams, final UserTocSession view) {
		String id = callParams.getView();

		if (id != null) {

			TocConfigView mapView = null;

			for (TocConfigView entry : session.getMapViews().getMapViews().values()) {
				if (entry instanceof MapViewNode && id.equals(((MapViewNode) entry).getName6())) {
					mapView = entry;
					break;
				}
			}

			if (mapView != null) {
				view.setConfigView(mapView);
			} else {
				ThrowableUtil.logWarning(Logs.CONTROLLER, String.format("WARN :: the map view ID defined in the external call '%s' could not be resolved to a configured map view", id), null);
			}
		} else if (session.getMapViews().getDefaultMapView() != null) {
			REPMODEL_Config repModel = session.getMapViews().getDefaultMapView().getConfig();
			view.setConfigView(session.getMapViews().getMapViewByRepmodel(repModel));
		}
	}

	/**
	 * A blank id does nothing; an id that matches no configured basemap logs a warning and keeps
	 * the current selection.
	 */
	private static void applyBasemap(final UserTocSession view, String id, final ProjectSession session) {
		if (StringUtils.isNotBlank(id)) {
			final Optional<ToggleableNode> optional = session.getBasemaps().findBasemap(id);

			if (optional.isPresent()) {
				getLogger().mark("Apply user-defined basemap view");
				view.selectBasemap(optional.get().getIdentifier());
			} else {
				ThrowableUtil.logWarning(Logs.CONTROLLER, String.format("WARN :: the basemap model ID defined in the external call '%s' could not be resolved to a configured basemap model.", id), null);
			}
		}
	}

	/**
	 * Always holds exactly two entries: the version and the license flag.
	 */
	private static METAINFOS_Client resolveUserMessage() {
		METAINFOS_Client metaInfos = new METAINFOS_Client();
		addMetainfo(metaInfos, VERSION_KEY, BuildInfo.webOfficeVersion.toString());
		addMetainfo(metaInfos, LICENSE_KEY, String.valueOf(LicenseFile.isWebOfficeMapWidget()));
		return metaInfos;
	}

	private static void addMetainfo(METAINFOS_Client metaInfos, String k, String v) {
		METAINFO_Client metaInfo = new METAINFO_Client();
		metaInfo.setKey(k);
		metaInfo.setValue(v);
		metaInfos.getMETAINFOS().add(metaInfo);
	}

	/**
	 * Picks the coordinate, scale and spatial reference separately, each by its own priority. For
	 * the coordinate, lat/lon parameters come first, then the envelope center, then the
	 * attributive center, then the base envelope's center. For example, with extent "full", an
	 * attributive center and a call scale of 5000, the result is the full extent's center at scale
	 * 5000, in the attributive center's reference. Rotation is always 0.
	 */
	private Center computeExportCenter(ImageDimensions reqContext, Center onMapCenter, Center envCenter, CallParameters callParams, ProjectSession session, LengthUnit projUnit) {
		double cx;
		double cy;
		double cs;
		ISpatialReference cr;

		boolean resetExtent = false;
		EnvelopeSyn env;
		if (EXTENT_MODE_FULL.equalsIgnoreCase(callParams.getExtent())) {
			env = session.getFullExtent();
			resetExtent = true;
		} else {
			env = session.getInitialExtent();

			// Without an initial extent, the envelope of the primary service's map document is
			// used instead.
			if (env == null) {
				final UserTocSession db = getTocService().createSession(session);
				env = MapViewGeometry.resolveEnvelope(db.findMapDocument(session.getProject().getMapServiceContext().getPrimaryService()));
			}
		}

		if (callParams.convertLatLon()) {
			cx = callParams.getX2();
			cy = callParams.getY2();
		} else if (envCenter != null) {
			cx = envCenter.getCoordinate().getX();
			cy = envCenter.getCoordinate().getY();
		} else if (onMapCenter != null) {
			// With extent "full", the attributive center gives way to the full extent's center.
			if (resetExtent) {
				cx = env.getCenter().getX();
				cy = env.getCenter().getY();
			} else {
				cx = onMapCenter.getCoordinate().getX();
				cy = onMapCenter.getCoordinate().getY();
			}
		} else {
			cx = env.getCenter().getX();
			cy = env.getCenter().getY();
		}

		if (callParams.getScale() != null) {
			cs = callParams.getScale();
		} else if (envCenter != null) {
			cs = envCenter.getScale();
		} else if (onMapCenter != null) {
			if (resetExtent) {
				// The full extent is fitted to the image to derive a scale in place of the
				// attributive center's.
				Center envCenter2 = MapViewGeometry.fitCenterToEnvelope(env, 0d, reqContext.getResolution(), projUnit, reqContext.getWidth2(), reqContext.getHeight2());
				cs = envCenter2.getScale();
			} else {
				cs = onMapCenter.getScale();
			}
		} else {
			Center envCenter2 = MapViewGeometry.fitCenterToEnvelope(env, 0d, reqContext.getResolution(), projUnit, reqContext.getWidth2(), reqContext.getHeight2());
			cs = envCenter2.getScale();
		}

		if (envCenter != null) {
			cr = envCenter.getSpatialReference();
		} else if (onMapCenter != null) {
			cr = onMapCenter.getSpatialReference();
		} else {
			cr = env.getSpatialReference();
		}
		final Center exportCenter = new Center(CoordinateBuilder.xy(cx, cy).build(), cs, 0, cr);
		return exportCenter;
	}

	/**
	 * Each layer whose service is queryable in the export reference registers its cache
	 * description first, so getNearestScale can snap to those scales. The coordinate and rotation
	 * are kept, and only the scale changes.
	 */
	private static Center applyScales(Center exportCenter, final DisplayManager display, final UserTocSession view) {
		List<MapDocument<?>> documents = view.getLayers();
		final ISpatialReference exportSpatialRef = exportCenter.getSpatialReference();

		for (MapDocument doc : documents) {
			checkCacheDescription(display, doc, exportSpatialRef);
		}

		double scale = display.getNearestScale(exportCenter.getScale(), true);
		final Center exportCenter2 = new Center(exportCenter.getCoordinate(), scale, exportCenter.getRotation(), exportSpatialRef);
		return exportCenter2;
	}

	private static void checkCacheDescription(final DisplayManager display, MapDocument doc, ISpatialReference spatialRef) {
		GeoService service = ServiceDispatcher.INSTANCE.getService(doc.getService());

		if (service instanceof QueryableService) {
			QueryableService cached = (QueryableService) service;

			if (cached.supports(spatialRef)) {
				boolean applied = display.addCacheDescription(cached.getRendering());

				// A failure is only logged; the export still proceeds.
				if (!applied) {
					ThrowableUtil.logWarning(Logs.GEOSERVER, "failed to apply cache description in synservice call, disabling cached map display for mapservice (" + doc.getService().toString() + ")", null);
				}
			}
		}
	}

	/**
	 * Modifies the scale of the passed center in place. A geolocation outside the full extent sets
	 * a user message and returns null. When the full extent comes from the session's Um setting,
	 * the center is adjusted to that envelope, and if adjusted its scale is snapped again with the
	 * flag false.
	 */
	private static Center clampToFullExtent(ViewerAction action, ImageDimensions reqContext, Center clientCenter, final DisplayManager display, ProjectSession session, LengthUnit projUnit) {
		if (action == ViewerAction.GEOLOCATE_CENTER && !session.getFullExtent().contains(clientCenter.getCoordinate())) {
			StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.GEOLOCATION_OUTSIDE_FULL_EXTENT);
			return null;
		}

		double cs = clientCenter.getScale();
		cs = display.getNearestScale(cs, true);
		clientCenter.setScale(cs);
		if (session.isFullExtentFromUm()) {
			Center fixCenter = MapViewGeometry.adjustCenterToEnvelope(clientCenter, reqContext.getWidth2(), reqContext.getHeight2(), session.getFullExtent(), true, reqContext.getResolution(), projUnit);
			if (fixCenter != null) {
				clientCenter = fixCenter;
				cs = display.getNearestScale(clientCenter.getScale(), false);
				clientCenter.setScale(cs);
			}
		}

		return clientCenter;
	}

	/**
	 * Converts map coordinates to pixels, with the image center matching the center coordinate and
	 * y growing downward. The original coordinates are kept in Xgeo and Ygeo, and entries lacking
	 * x or y are left as they are. For example, with 2 units per dot, a 640 x 400 image, center
	 * (1000, 500) and feature (1100, 440), the result is pixel (370, 230).
	 */
	private static void adjustFeatureLocations(final REST_Client rest, final Center center, ImageDimensions reqCtx, LengthUnit unit) {
		double exportUnitScale = UnitUtil.getUnitsPerDot(reqCtx.getResolution(), unit, center.getScale());
		for (int idx = rest.getFEATURE_LOCATIONS().getFEATURE_LOCATIONS().size() - 1; idx >= 0; idx--) {
			FEATURE_LOCATION_Client featureLocation = rest.getFEATURE_LOCATIONS().getFEATURE_LOCATIONS().get(idx);
			if (featureLocation.getX() == null || featureLocation.getY() == null) {
				continue;
			}

			featureLocation.setXgeo(featureLocation.getX());
			featureLocation.setYgeo(featureLocation.getY());

			double relX = (Double) featureLocation.getX().doubleValue() - center.getCoordinate().getX();
			double relY = (Double) featureLocation.getY().doubleValue() - center.getCoordinate().getY();

			int exportX = (int) Math.round(relX / exportUnitScale + reqCtx.getWidth2() / 2F);
			int exportY = (int) Math.round(reqCtx.getHeight2() / 2F - relY / exportUnitScale);

			featureLocation.setX((double) exportX);
			featureLocation.setY((double) exportY);
		}
	}

	private static void setGeolocCenter(final REST_Client rest, final Center clientCenter) {
		REST_GEOLOC_CENTER_Client center = new REST_GEOLOC_CENTER_Client();
		center.setX(clientCenter.getCoordinate().getX());
		center.setY(clientCenter.getCoordinate().getY());
		rest.setREST_GEOLOC_CENTER(center);
	}

	/**
	 * Resolution comes from the call's dpi, or LOW if none is given. Sizes of zero or less fall
	 * back to the defaults, and sizes above MAX_PIXELS are capped. For example, width 0 and height
	 * 20000 become 640 x 12288, with a warning. Without width and height, 640 x 400 is used
	 * silently.
	 */
	public static ImageDimensions createRequestContext(StringBuilder lb, final CallParameters callParams) {
		Resolution res = Resolution.LOW;
		Double dpi = callParams.getDpi();
		if (dpi != null) {
			res = new Resolution(dpi);
		}

		int w;
		int h;

		if (callParams.hasWidthHeight()) {
			final int reqWidth = callParams.getWidth();
			final int reqHeight = callParams.getHeight();
			int rw = reqWidth;
			int rh = reqHeight;

			if (rw <= 0) {
				rw = DEFAULT_WIDTH;
			}
			if (rh <= 0) {
				rh = DEFAULT_HEIGHT;
			}
            
			int nw = Math.min(MAX_PIXELS, rw);
			int nh = Math.min(MAX_PIXELS, rh);
			
            // Compares against the raw request values, so a default or a cap on either side
            // triggers the warning.
            if (nw != reqWidth || nh != reqHeight) {

            	String warn = "invalid width and/or height value specified in request (width: " + reqWidth + ", height: " + reqHeight + ") continuing with adapted width and/or height (width: " + nw + ", height: " + nh + ")";
            	lb.append("HandlerRest, " + warn + "...").append(FileUtil.LINE_SEPARATOR);
            	ThrowableUtil.logWarning(Logs.CLIENT, warn, null);
                
                rw = nw;
                rh = nh;
            }

            w = rw;
            h = rh;
		} else {
			w = DEFAULT_WIDTH;
			h = DEFAULT_HEIGHT;
		}
        final ImageDimensions reqContext = new ImageDimensions(res, w, h);
		return reqContext;
	}

	/**
	 * Creates the timing logger on first use in each thread.
	 */
	private static TimedAction getLogger() {
		if (threadLogger.get() == null) {
			setLogger(new TimedAction("rest handler", Logs.UTIL));
		}
		return threadLogger.get();
	}

	private static void setLogger(TimedAction logger) {
		threadLogger.set(logger);
	}

	/**
	 * Writes all text collected for the request as a single debug entry.
	 */
	private static void logBuilder(StringBuilder lb) {
		Logs.CONTROLLER.debug(lb.toString());
	}

	/**
	 * The cast assumes a GET_REST_Client; any other request type throws ClassCastException.
	 */
	@Override
	public void process(Request request, RES_Client response) {
		handleRest((GET_REST_Client)request, response);
	}
	
}
