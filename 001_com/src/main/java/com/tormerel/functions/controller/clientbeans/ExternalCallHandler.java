/*
 * Applies the parameters of the current external call to the client start-up data in the
 * INIT_Client and to the user's table-of-contents session. applyExternalCall runs the steps in a
 * fixed order: map view, basemap model, explicit extent, named extent, center point and saved
 * state. It then builds an EXTCALL_Client lazily from the profile, print fields, query, services,
 * GUI, mode and marker, and finishes with markups, the query preset and TOC errors. Most failures
 * are logged and turned into a user message on the ControllerContext instead of being thrown, so
 * the later steps still run. The steps share the context, its INIT_Client, the DisplayManager
 * singleton and the TOC session returned by getTocService.
 */
package com.tormerel.functions.controller.clientbeans;

import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.comm.beans.ssc.Type_Upload_Protocol_Entry;
import com.tormerel.comm.beans.wocomm_cs.BASEMAP_MODELS_Client;
import com.tormerel.comm.beans.wocomm_cs.BASEMAP_MODEL_CAT_Client;
import com.tormerel.comm.beans.wocomm_cs.BASEMAP_MODEL_DEF_Client;
import com.tormerel.comm.beans.wocomm_cs.DISPLAY_Client;
import com.tormerel.comm.beans.wocomm_cs.Display_Type_List;
import com.tormerel.comm.beans.wocomm_cs.EXTCALL_Client;
import com.tormerel.comm.beans.wocomm_cs.EXT_MARKERPOSITION;
import com.tormerel.comm.beans.wocomm_cs.INIT_Client;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_Client;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.REPMODELS_Client;
import com.tormerel.comm.beans.wocomm_cs.REPMODEL_CAT_Client;
import com.tormerel.comm.beans.wocomm_cs.REPMODEL_DEF_Client;
import com.tormerel.comm.beans.wocomm_cs.SAVED_STATE_Client;
import com.tormerel.comm.beans.wocomm_cs.User_Upload_Reference;
import com.tormerel.comm.beans.woupload_container.Type_Upload_Item;
import com.tormerel.comm.beans.woupload_container.UPLOAD_CONTAINER;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.geometry.pointcoll.PointCollPoint;
import com.tormerel.comm.geometry.pointcoll.PointCollPolygon;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.UserManager;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.session.ReloadGuard;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.config.project.DEFAULTS_COMMON_Config;
import com.tormerel.core.config.project.DISPLAY_Config;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.STOREDQUERY_Config;
import com.tormerel.core.connectivity.call.CallParameters;
import com.tormerel.core.connectivity.call.ExternalCallSession;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.cache.ProfileLoader;
import com.tormerel.core.util.cache.UploadContainerCache;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.core.util.net.url.HttpUrl;
import com.tormerel.core.util.net.url.Url;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.functions.controller.AddAgsRestHandler;
import com.tormerel.functions.controller.clientconfig.DisplayClientBuilder;
import com.tormerel.functions.controller.state.UploadItemKey;
import com.tormerel.functions.controller.upload.UploadEntryState;
import com.tormerel.functions.controller.upload.UploadException;
import com.tormerel.functions.controller.upload.UploadService;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.GeometryOperations;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.ServiceCollection;
import com.tormerel.functions.geoserver.ServiceDefinition;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.geoserver.agsrest.map.AbstractRestLayer;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.geoserver.response.PrintService;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.cache.MeetingPointSymbol;
import com.tormerel.functions.impl.geobookmarks.BookmarkEntry;
import com.tormerel.functions.impl.toc.basemap.node.ToggleableNode;
import com.tormerel.functions.impl.toc.entries.TocConfigView;
import com.tormerel.functions.impl.toc.user.UserTocMapServiceRootNode;
import com.tormerel.functions.impl.toc.user.UserTocNode2;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.impl.userqueries.UserQuery;
import com.tormerel.functions.impl.userqueries.UserStoredQuery;
import com.tormerel.functions.layers.grouping.TemporaryLayerRegistry;
import com.tormerel.functions.util.LazyDefaults;
import com.tormerel.functions.geometry.MapViewGeometry;
import com.tormerel.gui5.client.markup.MarkupShapeConverter;
import com.tormerel.gui5.markup.ShapeMarkupConverter;
import com.tormerel.util.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;

/**
 * getTocService is not declared in this class, so every call to it resolves through the
 * UserTocServiceAccess interface.
 */
public class ExternalCallHandler
implements UserTocServiceAccess
{
	/**
	 * Single source of the project, the authorization, the INIT_Client, the client log and the
	 * user messages that every method here reads or writes.
	 */
	private final ControllerContext context;


	public ExternalCallHandler(final ControllerContext context) {
		super();
		this.context = context;
	}


	/**
	 * The order of steps matters. A valid named extent is applied after an explicit extent and can
	 * replace it. A saved state's center is set after the lat/lon center, so the saved state wins
	 * when both are given. Saved-state markups are merged before the call's own markups.
	 */
	public void applyExternalCall() {
		if (getLogger().isEnabled()) {
			getLogger().log("Building shapes, markups, extents, etc...");
		}

		// Every step below reads from this one parameter object.
		final CallParameters parameters = ExternalCallSession.getCurrent();

		/* ################ map view ################ */

		if (parameters.getView() != null) {
			final TocConfigView view = getContext().getAuthorization().getMapViews().findByExtcallId(parameters.getView());

			if (view == null) {
				ThrowableUtil.logWarning(Logs.CONTROLLER, String.format("WARN :: the map view ID defined in the external call '%s' could not be resolved to a configured map view.", parameters.getView()), null);
				getContext().setUserMessage(CLIENT_ERROR_CODE.EXTCALL_REPMODEL_NOT_FOUND);
			} else {
				// The server-side TOC session is switched first. The client's rep model flags are
				// then made to match so the client list shows the same selection.
				getTocService().getSession().setConfigView(view);

				if (getRepModels() != null) {
					final REPMODEL_DEF_Client toSelect = findRepModelByExtcallId(
						parameters.getView(),
						getRepModels());

					// Clearing before selecting leaves at most one model selected. If the client
					// tree has no model with this ID, none stays selected.
					clearRepModelSelection(getRepModels());

					if (toSelect != null) {
						toSelect.setSelected(true);
					}
				}
				final DISPLAY_Client display = getInitClient().getWEBGIS_PROJECTCONFIG().getDISPLAY();
				// The initial display type is computed again with the new view in place.
				new DisplayClientBuilder(getContext()).setInitialDisplayType(display, getGeoService());
			}
		}
		
		/* ################ basemap model ################ */

		if (parameters.getBasemapView() != null) {
			// The first basemap view whose external call ID equals the parameter wins. Because
			// equals is called on the parameter, views with a null ID never match.
			final Optional<ToggleableNode> node = getContext().getAuthorization().getBasemaps().getBasemapViews().values().stream().filter(view -> parameters.getBasemapView().equals(view.getExtCallId())).findFirst();

			if (node.isPresent()) {
				getTocService().getSession().selectBasemap(node.get().getIdentifier());

				if (getBasemapModels() != null) {
					final BASEMAP_MODEL_DEF_Client toSelect = findBasemapByExtcallId(
						parameters.getBasemapView(),
						getBasemapModels());

					clearBasemapSelection(getBasemapModels());

					if (toSelect != null) {
						toSelect.setSelected(true);
					}
				}
				final DISPLAY_Client display = getInitClient().getWEBGIS_PROJECTCONFIG().getDISPLAY();
				new DisplayClientBuilder(getContext()).setInitialDisplayType(display, getGeoService());
			} else {
				ThrowableUtil.logWarning(Logs.CONTROLLER, String.format("WARN :: the basemap model ID defined in the external call '%s' could not be resolved to a configured basemap model.", parameters.getBasemapView()), null);
				getContext().setUserMessage(CLIENT_ERROR_CODE.EXTCALL_BASEMAP_MODEL_NOT_FOUND);
			}
		}

		/* ################ extent/scale ################ */

		if (parameters.hasExtent()) {
			final double xMin = parameters.getXmin();
			final double xMax = parameters.getXmax();
			final double yMin = parameters.getYmin();
			final double yMax = parameters.getYmax();

			// Strict comparison rejects zero-size extents. For example xMin=10 and xMax=10 fails,
			// and so does any NaN coordinate, because every comparison with NaN is false.
			final boolean applyExtent = xMin < xMax && yMin < yMax;

			if (applyExtent) {
				// A null EPSG means the coordinates are already in the primary spatial reference.
				applyExtent(getGeoService(), parameters.getEpsg(), xMin, xMax, yMin, yMax);
			} else {
				//reject extents with spatial conflicts or wrong coordinates
				final String log = String.format("WARN :: the extent specified in the external call could not be applied because either xMin (%s) is larger than xMax (%s) or yMin (%s) is larger than yMax (%s)", xMin, xMax, yMin, yMax);
				ThrowableUtil.logWarning(Logs.CONTROLLER, log, null);
				getContext().setUserMessage(CLIENT_ERROR_CODE.EXTCALL_INVALID_EXTENT);
			}
		}

		/* ################ named extents ################ */

		final String extentName = parameters.getGeoBookmark();

		if (extentName != null) {
			BookmarkEntry bookmark = null;

            // Bookmarks are matched by exact name, and the first match wins.
            for (final BookmarkEntry entry : getContext().getProject().getBookmarkSettings().getBookmarks()) {
                if (extentName.equals(entry.getName())) {
                    bookmark = entry;
                    break;
                }
            }

			if (bookmark == null) {
				final String log = "The named extent" //
					+ " (" //
					+ extentName //
					+ ") specified in the external call could not be applied because no name_extent with this externalId is configured";

				ThrowableUtil.logWarning(Logs.CONTROLLER, log, null);
				getContext().setUserMessage(CLIENT_ERROR_CODE.EXTCALL_INVALID_GEO_BOOKMARK, extentName);
			} else {
				final double xMin = bookmark.getXmin();
				final double xMax = bookmark.getXmax();
				final double yMin = bookmark.getYmin();
				final double yMax = bookmark.getYmax();

				final boolean applyExtent = xMin < xMax && yMin < yMax;

				if (applyExtent) {
					// The bookmark's coordinates are interpreted in the call's EPSG, not in a
					// reference stored with the bookmark.
					applyExtent(getGeoService(), parameters.getEpsg(), xMin, xMax, yMin, yMax);
				} else {
					//reject extents with spatial conflicts or wrong coordinates
					final String log = "The named extent " //
						+ " (" //
						+ extentName //
						+ ") specified in the external call could not be applied because either xMin (" //
						+ xMin //
						+ ") is larger than xMax (" //
						+ xMax //
						+ ") or yMin (" //
						+ yMin + ") is larger than yMax (" //
						+ yMax //
						+ ")";
	
					ThrowableUtil.logWarning(Logs.CONTROLLER, log, null);
					getContext().setUserMessage(CLIENT_ERROR_CODE.EXTCALL_INVALID_GEO_BOOKMARK, extentName);
				}
			}
		}

		/* ################ position/scale ################ */

		if (parameters.convertLatLon()) {
			double scale;

			// A missing scale falls back to the project's DISPLAY_Config scale. A missing rotation
			// falls back to the rotation of the primary service's map document.
			if (parameters.getScale() != null) {
				scale = parameters.getScale();
			} else {
				scale = getContext().getProject().getConfig(DISPLAY_Config.class).getScale().doubleValue();
			}

			double angle;

			if (parameters.getRotation() != null) {
				angle = parameters.getRotation();
			} else {
				angle = getTocService().getSession().findMapDocument(
					(ServiceDefinition) getGeoService().getPrimaryService()).getRotation();
			}

			// The center uses the X2/Y2 coordinates of the call.
			final Center center = reprojectCenter(getGeoService(), parameters.getEpsg(), parameters.getX2(), parameters.getY2(), scale, angle);

			// A null center means the reprojection failed. The initial center and rotation are
			// then left unchanged.
			if (center != null) {
				final DisplayManager display = DisplayManager.getInstance();
				display.setInitialCenter(center);
				// The rotation is copied to the client display so client and server start with the
				// same angle.
				getInitClient().getWEBGIS_PROJECTCONFIG().getDISPLAY().setRotation(center.getRotation());
			}
		}

		/* ################ saved state ################ */

		final SAVED_STATE_Client savedState = parameters.getSavedState();

		if (savedState != null) {
			restoreSavedState(getGeoService(), parameters, DisplayManager.getInstance(), getTocService().getSession(), getRepModels(), savedState);
		}

		/* ################ profile ################ */

		EXTCALL_Client extCall = createProfileCall(parameters);
		final String printFields = parameters.buildDisplayParams();

		if (!Objects.isVoid(printFields)) {
			extCall = ensureExtCall(extCall);
			extCall.setExt_Printfields(printFields);
		}

		// The query state is added only when the INIT_Client has no EXTEDIT part.
		if (null == getInitClient().getEXTEDIT()) {

			final Optional<String> query = parameters.buildOptionalState();

			if (query.isPresent()) {
				extCall = ensureExtCall(extCall);
				extCall.setExt_Query(query.get());
			}
		}

		/* ################ services ################ */

		try {
			// ensureExtCall runs only after buildServiceParams returns. A failure therefore
			// creates no EXTCALL, while any success creates one even if the value is null.
			final String value = parameters.buildServiceParams();
			extCall = ensureExtCall(extCall);
			extCall.setExt_Service(value);
		} catch (final Exception e) {
			getContext();
			ThrowableUtil.logWarning(ControllerContext.getLogger(), "the service information was incomplete", e);
			getContext().setUserMessage(CLIENT_ERROR_CODE.INVALID_SERVICE_PARAMS);
		}

		/* ################ GUI ################ */

		final String gui = parameters.getGui();

		if (gui != null) {
			extCall = ensureExtCall(extCall);
			extCall.setGui(gui);
		}

		/* ################ mode ################ */

		final String mode = parameters.getMode();

		if (mode != null) {
			extCall = ensureExtCall(extCall);
			extCall.setExt_Mode(mode);
		}

		/* ################ marker ################ */

		if (parameters.isMarkerEnabled()) {
			// The marker reuses the raw X2/Y2 values without reprojection, unlike the center built
			// from the same coordinates.
			final EXT_MARKERPOSITION marker = new EXT_MARKERPOSITION();
			marker.setX_Coord(parameters.getX2());
			marker.setY_Coord(parameters.getY2());
			extCall = ensureExtCall(extCall);
			extCall.setEXT_MARKERPOSITION(marker);
		}

		// When nothing was collected, any existing EXTCALL on the INIT_Client is left as it is.
		if (extCall != null) {
			getInitClient().setEXTCALL(extCall);
		}
		
		/* ################ markups ################ */

		applyMarkups(parameters);
		
		/* ################ query filter ################ */

		if (parameters.getQueryPreset() != null) {
			final List<UserQuery> userQueries = SessionUserResolver.getCurrentUserOrThrow().getAllowed(UserQuery.class, EAuthorizableAction.ANY);

			boolean handled = false;

			for (final UserQuery userQuery : userQueries) {
				// Only a name match counts. The first matching query ends the loop even when it
				// has no usable stored query. handled separates "no such query" from "query
				// without stored query".
				final boolean isAllowed = parameters.getQueryPreset().equals(userQuery.getName());

				if (!isAllowed) {
					continue;
				}

				final String storedQuery = findStoredQueryId(userQuery);

				if (storedQuery != null) {
					getInitClient().getWEBGIS_PROJECTCONFIG().getDEFAULTS_COMMON().setRef_Storedquery(storedQuery);
				} else {
					getContext().setUserMessage(CLIENT_ERROR_CODE.EXTCALL_NO_STOREDQUERY, parameters.getQueryPreset());
					ThrowableUtil.logWarning(ControllerContext.getLogger(), "the query (" + parameters.getQueryPreset() + ") did not contain an available storedquery", null);
				}
				handled = true;
				break;
			}

			if (!handled) {
				getContext().setUserMessage(CLIENT_ERROR_CODE.EXTCALL_QUERY_UNRESOLVABLE, parameters.getQueryPreset());
				getContext();
				ThrowableUtil.logWarning(ControllerContext.getLogger(), "the query (" + parameters.getQueryPreset() + ") could not be matched to a configured query with the appropriate extcallID."
					+ " The parameterized external call might not have been resolvable due to deactivaed search on the target layer."
					+ " Please doublecheck the query/filter ID for correctness and ensure that search functionality is activated in WebOffice author!", null);
			}
		}

		// This runs last, so TOC errors raised by any of the earlier steps are also reported.
		checkTocErrors();
	}


	/**
	 * Profiles are tried in order: the call's profile ID, then the user-management username, then
	 * the project's default profile; the first non-null value wins. Only the first failure is kept
	 * and logged at the end, even if a fallback succeeds. For example, an unknown profile ID
	 * records PROFILE_NOT_FOUND, the username profile then loads, and the value is returned while
	 * the error is still logged. Later failures are logged at once as FAILOVER.
	 */
	private EXTCALL_Client createProfileCall(final CallParameters call) {
		if (getContext().isMapMode()) {
			return null;
		}

		String value = null;
		UncheckedException ex = null;

		if (call.getUserProfile() != null) {
			final String profileId = call.getUserProfile();

			try {
				value = ProfileLoader.loadProfile(profileId);

				// A null load result is turned into an error carrying PROFILE_NOT_FOUND and the
				// requested ID.
				if (value == null) {
					throw ThrowableUtil.create("the profile (profileID: " + profileId + ") was not found", null, CLIENT_ERROR_CODE.PROFILE_NOT_FOUND, profileId);
				}
			} catch (final UncheckedException e) {
				ex = e;
				// The quiet flag stays set while fallbacks are tried and is cleared before the
				// kept error is logged.
				getContext().setQuiet(true);
			}
		}

		// With user management active, the username itself is used as the profile ID.
		if (value == null && UserManager.isUserManagementActive()) {
			try {
				value = ProfileLoader.loadProfile(ReloadGuard.current().getUsername());
			} catch (final UncheckedException e) {
				if (ex == null) {
					ex = e;
					getContext().setQuiet(true);
				} else {
                    ThrowableUtil.create("the UM user profile can not be load", e, LOG_ERROR_CODE.FAILOVER).log();
				}
			}
		}

		// The default profile is tried only when a project and its DEFAULTS_COMMON_Config exist.
		if (null == value && null != getContext().getProject()) {
			final DEFAULTS_COMMON_Config config = getContext().getProject().getConfig(DEFAULTS_COMMON_Config.class);

			if (config != null) {
				try {
					value = ProfileLoader.loadProfile(config.getDefault_Userprofile());
				} catch (final UncheckedException e) {
					if (ex == null) {
						ex = e;
						getContext().setQuiet(true);
					} else {
                        ThrowableUtil.create("the default user profile can not be load", e, LOG_ERROR_CODE.FAILOVER).log();
					}
				}
			}
		}

		if (ex != null) {
			getContext().setQuiet(false);
			ex.log();
		}

		if (value != null) {
			EXTCALL_Client profile = null;
			profile = ensureExtCall(profile);
			profile.setExt_Profile(value);
			return profile;
		}

		return null;
	}


	/**
	 * Returns null when the project config is missing, which is why callers test the result before
	 * walking the model tree.
	 */
	private REPMODELS_Client getRepModels() {
		if (null == getInitClient().getWEBGIS_PROJECTCONFIG()) {
			return null;
		}

		return getInitClient().getWEBGIS_PROJECTCONFIG().getREPMODELS();
	}
	
	
    private BASEMAP_MODELS_Client getBasemapModels() {
        if (null == getInitClient().getWEBGIS_PROJECTCONFIG()) {
            return null;
        }

        return getInitClient().getWEBGIS_PROJECTCONFIG().getBASEMAP_MODELS();
    }


	private MapServiceContext<? extends ServiceType> getGeoService() {
		return getContext().getProject().getMapServiceContext();
	}


	private ControllerContext getContext() {
		return context;
	}


	private TimedAction getLogger() {
		return getContext().getClientLog();
	}


	/**
	 * @param toEpsg EPSG code of the given coordinates; {@code null} means the
	 *    primary spatial reference of the service.
	 */
	private static <T extends ServiceType> Center reprojectCenter(final MapServiceContext<T> service, final Integer toEpsg, final double x, final double y, final double scale, final double angle) {
		// The coordinate is wrapped in the requested reference. If that reference is not
		// compatible with the primary one, the single point is reprojected into the primary
		// reference. A null reprojection result sets EXTCALL_INVALID_EXTENT, an exception is
		// logged, and in both cases null is returned.
		final GeometryOperations ops = service.getVectorService();
		final ISpatialReference primary = service.getPrimarySpatialReference();
		final ISpatialReference to = toEpsg == null ? primary : SpatialReferences.fromWkid(toEpsg);
		final ICoordinate coordinate = Coordinate.xy(x, y);
		final Center center = new Center(coordinate, scale, angle, to);
		Center result = null;

		if (!SpatialReferences.isCompatible(primary, to)) {
			try {
				final Pair<?, ?> resultPoint = ops.reprojectSingle(PointCollPoint.singlepart(center.getCoordinate(), center.getSpatialReference()), primary);

				if (resultPoint != null) {
					// The right element of the pair holds the reprojected geometry. Scale and
					// angle are carried over unchanged.
					result = new Center(((IPointCollSinglepoint) resultPoint.getRight()).getFirstNode(), scale, angle, primary);
				} else {
					StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.EXTCALL_INVALID_EXTENT);
				}
			} catch (final Exception ex) {
				ThrowableUtil.logWarning(ControllerContext.getLogger(), "failed to apply/reproject external call extent", ex);
			}
		} else {
			// Compatible references need no conversion, so the center keeps the requested
			// reference.
			result = center;
		}

		return result;
	}
	
	
	/**
	 * @param epsg EPSG code of the given coordinates; {@code null} means the
	 *    primary spatial reference of the service.
	 */
	private static <T extends ServiceType> void applyExtent(final MapServiceContext<T> service, final Integer epsg, final double xMin, final double xMax, final double yMin, final double yMax) {
		// The envelope is built in the requested reference and reprojected into the primary
		// reference when the two are not compatible.
		final GeometryOperations ops = service.getVectorService();
		final ISpatialReference primary = service.getPrimarySpatialReference();
		final ISpatialReference to = epsg == null ? primary : SpatialReferences.fromWkid(epsg);
		EnvelopeSyn newExtent = new EnvelopeSyn(Coordinate.xy(xMin, yMin), Coordinate.xy(xMax, yMax), to);

		if (!SpatialReferences.isCompatible(primary, to)) {
			try {
				final Pair<?, ?> newExtentParts = ops.reprojectSingle(PointCollPolygon.singlepart(newExtent), primary);

				if (newExtentParts != null) {
					final IPointCollPolygon reprojectedExtent = (IPointCollPolygon) newExtentParts.getRight();
					newExtent = reprojectedExtent.getEnvelope();
				} else {
					StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.EXTCALL_INVALID_EXTENT);
				}
			} catch (final Exception ex) {
				ThrowableUtil.logWarning(ControllerContext.getLogger(), "failed to apply/reproject external call extent", ex);
			}
		}

		if (newExtent != null) {
			final DisplayManager display = DisplayManager.getInstance();

			// An extent that does not overlap the current display extent is ignored without a user
			// message.
			if (display.getExtent().overlaps(newExtent)) {
				display.setVisibleExtent(newExtent);
			}
		}
	}
	
	
	/**
	 * A call without markup does nothing. Each image URL is normalized through the URL parser
	 * before the markup is merged by addMarkups.
	 */
	private void applyMarkups(final CallParameters call) {
		final MARKUP_Client markup = call.getMarkup();

		if (markup == null) {
			return;
		}

		for (final MARKUP_IMAGE_Client image : markup.getMARKUP_IMAGES()) {
			image.setMeetingptsymimage(UrlFactory.INSTANCE.parseUrl(image.getMeetingptsymimage()).getUrl());
		}

		addMarkups(markup);
	}


	/**
	 * With categories, only the models inside the categories are cleared and the top-level list is
	 * left alone; without categories it is the other way round.
	 */
	private static void clearRepModelSelection(final REPMODELS_Client root) {
		if (root.isHas_Categories()) {
			for (final REPMODEL_CAT_Client cat : root.getREPMODEL_CATS()) {
				for (final REPMODEL_DEF_Client repModel : cat.getREPMODEL_DEVES()) {
					repModel.setSelected(false);
				}
			}
		} else {
			for (final REPMODEL_DEF_Client repModel : root.getREPMODEL_DEVES()) {
				repModel.setSelected(false);
			}
		}
	}
	
	
    private static void clearBasemapSelection(final BASEMAP_MODELS_Client root) {
        if (root.isHas_Categories()) {
            for (final BASEMAP_MODEL_CAT_Client cat : root.getBASEMAP_MODEL_CATS()) {
                for (final BASEMAP_MODEL_DEF_Client model : cat.getBASEMAP_MODEL_DEVES()) {
                    model.setSelected(false);
                }
            }
        } else {
            for (final BASEMAP_MODEL_DEF_Client model : root.getBASEMAP_MODEL_DEVES()) {
                model.setSelected(false);
            }
        }
    }


	/**
	 * Returns the given object, or a new one when it is null. Callers must keep the returned
	 * reference.
	 */
	private static EXTCALL_Client ensureExtCall(final EXTCALL_Client extCall) {
		return LazyDefaults.orLazy(extCall, EXTCALL_Client::new);
	}


	/**
	 * Prefers the stored query referenced by the query config if it is enabled, and otherwise
	 * falls back to the first enabled one. For example, with enabled IDs [5, 7], a reference to 7
	 * returns "7" and a reference to 9 returns "5". Returns null when none are enabled.
	 */
	private static String findStoredQueryId(final UserQuery userQuery) {
		final List<UserStoredQuery> active = userQuery.getEnabledStoredQueries();

		if (!active.isEmpty()) {
			final QUERY_Config config = userQuery.getQueryConfig();

			if (config.getRef_Storedquery() != null) {
				final STOREDQUERY_Config ref = (STOREDQUERY_Config) config.getRef_Storedquery();

				for (final UserStoredQuery query : active) {
					if (query.getIdentifier().equals(ref.getId_Storedquery())) {
						return String.valueOf(query.getIdentifier());
					}
				}
			}
			return String.valueOf(active.get(0).getIdentifier());
		}

		return null;
	}


	/**
	 * Searches the same list that clearRepModelSelection walks and returns the first model whose
	 * external call ID matches.
	 */
	private static REPMODEL_DEF_Client findRepModelByExtcallId(final String extcallId, final REPMODELS_Client root) {
		if (root.isHas_Categories()) {
			for (final REPMODEL_CAT_Client cat : root.getREPMODEL_CATS()) {
				for (final REPMODEL_DEF_Client repModel : cat.getREPMODEL_DEVES()) {
					if (repModel.getExtcallid() != null && extcallId.equals(repModel.getExtcallid())) {
						return repModel;
					}
				}
			}
		} else {
			for (final REPMODEL_DEF_Client repModel : root.getREPMODEL_DEVES()) {
				if (repModel.getExtcallid() != null && extcallId.equals(repModel.getExtcallid())) {
					return repModel;
				}
			}
		}

		return null;
	}


    private static BASEMAP_MODEL_DEF_Client findBasemapByExtcallId(final String extcallId, final BASEMAP_MODELS_Client root) {
        if (root.isHas_Categories()) {
            for (final BASEMAP_MODEL_CAT_Client cat : root.getBASEMAP_MODEL_CATS()) {
                for (final BASEMAP_MODEL_DEF_Client basemap : cat.getBASEMAP_MODEL_DEVES()) {
                    // StringUtils.equals is null-safe. The caller only passes a non-null ID, so
                    // models without an ID never match.
                    if (StringUtils.equals(extcallId, basemap.getExtcallid())) {
                        return basemap;
                    }
                }
            }
        } else {
            for (final BASEMAP_MODEL_DEF_Client basemap : root.getBASEMAP_MODEL_DEVES()) {
                if (StringUtils.equals(extcallId, basemap.getExtcallid())) {
                    return basemap;
                }
            }
        }

        return null;
    }


	/**
	 * The map extent, markups, dynamic layers, static layers, basemap, display type and cache info
	 * are restored in that order inside one timer. Any Exception stops the remaining steps and
	 * sets SAVED_STATE_INVALID. The finally block logs "Done." on every exit path, including the
	 * early return.
	 */
	private void restoreSavedState(final MapServiceContext<?> geoService, final CallParameters parameters, final DisplayManager display, final UserTocSession tuple, final REPMODELS_Client root, final SAVED_STATE_Client savedState) {
		try (final TimedAction timer = new TimedAction(String.format("RESTORE USER SAVESTATE :: %s", savedState.getState_Id()), ControllerContext.getLogger())) {
			try {
				if (root != null) {
					REPMODEL_DEF_Client toSelect = null;

					// isFalse is true only for an explicit false. With custom_View null, toSelect
					// stays null, every model is deselected and the root's custom view becomes
					// false.
					if (BooleanUtils.isFalse(savedState.isCustom_View()) && savedState.getId_Repmodel() != null) {
						timer.log(String.format("Restore map view :: %s", savedState.getId_Repmodel()));
						toSelect = findRepModelById(savedState.getId_Repmodel(), root);
					}

					// Both the top-level list and the category lists are updated whatever
					// has_Categories says. Comparison is by identity, so only the found instance
					// ends up selected.
					for (final REPMODEL_DEF_Client repModel : root.getREPMODEL_DEVES()) {
						repModel.setSelected(repModel == toSelect);
					}

					for (final REPMODEL_CAT_Client cat : root.getREPMODEL_CATS()) {
						for (final REPMODEL_DEF_Client repModel : cat.getREPMODEL_DEVES()) {
							repModel.setSelected(repModel == toSelect);
						}
					}

					root.setCustom_View(BooleanUtils.toBoolean(savedState.isCustom_View()));
				}

				/* =========================================== map extent */

				final Center center = MapViewGeometry.toCenterFromClient(savedState.getCENTERPOINT_SCALE(), geoService.resolveSpatialReference());
				final EnvelopeSyn extent = getContext().getAuthorization().getFullExtent();

				timer.log("Restore map extent ...");

				// A null full extent means no restriction. A center outside the extent aborts the
				// restore, so markups, layers and the basemap are not restored either.
				if (extent != null && !extent.contains(center.getCoordinate())) {
					final String msg = String.format("extent not allowed for user '%s'", ReloadGuard.current().getUsername());
					timer.log(String.format("Restore map extent :: FAILED :: %s", msg));
					ThrowableUtil.logWarning(Logs.CONTROLLER, msg, null);
					getContext().setUserMessage(CLIENT_ERROR_CODE.SAVED_STATE_INVALID_EXTENT);
					return;
				}

				display.setInitialCenter(center);
				getInitClient().getWEBGIS_PROJECTCONFIG().getDISPLAY().setRotation(center.getRotation());

				/* =========================================== markups */

				if (savedState.getMARKUP() != null) {
					timer.log("Restore markups ...");
					final MARKUP_Client markup = savedState.getMARKUP();
					final List<MARKUP_IMAGE_Client> newImages = new ArrayList<>();

					for (final MARKUP_IMAGE_Client siteImage : markup.getMARKUP_IMAGES()) {
						final Url parsed = UrlFactory.INSTANCE.parseUrl(siteImage.getMeetingptsymimage());

						// Only HTTP URLs are accepted. Each accepted image is registered as a
						// project meeting point symbol under a fresh "st_" ID and rewritten to the
						// resolved URL, and the original string is passed along as well.
						if (parsed instanceof HttpUrl) {
							final String newId = "st_" + StringUtil.createUID();
							final String resolvableUrl = parsed.getUrl();
							final int offset_X_Px = siteImage.getMp_Offset_X_Px().intValue();
							final int offset_Y_Px = siteImage.getMp_Offset_Y_Px().intValue();
							final MeetingPointSymbol newImage = new MeetingPointSymbol(newId, resolvableUrl, siteImage.getMeetingptsymimage(), offset_X_Px, offset_Y_Px, false, false);
							getContext().getProject().addMeetingPoint(newImage);

							siteImage.setMeetingptsymimage(resolvableUrl);
							siteImage.setId_Image(newId);
							newImages.add(siteImage);
						} else {
							final String msg = String.format("invalid image URL: %s :: only HTTP allowed.", siteImage.getMeetingptsymimage());
							timer.log(String.format("Restore markup image :: FAILED :: %s", msg));
							ThrowableUtil.logWarning(Logs.CONTROLLER, msg, null);
						}
					}

					// The list is replaced in place, so rejected images are dropped before the
					// markup is merged.
					markup.getMARKUP_IMAGES().clear();
					markup.getMARKUP_IMAGES().addAll(newImages);
					addMarkups(markup);
				}

				/* =========================================== dynamic layers */

				applyDynamicLayers(collectUploadProtocolLayers(savedState, parameters.getProject(), timer));

				/* =========================================== static layers */

				timer.log("Restore static layers ...");
				// A false result only sets a user message; the basemap and later steps still run.
				final boolean success = tuple.updateRepmodelState(
					savedState.getId_Repmodel(), savedState.getSTATE_REPMODEL());

				if (!success) {
					getContext().setUserMessage(CLIENT_ERROR_CODE.SAVED_STATE_NOT_CORRECTLY_RESTORED);
				}

				/* =========================================== basemap */

				timer.log("Restore basemap ...");
				tuple.updateBasemapState(savedState.getSTATE_BASEMAP_MODEL());

				// The image request is built from the updated TOC session and decides the client's
				// initial display type.
				final ServiceCollection services = display.createImageRequest(tuple);
				getInitClient().getWEBGIS_PROJECTCONFIG().getDISPLAY().setDisplay_Type_Initial(services.getDisplayTypes());

				// When the current center has no spatial reference and the type is DYNAMIC while
				// the service map for these services is not empty, the initial type is switched to
				// COMBINED.
				if (display.getCurrentCenter().getSpatialReference() == null) {
					final Map<?, ?> dynamic = geoService.getServiceMap(services.getServices());

					if (services.getDisplayTypes() == Display_Type_List.DYNAMIC && MapUtils.isNotEmpty(dynamic)) {
						getInitClient().getWEBGIS_PROJECTCONFIG().getDISPLAY().setDisplay_Type_Initial(Display_Type_List.COMBINED);
					}
				}

				/* =========================================== cache info */

				timer.log("Restore cache information ...");

				// Cache descriptions for the saved user service references are appended to those
				// already on the client display.
				final Collection cacheInfos = AddAgsRestHandler.listCacheInfos(savedState.getSTATE_REPMODEL().getUSER_SERVICE_REFERENCES());
				getInitClient().getWEBGIS_PROJECTCONFIG().getDISPLAY().getCACHE_INFOS().addAll(cacheInfos);
			} catch (final Exception e) {
                final String msg = String.format("Restore state %s :: FAILED :: %s", parameters.getStateId(), e.getMessage());
                timer.log(msg);
                ThrowableUtil.logError(Logs.CONTROLLER, msg, e);
                getContext().setUserMessage(CLIENT_ERROR_CODE.SAVED_STATE_INVALID);
            } finally {
                timer.log("Done.");
            }
        }
    }


	private INIT_Client getInitClient() {
		return getContext().getInitClient();
	}


	/**
	 * Core and FlexJS clients receive the markup converted to shapes in SHAPES. Other clients get
	 * the shapes converted to markup elements, which are merged into any existing MARKUP. Repeated
	 * calls therefore add up, so saved-state markups and the call's markups both remain.
	 */
	private void addMarkups(final MARKUP_Client markup) {
		if (ClientFacade.isCore() || ClientFacade.isFlexJs()) {
			MarkupShapeConverter.convert(markup);
			getInitClient().getSHAPES().addAll(markup.getSHAPES());
		} else {
			ShapeMarkupConverter.convertShapes(markup);
			final MARKUP_Client oldMarkup = getInitClient().getMARKUP() != null ? getInitClient().getMARKUP() : new MARKUP_Client();
			oldMarkup.getMARKUP_ELEMENTS().addAll(markup.getMARKUP_ELEMENTS());
			oldMarkup.getMARKUP_IMAGES().addAll(markup.getMARKUP_IMAGES());
			oldMarkup.getMARKUP_LABELS().addAll(markup.getMARKUP_LABELS());
			oldMarkup.getMARKUP_TEXTS().addAll(markup.getMARKUP_TEXTS());
			getInitClient().setMARKUP(oldMarkup);
		}
	}


	/**
	 * Builds one dynamic layer per validated upload item, in the map's iteration order, using the
	 * project's analysis styles. Items for which no layer is created are skipped; the rest are
	 * registered with their dynamic style in the local temporary layer registry.
	 */
	private void applyDynamicLayers(final Map<UploadItemKey, List<Type_Dynamic_Layer_Syn>> events) {
		final MapServiceContext<?> context = getGeoService();
		final TemporaryLayerRegistry layerRegistry = TemporaryLayerRegistry.getInstance(LocalServiceType.class);
		final List settings = getContext().getProject().getAnalysisStyles();
		final AbstractRestLayer soe = (AbstractRestLayer)context.getUploadService();
		final PrintService printService = context.getFeatureService().getUploadService();

		for (final Map.Entry<UploadItemKey, List<Type_Dynamic_Layer_Syn>> next : events.entrySet()) {
			final UploadItemKey key = next.getKey();
			final List<Type_Dynamic_Layer_Syn> entries = next.getValue();
			final DynamicLayer dynamicLayer = printService.createDynamicLayer(key.getLayerInfo(), entries, settings, soe);
			if (dynamicLayer != null) {
				layerRegistry.addLayer(soe, dynamicLayer, dynamicLayer.getDynamicStyle());
			}
		}
	}


	/**
	 * Matches on the rep model ID rather than the external call ID, and uses the same category
	 * rule as the other lookups.
	 */
	private static REPMODEL_DEF_Client findRepModelById(final String id, final REPMODELS_Client root) {
		if (root.isHas_Categories()) {
			for (final REPMODEL_CAT_Client cat : root.getREPMODEL_CATS()) {
				for (final REPMODEL_DEF_Client repModel : cat.getREPMODEL_DEVES()) {
					if (id.equals(repModel.getId_Repmodel())) {
						return repModel;
					}
				}
			}
		} else {
			for (final REPMODEL_DEF_Client repModel : root.getREPMODEL_DEVES()) {
				if (id.equals(repModel.getId_Repmodel())) {
					return repModel;
				}
			}
		}

		return null;
	}


	/**
	 * Returns only the upload items whose protocol entries resolve. An empty reference list or a
	 * missing container gives an empty map.
	 */
	private static Map<UploadItemKey, List<Type_Dynamic_Layer_Syn>> collectUploadProtocolLayers(final SAVED_STATE_Client savedState, final String project, final TimedAction timer) {
		final Map<UploadItemKey, List<Type_Dynamic_Layer_Syn>> authorizedLayers = new LinkedHashMap<>();
		final Collection<User_Upload_Reference> refs = savedState.getSTATE_REPMODEL().getUSER_UPLOAD_REFERENCES();

		if (refs.isEmpty()) {
			return authorizedLayers;
		}

		// AssertionError is an Error, so the catch of Exception in restoreSavedState does not
		// handle it and it reaches the caller.
		if (refs.size() > 1) {
			throw new AssertionError("only 0 or 1 upload container reference is expected.");
		}

		final String savedContainerId = refs.iterator().next().getId_Upload_Container();
		timer.log(String.format("Restore dynamic layers for upload container reference: %s ...", savedContainerId));

		final UPLOAD_CONTAINER container = UploadContainerCache.load(project, savedContainerId);
		final Map<UploadItemKey, List<Type_Dynamic_Layer_Syn>> eventMap = new LinkedHashMap<>();

		if (container != null) {
			final List<Type_Upload_Item> items = container.getUPLOAD_ITEMS();
			// The container's own list is reversed in place, so the LinkedHashMap and the later
			// layer registration follow the reverse of the stored order.
			Collections.reverse(items);
			for (final Type_Upload_Item item : items) {
				eventMap.put(new UploadItemKey(item), item.getDynamic_Layers());
			}
		}

		for (final Map.Entry<UploadItemKey, List<Type_Dynamic_Layer_Syn>> next : eventMap.entrySet()) {
			final UploadItemKey key = next.getKey();

			final List<Type_Dynamic_Layer_Syn> layerEvents = next.getValue();
			// The entry states are tagged with the saved state's ID.
			final List<UploadEntryState> entries = UploadService.buildEntryStates(layerEvents, savedState.getState_Id());
			// A blank name is shown as "n/a" in the log only.
			final String layerName = StringUtils.isBlank(key.getName()) ? "n/a" : key.getName();

			timer.log("###################################################################################################");
			timer.log(String.format("Upload Protocol :: validate upload item %s :: %s :: %s", key.getId(), key.getLayerType().name(), layerName));
			timer.log("Upload Protocol :: validate dynamic layers :: checking SOE protocol entries ...");

			try {
				// An UploadException for one item leaves that item out and logs a warning; the
				// remaining items are still checked.
				for (final Type_Upload_Protocol_Entry resolved : UploadService.getEntries(entries)) {
					timer.log(String.format("Upload protocol :: found: %s", UploadService.describeEntry(resolved)));
				}

				authorizedLayers.put(key, layerEvents);
			} catch (final UploadException e) {
				final String msg = String.format("Upload protocol :: FAILED :: %s", e.getMessage());
				timer.log(msg);
				ThrowableUtil.logWarning(Logs.UTIL, msg, e);
			}
		}

		return authorizedLayers;
	}


	/**
	 * Does nothing without a TOC session. Only the first map service root with a coded error
	 * produces a user message, with that error's parameters.
	 */
	private void checkTocErrors() {
		if (null == getTocService().getSession()) {
			return;
		}

		for (final UserTocNode2 root : getTocService().getSession().getRootNodes()) {
			if (!(root instanceof UserTocMapServiceRootNode)) {
				continue;
			}

			final UserTocMapServiceRootNode serviceRoot = (UserTocMapServiceRootNode)root;
			final UncheckedException error = serviceRoot.getLastError();

			if (error != null && error.getCode() != null) {
				getContext().setUserMessage(serviceRoot.getLastError().getCode(), serviceRoot.getLastError().getParameters());
				break;
			}
		}
	}
}
