/*
 * Applies the parameters of an external call, taken from the current connection's CallParameters,
 * to the session's init client configuration, the user TOC and the shared ImageMapContext.
 * applyExternalCall is the only public entry point and runs a fixed sequence of steps: map view,
 * basemap, extent, named extent, center, saved state, ext-call settings, markups and stored query.
 * Each step returns early when its parameter is absent. When a value cannot be resolved, most
 * steps log a warning and set a client error code on the ControllerContext instead of stopping the
 * sequence. Later steps can overwrite what earlier ones set, so the order of calls decides which
 * extent, center and markups win.
 */
package com.tormerel.functions.controller.builder;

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
import com.tormerel.comm.geometry.pointcoll.PointCollPolygon;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.context.AuthContext;
import com.tormerel.core.authorization.user.SessionUserResolver;
import com.tormerel.core.authorization.usermgmt.UserManagementService;
import com.tormerel.core.config.project.DEFAULTS_COMMON_Config;
import com.tormerel.core.config.project.DISPLAY_Config;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.STOREDQUERY_Config;
import com.tormerel.core.connectivity.params.CallParameters;
import com.tormerel.core.connectivity.params.ConnectionHolder;
import com.tormerel.core.gui.client.GuiResolver;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.RequestContext;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.storage.ProfileCache;
import com.tormerel.core.util.storage.UploadContainerRepository;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.core.util.net.url.HttpImageSource;
import com.tormerel.core.util.net.url.UrlWorker;
import com.tormerel.core.util.net.url.UrlWorkerFactory;
import com.tormerel.functions.support.ObjectInstantiator;
import com.tormerel.functions.support.geometry.CenterCalculator;
import com.tormerel.functions.controller.cache.CacheInfoBuilder;
import com.tormerel.functions.controller.builder.view.ViewApplier;
import com.tormerel.functions.controller.upload.UploadItemKey;
import com.tormerel.functions.controller.validation.protocol.UploadProtocol;
import com.tormerel.functions.controller.validation.protocol.UploadProtocolException;
import com.tormerel.functions.data.layer.TemporaryLayers;
import com.tormerel.functions.geoserver.DynamicLayer2;
import com.tormerel.functions.geoserver.GeometryOperations;
import com.tormerel.functions.geoserver.MapLayers;
import com.tormerel.functions.geoserver.MapService;
import com.tormerel.functions.geoserver.ServiceConfig;
import com.tormerel.functions.geoserver.agsrest.map.AbstractMapService;
import com.tormerel.functions.geoserver.layers.LayerBuilder;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.geoserver.spatialref.SpatialReferences;
import com.tormerel.functions.impl.geobookmarks.GeoBookmark;
import com.tormerel.functions.impl.imaging.ImageMapContext;
import com.tormerel.functions.impl.imaging.ImageOverlay;
import com.tormerel.functions.impl.querying.user.UserQuery;
import com.tormerel.functions.impl.querying.user.UserStoredQuery;
import com.tormerel.functions.impl.toc.basemap.model.BasemapModel;
import com.tormerel.functions.impl.toc.nodes.TocViewNode;
import com.tormerel.functions.impl.toc.user.TocUserAware;
import com.tormerel.functions.impl.toc.user.UserToc2;
import com.tormerel.functions.impl.toc.user.UserTocMapServiceRootNode;
import com.tormerel.functions.impl.toc.user.UserTocNode;
import com.tormerel.gui5.markup.merge.MarkupMerger;
import com.tormerel.gui5.markup.merge.ShapeMerger;
import com.tormerel.util.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;

/**
 * getToc() is not declared here and the class extends only Object, so it comes from the
 * TocUserAware interface; every TOC access below goes through it.
 */
public class ExternalCallApplier implements TocUserAware {

    /**
     * The only instance state; every accessor (user, project, init client, progress log, user
     * messages) goes through getContext() to this object, so one applier serves exactly one
     * controller context.
     */
    private final ControllerContext session;

    /**
     * Creates a new ExternalCallApplier
     */
    public ExternalCallApplier(ControllerContext session) {
        this.session = session;
    }

    /**
     * applies the External Call parameters to the project-config:<br/>
     * map view, basemap, extent, center, saved state, ext-call settings,
     * markups and stored query.
     */
    public void applyExternalCall() {

        // The check keeps the progress message from being logged when the progress log is
        // disabled.
        if (getLogger().isEnabled()) {
            getLogger().log("Building shapes, markups, extents, etc...");
        }

        // Without parameters for the current connection no step runs, but the TOC error report
        // below still does. The order matters: the named extent runs after the plain extent and
        // replaces it when both are valid, the center runs after both, and a saved state may set
        // the center and markups again. Settings run before markups so both ext-call values and
        // merged markups end up in the same init client.
        ConnectionHolder.getCurrentParameters().ifPresent(params -> {
            this.applyMapView(params);
            this.applyBasemap(params);
            this.applyExtent(params);
            this.applyGeoBookmarkExtent(params);
            this.applyCenter(params);
            this.applySavedState(params);
            this.applyExtCallSettings(params);
            this.applyMarkups(params);
            this.applyStoredQuery(params);
        });

        // Runs whether or not any call parameters were present, so a map service that failed to
        // load is reported even on a plain start.
        this.reportTocError();
    }

    /**
     * Resolves the view id first against the user's map views for the TOC, then mirrors the
     * selection into the REPMODELS of the project config. An unknown id leaves both untouched and
     * only raises EXTCALL_REPMODEL_NOT_FOUND.
     */
    private void applyMapView(CallParameters params) {

        if (params.getView() == null) {
            return;
        }

        // The lookup returns null for an unknown id, which selects the warning branch below.
        final TocViewNode tocViewNode = this.getContext().getUser().getMapViews().findByExtcallId(params.getView());

        if (tocViewNode != null) {
            this.getToc().getUserToc().selectView(tocViewNode);

            if (this.getRepModels() != null) {
                // The config entry is looked up before all entries are cleared and then marked
                // alone, so at most one map view in the traversed list ends up selected. If the
                // TOC knows the view but the config has no entry with that id, every config entry
                // ends up unselected.
                final REPMODEL_DEF_Client mapViewDev = findMapViewByExtcallId(params.getView(), this.getRepModels());
                clearMapViewSelection(this.getRepModels());

                if (mapViewDev != null) {
                    mapViewDev.setSelected(true);
                }
            }

            //  apply the view
            DISPLAY_Client display = this.getInitConfig().getWEBGIS_PROJECTCONFIG().getDISPLAY();
            // The display config is re-applied after the selection so the chosen view takes effect
            // on the map service.
            new ViewApplier(this.getContext()).apply(display, this.getMapService());
        } else {
            ThrowableUtil.logWarning(
                Logs.CONTROLLER,
                String.format(
                    "WARN :: the map view ID defined in the external call '%s' "
                        + "could not be resolved to a configured map view.",
                    params.getView()
                ),
                null
            );
            // The message code is only stored on the context; processing goes on with the
            // remaining steps.
            this.getContext().setUserMessage(CLIENT_ERROR_CODE.EXTCALL_REPMODEL_NOT_FOUND);
        }
    }

    /**
     * Same pattern as applyMapView, but the user lookup yields an Optional and the TOC is selected
     * by the model's identifier instead of the node.
     */
    private void applyBasemap(CallParameters params) {

        if (params.getBasemapView() == null) {
            return;
        }

        final Optional<BasemapModel> basemapModel = this.getContext().getUser().getBasemapModels().findByExtcallId(params.getBasemapView());
        if (basemapModel.isPresent()) {
            this.getToc().getUserToc().selectBasemap(basemapModel.get().getIdentifier());

            if (this.getBasemapModels() != null) {
                //  set selected = true for selected basemap model
                final BASEMAP_MODEL_DEF_Client bmapModelDef = findBasemapByExtcallId(params.getBasemapView(), this.getBasemapModels());

                // unselect previously selected configured items
                clearBasemapSelection(this.getBasemapModels());

                if (bmapModelDef != null) {
                    bmapModelDef.setSelected(true);
                }
            }

            //  apply the view
            DISPLAY_Client display = this.getInitConfig().getWEBGIS_PROJECTCONFIG().getDISPLAY();
            // Re-applies the display config so the newly selected basemap is used by the map
            // service.
            new ViewApplier(this.getContext()).apply(display, this.getMapService());
        } else {
            ThrowableUtil.logWarning(
                Logs.CONTROLLER,
                String.format(
                    "WARN :: the basemap model ID defined in the external call '%s' "
                        + "could not be resolved to a configured basemap model.",
                    params.getBasemapView()
                ),
                null
            );
            // Only a message code is set; the basemap in the TOC and config stays as it was.
            this.getContext().setUserMessage(CLIENT_ERROR_CODE.EXTCALL_BASEMAP_MODEL_NOT_FOUND);
        }
    }

    /**
     * Validates the plain extent of the call before handing it to applyEnvelopeExtent.
     */
    private void applyExtent(CallParameters params) {

        // extent
        if (!params.hasExtent()) {
            return;
        }

        double xMin = params.getXmin();
        double xMax = params.getXmax();
        double yMin = params.getYmin();
        double yMax = params.getYmax();

        // The comparison is strict, so a degenerate extent is rejected: xMin 10, xMax 10 fails
        // just like xMin 20, xMax 10, and the client gets EXTCALL_INVALID_EXTENT.
        if (xMin < xMax && yMin < yMax) {
            // The call's EPSG code decides the source reference; a null code means the coordinates
            // are already in the map's reference.
            applyEnvelopeExtent(this.getMapService(), params.getEpsg(), xMin, xMax, yMin, yMax);
        } else {
            String message = String.format(
                "WARN :: the extent specified in the external call could not be applied "
                    + "because either xMin (%s) is larger than xMax (%s) or yMin (%s) is larger than yMax (%s)",
                xMin, xMax, yMin, yMax
            );

            ThrowableUtil.logWarning(
                Logs.CONTROLLER,
                message,
                null
            );

            this.getContext().setUserMessage(CLIENT_ERROR_CODE.EXTCALL_INVALID_EXTENT);
        }
    }

    /**
     * Looks up a named extent (geo bookmark) of the user by its external id and applies it like a
     * plain extent.
     */
    private void applyGeoBookmarkExtent(CallParameters params) {
        final String geoBookmarkName = params.getGeoBookmark();

        // Blank as well as null names skip the step, so an empty parameter never produces a
        // warning.
        if (StringUtils.isBlank(geoBookmarkName)) {
            return;
        }

        GeoBookmark geoBookmark = null;
        List<GeoBookmark> geoBookmarks = this.getContext().getUser().getGeoBookmarks();
        // Linear search with a case-sensitive equals; the first bookmark whose external id matches
        // wins if several share the id.
        for (GeoBookmark geo : geoBookmarks) {
            if (geoBookmarkName.equals(geo.getExternalId())) {
                geoBookmark = geo;
                break;
            }
        }

        if (geoBookmark == null) {
            ThrowableUtil.logWarning(
                Logs.CONTROLLER,
                "The named extent (" + geoBookmarkName
                    + ") specified in the external call could not be applied because no name_extent "
                    + "with this externalId is configured",
                null
            );

            // The bookmark name is passed as a message parameter so the client can show which name
            // failed.
            this.getContext().setUserMessage(CLIENT_ERROR_CODE.EXTCALL_INVALID_GEO_BOOKMARK, geoBookmarkName);
        } else {
            double xMin = geoBookmark.getXMin();
            double xMax = geoBookmark.getXMax();
            double yMin = geoBookmark.getYMin();
            double yMax = geoBookmark.getYMax();

            if (xMin < xMax && yMin < yMax) {
                // The bookmark's coordinates are read in the reference given by the call's EPSG
                // code, or in the map's reference when the call has none, not in a reference
                // stored with the bookmark.
                applyEnvelopeExtent(getMapService(), params.getEpsg(), xMin, xMax, yMin, yMax);
            } else {
                ThrowableUtil.logWarning(
                    Logs.CONTROLLER,
                    "The named extent  (" + geoBookmarkName
                        + ") specified in the external call could not be applied because either xMin (" + xMin
                        + ") is larger than xMax (" + xMax + ") or yMin (" + yMin
                        + ") is larger than yMax (" + yMax + ")",
                    null
                );

                this.getContext().setUserMessage(
                    CLIENT_ERROR_CODE.EXTCALL_INVALID_GEO_BOOKMARK,
                    geoBookmarkName
                );
            }
        }
    }

    /**
     * Centers the map on the call's x2/y2 point, filling scale and rotation from configuration
     * when the call does not give them.
     */
    private void applyCenter(CallParameters params) {
        // center 
        if (!params.projectLatLon()) {
            // Only calls flagged by projectLatLon carry a center; otherwise the step is skipped.
            return;
        }

        double useScale;
        if (params.getScale() != null) {
            useScale = params.getScale();
        } else {
            // Fallback to the project's display scale; the config is expected to exist and hold a
            // scale, otherwise this line throws.
            useScale = this.getContext().getProject().getConfig(DISPLAY_Config.class).getScale().doubleValue();
        }

        double useRotation;
        if (params.getRotation() != null) {
            useRotation = params.getRotation();
        } else {
            // Fallback rotation is the one of the TOC node for the map service's primary service,
            // which is cast to ServiceConfig for the lookup.
            useRotation = this
                .getToc()
                .getUserToc()
                .findServiceNode((ServiceConfig) this.getMapService().getPrimaryService())
                .getRotation();
        }

        Center projectedCenter = computeCenter(this.getMapService(), params.getEpsg(),
            params.getX2(), params.getY2(), useScale, useRotation
        );

        // computeCenter returns null when reprojection gave no result or failed, in which case
        // neither center nor rotation is changed.
        if (projectedCenter != null) {
            ImageMapContext.getInstance().setCenter(projectedCenter);

            // apply rotation
            this.getInitConfig().getWEBGIS_PROJECTCONFIG().getDISPLAY().setRotation(
                projectedCenter.getRotation()
            );
        }
    }

    /**
     * A saved state in the call is restored with the project's map service, the shared image map
     * context, the user TOC and the config map views.
     */
    private void applySavedState(CallParameters params) {

        // saved state
        SAVED_STATE_Client savedState = params.getSavedState();
        if (savedState != null) {
            this.restoreSavedState(this.getMapService(), params, ImageMapContext.getInstance(),
                this.getToc().getUserToc(), this.getRepModels(), savedState
            );
        }
    }

    /**
     * Builds the EXTCALL bean of the init client from the user profile and the call parameters,
     * creating it lazily only when a value is actually set.
     */
    private void applyExtCallSettings(CallParameters params) {

        // May return null, for example when profile lookup is disabled or no profile source yields
        // a value.
        EXTCALL_Client extcall = resolveProfileCall(params);

        // result-page print-fields
        String printFields = params.buildDisplayQuery();
        // Objects.isVoid treats null and empty values alike here, so an empty print-field query
        // creates no bean.
        if (!Objects.isVoid(printFields)) {
            extcall = ensureExtCall(extcall);
            extcall.setExt_Printfields(printFields);
        }

        // query, only without an edit call
        if (this.getInitConfig().getEXTEDIT() == null) {
            extcall = ensureExtCall(extcall);
            extcall.setExt_Query(params.buildSessionQuery().orElse(null));
        }

        // service information
        try {
            // The bean is created before the service query is built, so if building throws the
            // bean still exists but carries no service value.
            extcall = ensureExtCall(extcall);
            extcall.setExt_Service(params.buildViewQuery().orElse(null));
        } catch (Exception ex) {
            this.getContext();
            ThrowableUtil.logWarning(
                Logs.CONTROLLER,
                "the service information was incomplete",
                ex
            );
            // Invalid service parameters only set a client message; the remaining settings are
            // still applied.
            this.getContext().setUserMessage(CLIENT_ERROR_CODE.INVALID_SERVICE_PARAMS);
        }

        // GUI
        String userGui = params.getGui();
        if (userGui != null) {
            extcall = ensureExtCall(extcall);
            extcall.setGui(userGui);
        }

        // apply Mode
        String applyMode = params.getMode();
        if (applyMode != null) {
            extcall = ensureExtCall(extcall);
            extcall.setExt_Mode(applyMode);
        }

        // marker position
        if (params.hasMarker()) {

            // The marker uses the same x2/y2 coordinates as the center, without reprojection.
            EXT_MARKERPOSITION pos = new EXT_MARKERPOSITION();
            pos.setX_Coord(params.getX2());
            pos.setY_Coord(params.getY2());

            extcall = ensureExtCall(extcall);
            extcall.setEXT_MARKERPOSITION(pos);
        }

        // apply ext-call config
        if (extcall != null) {
            this.getInitConfig().setEXTCALL(extcall);
        }
    }

    /**
     * Picks the stored query to preselect for the query whose ext-call id matches the call's
     * preset; needs a current user and throws otherwise.
     */
    private void applyStoredQuery(CallParameters params) {

        if (params.getQueryPreset() == null) {
            return;
        }

        final List<UserQuery> queries = SessionUserResolver.getCurrentUserOrThrow().getAuthorized(
                UserQuery.class, EAuthorizableAction.ANY
        );

        boolean foundPreset = false;
        // Only queries the current user is authorized for are searched, and the first match ends
        // the loop. A match without stored queries still counts as found, so the client gets
        // EXTCALL_NO_STOREDQUERY and not EXTCALL_QUERY_UNRESOLVABLE.
        for (UserQuery query : queries) {
            // check for matching query
            if (query.matchesExtcallId(params.getQueryPreset())) {
                String storedQueryId = findStoredQueryId(query);

                if (storedQueryId != null) {
                    // The stored query id is written as a string into the project defaults, where
                    // the client reads its preselection.
                    this.getInitConfig().getWEBGIS_PROJECTCONFIG().getDEFAULTS_COMMON().setRef_Storedquery(
                        storedQueryId
                    );
                } else {
                    // no predefined query
                    this.getContext().setUserMessage(CLIENT_ERROR_CODE.EXTCALL_NO_STOREDQUERY, params.getQueryPreset());

                    ThrowableUtil.logWarning(
                        Logs.CONTROLLER,
                        "the query (" + params.getQueryPreset() + ") did not contain an available storedquery",
                        null
                    );
                }

                foundPreset = true;
                break;
            }
        }

        // no query with matching ext-id configured
        if (!foundPreset) {
            // Reached when no authorized query matches, including when the user has no authorized
            // queries at all.
            this.getContext().setUserMessage(CLIENT_ERROR_CODE.EXTCALL_QUERY_UNRESOLVABLE, params.getQueryPreset());

            this.getContext();
            ThrowableUtil.logWarning(
                Logs.CONTROLLER,
                "the query (" + params.getQueryPreset()
                    + ") could not be matched to a configured query with the appropriate extcallID. "
                    + "The parameterized external call might not have been resolvable due to deactivaed search "
                    + "on the target layer. Please doublecheck the query/filter ID for correctness and ensure that "
                    + "search functionality is activated in WebOffice author!",
                null
            );
        }
    }

    /**
     * Finds a user profile from three sources in order, explicit profile id of the call, user
     * management under the current user name, then the project's default profile, and wraps the
     * first non-null result in a new EXTCALL bean.
     */
    private EXTCALL_Client resolveProfileCall(CallParameters params) {
        // With profile lookup disabled no source is read and no error is reported.
        if (this.getContext().isProfileLookupDisabled()) {
            return null;
        }

        String userProfile = null;
        UncheckedException error = null;

        // External call provided user profile.
        if (params.getUserProfile() != null) {
            //  get user profile from storage
            String profileToRead = params.getUserProfile();
            try {
                userProfile = ProfileCache.readProfile(profileToRead);

                // A missing profile is turned into a PROFILE_NOT_FOUND exception so it goes
                // through the same error handling as a failed read.
                if (null == userProfile) {
                    throw ThrowableUtil.create(
                        "the profile (profileID: " + profileToRead + ") was not found",
                        null, CLIENT_ERROR_CODE.PROFILE_NOT_FOUND, profileToRead
                    );
                }
            } catch (UncheckedException ex) {
                // remember the error and continue with the other profile sources
                error = ex;
                // The context is set quiet while the fallbacks are tried; the remembered error is
                // reported at the end.
                this.getContext().setQuiet(true);
            }
        }

        // try to read profile from UserManagement
        if (null == userProfile && UserManagementService.isReadConnected()) {
            try {
                userProfile = ProfileCache.readProfile(AuthContext.current().getUserName());
            } catch (UncheckedException ex) {
                // Only the first failure is kept for the client; any later failure is logged as a
                // failover so it is not lost.
                if (error == null) {
                    // remember the error and continue with the other profile sources
                    error = ex;
                    this.getContext().setQuiet(true);
                } else {
                    // provided profile has failed, this error should be logged
                    ThrowableUtil.create(
                        "the UM user profile can not be load",
                        ex, LOG_ERROR_CODE.FAILOVER
                    ).log();
                }
            }
        }

        // try to read profile from default userProfile (predefinedValues)
        if (null == userProfile) { // only if there is no current user profile
            // The default profile is read only when a project exists and has a defaults config.
            if (null != this.getContext().getProject()) {
                DEFAULTS_COMMON_Config defaults = this.getContext().getProject().getConfig(DEFAULTS_COMMON_Config.class);
                if (defaults != null) {
                    try {
                        userProfile = ProfileCache.readProfile(defaults.getDefault_Userprofile());
                    } catch (UncheckedException ex) {
                        if (error == null) {
                            // remember the error and continue with the other profile sources
                            error = ex;
                            this.getContext().setQuiet(true);
                        } else {
                            // provided profile has failed, this error should be logged
                            ThrowableUtil.create(
                                "the default user profile can not be load",
                                ex, LOG_ERROR_CODE.FAILOVER
                            ).log();
                        }
                    }
                }
            }
        }

        // error handling ...
        if (error != null) {
            // Quiet mode is lifted before logging so the first error reaches the client. This
            // happens even when a later source succeeded: for example, explicit profile p1 missing
            // and the user-management read succeeding returns that profile and still reports
            // PROFILE_NOT_FOUND for p1.
            this.getContext().setQuiet(false); // send message to client //
            error.log();
        }

        if (userProfile != null) {
            // The cast selects the EXTCALL_Client overload of ensureExtCall for a null argument,
            // which yields a fresh bean.
            EXTCALL_Client extcall = ensureExtCall((EXTCALL_Client) null);
            extcall.setExt_Profile(userProfile);
            return extcall;
        } else {
            return null;
        }
    }

    /**
     * Returns null when the init client has no project config; every caller checks for null before
     * using the result.
     */
    private REPMODELS_Client getRepModels() {
        return this.getInitConfig().getWEBGIS_PROJECTCONFIG() == null
            ? null : this.getInitConfig().getWEBGIS_PROJECTCONFIG().getREPMODELS();
    }

    /**
     * Same null rule as getRepModels, for the basemap models.
     */
    private BASEMAP_MODELS_Client getBasemapModels() {
        return this.getInitConfig().getWEBGIS_PROJECTCONFIG() == null
            ? null : this.getInitConfig().getWEBGIS_PROJECTCONFIG().getBASEMAP_MODELS();
    }

    private MapService<? extends ServiceMarker> getMapService() {
        return this.getContext().getProject().getMapService();
    }

    private ControllerContext getContext() { 
        return this.session;
    }

    private ProgressLog getLogger() {
        return this.getContext().getProgressLog();
    }

    /**
     * Builds a Center in the map's spatial reference from a point given in the call's reference. A
     * null EPSG code means the map reference, and compatible references skip reprojection. The
     * result is null when reprojection yields no pair or throws.
     */
    private static <T extends ServiceMarker> Center computeCenter(
        MapService<T> mapContext, Integer externalSrs,
        double centerX, double centerY,
        double scale, double rotation) {
        GeometryOperations geometryOperations = mapContext.getPrintOperations();
        ISpatialReference mapSrs = mapContext.getSpatialReference2();
        ISpatialReference paramSrs = null;

        if (externalSrs == null) {
            paramSrs = mapSrs;
        } else {
            paramSrs = SpatialReferences.byWkid(externalSrs);
        }

        ICoordinate p = Coordinate.xy(centerX, centerY);
        // The center is first built in the parameter reference so it can be passed to the
        // reprojection as is.
        Center projectedMapCenter = new Center(p, scale, rotation, paramSrs);

        Center mapCenter = null;
        if (SpatialReferences.isCompatible(mapSrs, paramSrs)) {
            mapCenter = projectedMapCenter;
        } else {
            try {
                Pair<?, IPointCollSinglepoint> pair = geometryOperations
                    .reprojectPair(projectedMapCenter, mapSrs);

                if (pair != null) {
                    // The reprojected point collection holds the single center point; its first
                    // node becomes the map center, keeping the requested scale and rotation.
                    mapCenter = new Center(pair.getRight().getFirstNode(), scale, rotation, mapSrs);
                } else {
                    // No reprojection result is reported as an invalid extent through the request
                    // context of the session, not through this applier's context.
                    RequestContext.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.EXTCALL_INVALID_EXTENT);
                }
            } catch (Exception ex) {
                // A reprojection failure is only logged; the method then returns null and the
                // caller leaves the center unchanged.
                ThrowableUtil.logWarning(Logs.CONTROLLER, "failed to apply/reproject external call extent", ex);
            }
        }

        return mapCenter;
    }

    /**
     * Sets the extent of the shared image map context from a rectangle in the call's reference,
     * reprojecting it as a single-part polygon when the map uses an incompatible reference.
     */
    private static <T extends ServiceMarker> void applyEnvelopeExtent(MapService<T> mapContext,
        Integer externalSrs,
        double xMin, double xMax,
        double yMin, double yMax) {
        GeometryOperations geometryOperations = mapContext.getPrintOperations();
        ISpatialReference mapSrs = mapContext.getSpatialReference2();
        ISpatialReference paramSrs = null;

        if (externalSrs == null) {
            paramSrs = mapSrs;
        } else {
            paramSrs = SpatialReferences.byWkid(externalSrs);
        }

        ICoordinate lowerLeft = Coordinate.xy(xMin, yMin);
        ICoordinate upperRight = Coordinate.xy(xMax, yMax);

        EnvelopeSyn paramEnvelope = new EnvelopeSyn(lowerLeft, upperRight, paramSrs);
        // without a reprojection result the requested envelope is kept
        EnvelopeSyn mapEnvelope = paramEnvelope;

        if (!SpatialReferences.isCompatible(mapSrs, paramSrs)) {
            try {
                Pair<?, IPointCollPolygon> pair = geometryOperations
                    .reprojectPair(PointCollPolygon.singlepart(paramEnvelope), mapSrs);

                if (pair != null) {
                    // The reprojected polygon's bounding envelope is used, so a rotated or curved
                    // outline grows to its enclosing box.
                    mapEnvelope = pair.getRight().getEnvelope();
                } else {
                    RequestContext.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.EXTCALL_INVALID_EXTENT);
                }
            } catch (Exception ex) {
                ThrowableUtil.logWarning(Logs.CONTROLLER, "failed to apply/reproject external call extent", ex);
            }
        }

        // The extent is only set when it overlaps the user's maximum extent; a rectangle entirely
        // outside it is dropped without a warning or client message.
        if (mapEnvelope != null) {
            ImageMapContext imageMapContext = ImageMapContext.getInstance();
            // check the overlap of the envelope with the maximum extent
            if (imageMapContext.getMaxExtent().overlaps(mapEnvelope)) {
                imageMapContext.setExtent(mapEnvelope);
            }
        }
    }

    /**
     * Adds the markups built from the call parameters to the init client after normalizing their
     * image URLs.
     */
    private void applyMarkups(CallParameters params) {
        final MARKUP_Client markup = params.buildMarkupClient();
        if (markup == null) {
            return;
        }

        // normalize the image sources
        final List<MARKUP_IMAGE_Client> images = markup.getMARKUP_IMAGES();
        // Every image is kept and only its symbol URL is replaced by the cleaned form from the URL
        // worker; no overlay is registered for it.
        for (MARKUP_IMAGE_Client image : images) {
            UrlWorker worker = UrlWorkerFactory.INSTANCE.create(image.getMeetingptsymimage());
            image.setMeetingptsymimage(worker.getCleanUrl());
        }

        mergeMarkups(markup);
    }

    /**
     * The categories flag decides which list is cleared: with categories only the nested
     * definitions are reset, without them only the top-level list.
     */
    private static void clearMapViewSelection(REPMODELS_Client rep) {
        if (rep.isHas_Categories()) {
            for (REPMODEL_CAT_Client rep_Cat : rep.getREPMODEL_CATS()) {
                for (REPMODEL_DEF_Client repModelDef : rep_Cat.getREPMODEL_DEVES()) {
                    repModelDef.setSelected(false);
                }
            }
        } else {
            for (REPMODEL_DEF_Client repModelDef : rep.getREPMODEL_DEVES()) {
                repModelDef.setSelected(false);
            }
        }
    }

    /**
     * Same rule as clearMapViewSelection, applied to the basemap model definitions.
     */
    private static void clearBasemapSelection(BASEMAP_MODELS_Client basemapModels) {

        if (basemapModels.isHas_Categories()) {
            for (BASEMAP_MODEL_CAT_Client basemapModelCat : basemapModels.getBASEMAP_MODEL_CATS()) {
                for (BASEMAP_MODEL_DEF_Client basemapModelDef : basemapModelCat.getBASEMAP_MODEL_DEVES()) {
                    basemapModelDef.setSelected(false);
                }
            }
        } else {
            for (BASEMAP_MODEL_DEF_Client basemapModelDef : basemapModels.getBASEMAP_MODEL_DEVES()) {
                basemapModelDef.setSelected(false);
            }
        }
    }

    /**
     * Used so the EXTCALL bean is only created when the first value is written to it; an existing
     * bean is reused.
     */
    private static EXTCALL_Client ensureExtCall(EXTCALL_Client extcall) {
        return ObjectInstantiator.orCreate(extcall, EXTCALL_Client::new);
    }

    /**
     * Returns the id of the query's preset stored query when it is among the query's stored
     * queries, otherwise the first stored query's id, and null when the query has none. Example:
     * stored ids 7 and 12 with preset 12 give 12; with preset 99 they give 7.
     */
    private static String findStoredQueryId(UserQuery query) {
        String storedQueryValue = null;
        final List<UserStoredQuery> storedQueryByFilter = query.getStoredQueries();

        if (!storedQueryByFilter.isEmpty()) {
            // get query config
            QUERY_Config queryCfg = query.getQueryConfig();

            // check predefined filter
            if (queryCfg.getRef_Storedquery() != null) {
                STOREDQUERY_Config ref_Storedquery
                    = (STOREDQUERY_Config) queryCfg.getRef_Storedquery();

                for (UserStoredQuery userStoredQuery : storedQueryByFilter) {
                    if (userStoredQuery.getIdentifier().equals(
                        ref_Storedquery.getId_Storedquery())) {
                        storedQueryValue = String.valueOf(userStoredQuery.getIdentifier());
                        break;
                    }
                }
            }

            if (storedQueryValue == null) {
                // use first value
                storedQueryValue = String.valueOf(storedQueryByFilter.get(0).getIdentifier()); 

            }
        }

        return storedQueryValue;
    }

    /**
     * Matches on ext-call id, searching only the nested list when categories are flagged and only
     * the top-level list otherwise. The value is non-null because applyMapView returns early on a
     * null view.
     */
    private static REPMODEL_DEF_Client findMapViewByExtcallId(String value, REPMODELS_Client repModels) {
        if (repModels.isHas_Categories()) {
            for (REPMODEL_CAT_Client repModelCat : repModels.getREPMODEL_CATS()) {
                for (REPMODEL_DEF_Client repModelDef : repModelCat.getREPMODEL_DEVES()) {
                    if (repModelDef.getExtcallid() != null
                        && value.equals(repModelDef.getExtcallid())) {
                        return repModelDef;
                    }
                }
            }
        } else {
            for (REPMODEL_DEF_Client repModelDef : repModels.getREPMODEL_DEVES()) {
                if (repModelDef.getExtcallid() != null
                    && value.equals(repModelDef.getExtcallid())) {
                    return repModelDef;
                }
            }
        }
        return null;
    }

    /**
     * Null-safe on both sides through StringUtils.equals; the categories flag again picks the list
     * that is searched.
     */
    private static BASEMAP_MODEL_DEF_Client findBasemapByExtcallId(String value, BASEMAP_MODELS_Client basemapModels) {
        if (basemapModels.isHas_Categories()) {
            for (BASEMAP_MODEL_CAT_Client basemapModelCat : basemapModels.getBASEMAP_MODEL_CATS()) {
                for (BASEMAP_MODEL_DEF_Client basemapModelDef : basemapModelCat.getBASEMAP_MODEL_DEVES()) {
                    if (StringUtils.equals(value, basemapModelDef.getExtcallid())) {
                        return basemapModelDef;
                    }
                }
            }
        } else {
            for (BASEMAP_MODEL_DEF_Client basemapModelDef : basemapModels.getBASEMAP_MODEL_DEVES()) {
                if (StringUtils.equals(value, basemapModelDef.getExtcallid())) {
                    return basemapModelDef;
                }
            }
        }
        return null;
    }

    /**
     * Restores a saved state in steps: map view selection in the config, center and rotation,
     * markups with HTTP-only images, dynamic upload layers, static layers, basemap, display type
     * and cache infos. An exception at any step is caught, so the steps already applied stay in
     * effect and the client gets SAVED_STATE_INVALID.
     */
    private void restoreSavedState(MapService<?> mapContext,
        CallParameters params,
        ImageMapContext imageMapContext,
        UserToc2 toc,
        REPMODELS_Client repModels,
        SAVED_STATE_Client state) {

        // The progress log is a resource and is closed when the method ends, also after the early
        // return and after an exception.
        try (ProgressLog log = new ProgressLog(
            String.format("RESTORE USER SAVESTATE :: %s",
                state.getState_Id()
            ),
            Logs.CONTROLLER
        )) {

            try {
                // restore the 'map' selection
                if (repModels != null) {
                    REPMODEL_DEF_Client selectedMapView = null;
                    // A view is only looked up for non-custom states with a map view id; otherwise
                    // selectedMapView stays null and the loops below deselect every entry.
                    if (BooleanUtils.isFalse(state.isCustom_View())
                        && state.getId_Repmodel() != null) {
                        log.log(
                            String.format("Restore map view :: %s",
                                state.getId_Repmodel()
                            )
                        );
                        selectedMapView = findMapViewById(state.getId_Repmodel(), repModels);
                    }

                    // init map
                    for (REPMODEL_DEF_Client repModelDef : repModels.getREPMODEL_DEVES()) {
                        repModelDef.setSelected(repModelDef == selectedMapView);
                    }

                    // nested categories
                    for (REPMODEL_CAT_Client cat : repModels.getREPMODEL_CATS()) {
                        for (REPMODEL_DEF_Client repModelDef : cat.getREPMODEL_DEVES()) {
                            repModelDef.setSelected(repModelDef == selectedMapView);
                        }
                    }

                    // set custom-view flag
                    repModels.setCustom_View(BooleanUtils.toBoolean(state.isCustom_View()));
                }

                // map extent -------------------------------------------------
                Center mapCenter = CenterCalculator.toCenter(
                    state.getCENTERPOINT_SCALE(),
                    mapContext.getDisplayReference()
                );

                // check user permissions
                EnvelopeSyn mxnEnvelope = this.getContext().getUser().getMaxExtent();
                log.log("Restore map extent ...");
                // A user without a maximum extent is not restricted. A center outside the user's
                // extent aborts the whole restore, so markups, layers and the TOC stay as they
                // were, and the finally block still logs Done.
                if (mxnEnvelope != null && !mxnEnvelope.contains(mapCenter.getCoordinate())) {
                    String message = String.format(
                        "extent not allowed for user '%s'",
                        AuthContext.current().getUserName()
                    );
                    log.log(
                        String.format("Restore map extent :: FAILED :: %s",
                                message
                        )
                    );
                    ThrowableUtil.logWarning(
                        Logs.CONTROLLER,
                        message,
                        null
                    );
                    this.getContext().setUserMessage(CLIENT_ERROR_CODE.SAVED_STATE_INVALID_EXTENT);
                    return;
                }

                // set center
                imageMapContext.setCenter(mapCenter);

                // apply rotation
                this.getInitConfig().getWEBGIS_PROJECTCONFIG().getDISPLAY().setRotation(
                    mapCenter.getRotation()
                );

                // markups ----------------------------------------------------
                if (state.getMARKUP() != null) {
                    log.log("Restore markups ...");
                    // only HTTP images are allowed - reject all other
                    MARKUP_Client markup = state.getMARKUP();
                    List<MARKUP_IMAGE_Client> allowedImages = new ArrayList<>();
                    List<MARKUP_IMAGE_Client> images = markup.getMARKUP_IMAGES();
                    for (MARKUP_IMAGE_Client image : images) {
                        UrlWorker worker = UrlWorkerFactory.INSTANCE.create(image.getMeetingptsymimage());
                        // Only image sources the URL factory creates as HttpImageSource are
                        // accepted; other images are logged and left out of the markup.
                        if (!(worker instanceof HttpImageSource)) {
                            String message = String.format(
                                "invalid image URL: %s :: only HTTP allowed.",
                                image.getMeetingptsymimage()
                            );
                            log.log(
                                String.format("Restore markup image :: FAILED :: %s",
                                    message
                                )
                            );
                            ThrowableUtil.logWarning(
                                Logs.CONTROLLER,
                                message,
                                null
                            );
                        } else {
                            // The st_ prefix and a fresh UID give each accepted image a short-term
                            // id, which both the overlay registration and the markup merger use.
                            String imageId = "st_" + StringUtil.createUID(); // short-term
                            String imageUrl = worker.getCleanUrl();
                            int offsetX = image.getMp_Offset_X_Px();
                            int offsetY = image.getMp_Offset_Y_Px();

                            // register the image overlay
                            ImageOverlay imageOverlay
                                = new ImageOverlay(imageId, imageUrl,
                                image.getMeetingptsymimage(), offsetX, offsetY, false, false);
                            // The overlay is registered on the project before the image is merged,
                            // with the cleaned URL as source and the original URL kept alongside.
                            this.getContext().getProject()
                                .addImageOverlay(imageOverlay);

                            // update URL/ID and add to the allowed list
                            image.setMeetingptsymimage(imageUrl); // assign normalized URL
                            image.setId_Image(imageId); // assign short-term ID for markups merger
                            allowedImages.add(image);
                        }
                    }

                    // only http/valid urls allowed
                    markup.getMARKUP_IMAGES().clear();
                    markup.getMARKUP_IMAGES().addAll(allowedImages);
                    this.mergeMarkups(markup);
                }
                // ------------------------------------------------------------

                // dynamic layers
                Map<UploadItemKey, List<Type_Dynamic_Layer_Syn>> dynamicLayers
                    = collectUploadLayers(state, params.getProject(), log);
                this.applyDynamicLayers(dynamicLayers);

                log.log("Restore static layers ...");
                boolean success = toc.restoreMapView(
                     state.getId_Repmodel(), state.getSTATE_REPMODEL()
                );

                // A partial TOC restore only sets a client message; the restore continues with the
                // basemap.
                if (!success) {
                    this.getContext().setUserMessage(CLIENT_ERROR_CODE.SAVED_STATE_NOT_CORRECTLY_RESTORED);
                }

                // update basemap models
                log.log("Restore basemap ...");
                toc.restoreBasemap(state.getSTATE_BASEMAP_MODEL());

                // merge lists with static layers
                MapLayers layerList = imageMapContext.mergeLayers(toc);

                DISPLAY_Client displayConfig = this.getInitConfig().getWEBGIS_PROJECTCONFIG().getDISPLAY();
                displayConfig.setDisplay_Type_Initial(layerList.getDisplayTypes());

                // dynamic display with matched layer services turns to combined mode
                if (imageMapContext.getPrintService().getSpatialReference() == null) {
                    Map<?, ?> lbp = mapContext
                        .matchLayerServices(layerList.getLayerSources());
                    if (layerList.getDisplayTypes() == (Display_Type_List.DYNAMIC) && MapUtils
                        .isNotEmpty(lbp)) {
                        displayConfig.setDisplay_Type_Initial(Display_Type_List.COMBINED);
                    }
                }

                log.log("Restore cache information ...");
                // Cache infos for the state's service references are appended to those already in
                // the display config, not replacing them.
                Collection cacheInfoClients
                    = new CacheInfoBuilder()
                    .withMapService(mapContext)
                    .withImageMapContext(imageMapContext)
                    .withServiceReferences(state.getSTATE_REPMODEL().getUSER_SERVICE_REFERENCES()).build();
                displayConfig.getCACHE_INFOS().addAll(cacheInfoClients);

            } catch (Exception ex) {
                // The failure message names the state by the call's state id, while the log header
                // uses the id of the restored state.
                String message = String.format(
                    "Restore state %s :: FAILED :: %s",
                    params.getStateId(),
                    ex.getMessage()
                );
                log.log(message);
                ThrowableUtil.logError(
                    Logs.CONTROLLER,
                    message, ex
                );

                this.getContext().setUserMessage(CLIENT_ERROR_CODE.SAVED_STATE_INVALID);
            } finally {
                log.log("Done.");
            }
        }
    }

    private INIT_Client getInitConfig() {
        return this.getContext().getInitClient();
    }

    /**
     * Adds markup to the init client. Core and FlexJs GUIs take converted shapes appended to the
     * shape list; other GUIs take a merged MARKUP bean. Calls accumulate, so saved-state markups
     * and call markups both end up in the config.
     */
    private void mergeMarkups(MARKUP_Client markup) {
        if (GuiResolver.isCore() || GuiResolver.isFlexJs()) {
            // shapes needs to be converted ...
            ShapeMerger.convert(markup);

            // append
            this.getInitConfig().getSHAPES().addAll(markup.getSHAPES());
        } else {
            // convert/fix shape-directive if needed ...
            MarkupMerger.convert(markup);

            // take existing config or create new
            MARKUP_Client oldMarkup = this.getInitConfig().getMARKUP() != null
                    ? this.getInitConfig().getMARKUP() : new MARKUP_Client();

            // complete merge of markup
            oldMarkup.getMARKUP_ELEMENTS().addAll(markup.getMARKUP_ELEMENTS());
            oldMarkup.getMARKUP_IMAGES().addAll(markup.getMARKUP_IMAGES());
            oldMarkup.getMARKUP_LABELS().addAll(markup.getMARKUP_LABELS());
            oldMarkup.getMARKUP_TEXTS().addAll(markup.getMARKUP_TEXTS());

            // update config
            this.getInitConfig().setMARKUP(oldMarkup);
        }
    }

    /**
     * The raw MapService type is used here, which requires the unchecked suppression for the calls
     * on it.
     */
    @SuppressWarnings("unchecked")
    private void applyDynamicLayers(Map<UploadItemKey, List<Type_Dynamic_Layer_Syn>> dynamicLayerList) {

        // Builds a dynamic layer for each upload item and registers it in the TemporaryLayers
        // singleton under the upload service of the map service, in the map's iteration order.
        MapService mapContext = this.getMapService();
        TemporaryLayers tempLayers = TemporaryLayers.getInstance();

        // The project's logical services and the upload service are passed to every build so each
        // layer is attached to the same top-level service.
        List<String> logicalSrv = this.getContext().getProject().getLogicalServices();
        AbstractMapService topLevelService = (AbstractMapService) mapContext.getUploadService();

        LayerBuilder lb = mapContext.getExportOperations().getLayerBuilder();

        // config -> internal bean
        for (Map.Entry<UploadItemKey, List<Type_Dynamic_Layer_Syn>> entry
            : dynamicLayerList.entrySet()) {
            UploadItemKey uploadItemKey = entry.getKey();
            List<Type_Dynamic_Layer_Syn> configBasedLayers = entry.getValue();

            DynamicLayer2 builtLayer = lb.build(
                uploadItemKey.getUploadItem(),
                configBasedLayers, logicalSrv, topLevelService
            );
            // Items the layer builder cannot turn into a layer yield null and are skipped without
            // a message.
            if (builtLayer != null) {
                tempLayers.addLayer(topLevelService, builtLayer, builtLayer.getLayerKey());
            }
        }
    }

    /**
     * Like findMapViewByExtcallId but matches on the map view id stored in a saved state; the
     * value must be non-null.
     */
    private static REPMODEL_DEF_Client findMapViewById(String value, REPMODELS_Client repModels) {
        if (repModels.isHas_Categories()) {
            for (REPMODEL_CAT_Client repModelCat : repModels.getREPMODEL_CATS()) {
                for (REPMODEL_DEF_Client repModelDef : repModelCat.getREPMODEL_DEVES()) {
                    if (value.equals(repModelDef.getId_Repmodel())) {
                        return repModelDef;
                    }
                }
            }
        } else {
            for (REPMODEL_DEF_Client repModelDef : repModels.getREPMODEL_DEVES()) {
                if (value.equals(repModelDef.getId_Repmodel())) {
                    return repModelDef;
                }
            }
        }
        return null;
    }

    /**
     * Returns a Map with upload information as a key and injected upload
     * informations as a list of dynamic layers
     */
    private static Map<UploadItemKey, List<Type_Dynamic_Layer_Syn>> collectUploadLayers(
        SAVED_STATE_Client state, String project, ProgressLog log) {

        Map<UploadItemKey, List<Type_Dynamic_Layer_Syn>> result
            = new LinkedHashMap<>();

        // upload container references of the saved state
        Collection<User_Upload_Reference> userUploadReferences = state
            .getSTATE_REPMODEL().getUSER_UPLOAD_REFERENCES();

        // No reference gives an empty map, so applyDynamicLayers then does nothing.
        if (userUploadReferences.isEmpty()) {
            return result;
        }

        // More than one reference throws an AssertionError, which is an Error and so is not
        // handled by the catch of Exception in restoreSavedState.
        if (userUploadReferences.size() > 1) {
            // only one should be present
            throw new AssertionError("only 0 or 1 upload container reference is expected.");
        }

        final String uploadRef = userUploadReferences.iterator().next().getId_Upload_Container();
        log.log(
            String.format("Restore dynamic layers for upload container reference: %s ...",
                    uploadRef
            )
        );

        Map<UploadItemKey, List<Type_Dynamic_Layer_Syn>> configList
            = new LinkedHashMap<>();
        // A container that cannot be loaded yields null here, and the method then returns an empty
        // map without a message.
        UPLOAD_CONTAINER uploadContainer = UploadContainerRepository.load(project, uploadRef);

        if (uploadContainer != null) {
            List<Type_Upload_Item> uploadItemList = uploadContainer.getUPLOAD_ITEMS();
            // Reverses the returned item list in place, so items are keyed and later built in
            // reverse container order: items A, B, C are processed as C, B, A.
            Collections.reverse(uploadItemList);

            for (Type_Upload_Item uploadItem : uploadItemList) {
                configList.put(new UploadItemKey(uploadItem),
                    uploadItem.getDynamic_Layers());
            }
        }

        for (Map.Entry<UploadItemKey, List<Type_Dynamic_Layer_Syn>> entry
            : configList.entrySet()) {
            UploadItemKey uploadItemKey = entry.getKey();
            List<Type_Dynamic_Layer_Syn> configBasedLayers = entry.getValue();

            // default protocol entries for the upload item's dynamic layers
            List<Type_Upload_Protocol_Entry> defaultProtocolEntry
                = UploadProtocol.createDefaultEntries(
                    configBasedLayers, state.getState_Id());

            // A blank display name is logged as n/a so the log line always has three fields.
            String baseDisplayName = (StringUtils.isBlank(uploadItemKey.getDisplayName()) ? "n/a" : uploadItemKey.getDisplayName());

            log.log("###################################################################################################");
            log.log(
                    String.format(
                        "Upload Protocol :: validate upload item %s :: %s :: %s",
                        uploadItemKey.getItemId(),
                        uploadItemKey.getItemType().name(),
                        baseDisplayName
                    )
            );

            log.log("Upload Protocol :: validate dynamic layers :: checking SOE protocol entries ...");

            try {
                // Validation only logs the entries it returns; an item is added to the result only
                // when validation completes without an UploadProtocolException.
                for (Type_Upload_Protocol_Entry entry2 : UploadProtocol.validate(defaultProtocolEntry)) {
                    log.log(
                            String.format(
                                "Upload protocol :: found: %s",
                                UploadProtocol.describe(entry2)
                            )
                    );
                }

                result.put(uploadItemKey, configBasedLayers);
            } catch (UploadProtocolException ex) {
                String message = String.format(
                        "Upload protocol :: FAILED :: %s",
                        ex.getMessage()
                );
                log.log(message);
                ThrowableUtil.logWarning(Logs.UTIL, message, ex);
            }
        }

        return result;
    }

    /**
     * Forwards the load error of the first map service root node that has one
     * to the client.
     */
    private void reportTocError() {
        // A session without a user TOC has nothing to report.
        if (null == this.getToc().getUserToc()) {
            return;
        }

        for (UserTocNode uNode : this.getToc().getUserToc().getRootNodes()) {

            if (!(uNode instanceof UserTocMapServiceRootNode)) {
                continue;
            }

            UserTocMapServiceRootNode serviceNode = (UserTocMapServiceRootNode) uNode;
            UncheckedException error = serviceNode.getLoadError();
            // The error's code and parameters are passed on as the client message, replacing any
            // message set earlier in the session's steps.
            if (error != null && error.getCode() != null) {
                this.getContext().setUserMessage(
                    serviceNode.getLoadError().getCode(),
                    serviceNode.getLoadError().getParameters()
                );
                break;
            }
        }
    }
}
