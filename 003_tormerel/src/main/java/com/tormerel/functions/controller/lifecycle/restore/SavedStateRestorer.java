package com.tormerel.functions.controller.lifecycle.restore;

import com.tormerel.comm.beans.wocomm_cs.Display_Type_List;
import com.tormerel.comm.beans.wocomm_cs.INIT_Client;
import com.tormerel.comm.beans.wocomm_cs.REPMODELS_Client;
import com.tormerel.comm.beans.wocomm_cs.SAVED_STATE_Client;
import com.tormerel.core.application.AppContainer;
import com.tormerel.core.authorization.context.AuthorizationHolder;
import com.tormerel.core.client.gui.EGui;
import com.tormerel.core.client.gui.ClientGuiContext;
import com.tormerel.core.connectivity.client.Connectivity;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.execution.ExecutionLogger;
import com.tormerel.functions.common.geometry.CenterPointConverter;
import com.tormerel.functions.controller.cache.CacheInfoBuilder;
import com.tormerel.functions.controller.lifecycle.control.LifecycleController;
import com.tormerel.functions.geoserver.DisplayInfo;
import com.tormerel.functions.geoserver.GeoServerHub;
import com.tormerel.functions.geoserver.result.GeoprocessingResult;
import com.tormerel.functions.impl.mapview.MapView;
import com.tormerel.functions.impl.mapview.MapViewRegistry;
import com.tormerel.functions.impl.toc.user.TocNode;
import com.tormerel.functions.impl.toc.user.TocRestorer;
import com.tormerel.functions.impl.toc.user.TocFilter;
import com.tormerel.functions.impl.toc.user.UserTocMapServiceRootNode;
import com.tormerel.geom.EnvelopeSyn;
import com.tormerel.geom.pointcoll.Center;

import java.util.Collection;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.collections.MapUtils;

/**
 * <p>
 * Restoration of the map content and UI from the saved state held by the client connectivity.
 *
 */
public class SavedStateRestorer implements TocRestorer {
    private final LifecycleController controller;

    /**
     * The client connectivity instance holding the saved state.
     */
    private Connectivity connectivity;

    /**
     * @param controller lifecycle controller
     */
    public SavedStateRestorer(final LifecycleController controller) {
        this.controller = controller;
    }

    /**
     * @param imports the client connectivity instance holding the saved state
     * @return the saved state restorer
     */
    public SavedStateRestorer setConnectivity(final Connectivity imports) {
        connectivity = imports;
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void restore() {
        if (getLogger().isEnabled()) {
            getLogger().log("Restoring saved state..."); //$NON-NLS-1$
        }
        // The TOC error report runs even when no saved state exists or its restore failed, so
        // errors from map service root nodes are still shown.
        restoreSavedState();
        reportTocError();
    }

    /**
     * Restore the saved state of the client connectivity, if there is one.
     */
    private void restoreSavedState() {
        final SAVED_STATE_Client savedState__ = connectivity.getSavedState();
        // A missing saved state is not an error; nothing is restored and no user message is set.
        Optional.ofNullable(savedState__).ifPresent(this::restoreClientState);
    }

    /**
     * Restore the given saved state of the client.
     *
     * @param savedState saved state of the client
     */
    @SuppressWarnings("PMD.AvoidCatchingGenericException")
    private void restoreClientState(final SAVED_STATE_Client savedState) {
        // The execution logger wraps the whole restore so its timing and "Done." line are written
        // whether the steps succeed, fail or stop early on a rejected extent.
        try (final var logger = new ExecutionLogger(String.format("RESTORING SAVED STATE :: %s", savedState.getState_Id()), Logs.CONTROLLER)) {
            try {
                // Map content is restored first, before the extent check, so it stays in place
                // even when the saved extent is rejected and the remaining steps are skipped.
                restoreMapContent(savedState, getUserToc().getTocFilter(), getRepModels());

                // A rejected extent ends the restore here: settings, dynamic and static layers,
                // layer options, cache info and map state are then left as they were, and only the
                // extent message reaches the user.
                if (!restoreMapExtent(getMapService(), MapViewRegistry.getMapView(), savedState)) {
                    return;
                }

                restoreSettings(savedState);
                restoreDynamicLayers(getMapService(), connectivity, savedState);
                restoreStaticLayers(getUserToc().getTocFilter(), savedState);
                restoreLayerOptions(getUserToc().getTocFilter(), savedState);
                restoreCacheInfo(getMapService(), MapViewRegistry.getMapView(), getUserToc().getTocFilter(), savedState);
                restoreMapState(savedState);
            } catch (final Exception e) {
                final String message = String.format("Restoring saved state %s :: FAILED :: %s", connectivity.getName(), e.getMessage()); //$NON-NLS-1$
                logger.log(message);
                ThrowableUtil.logError(Logs.CONTROLLER, message, e);
                getController().setUserMessage(CLIENT_ERROR_CODE.SAVED_STATE_INVALID);
            } finally {
                logger.log("Done."); //$NON-NLS-1$
            }
        }
    }

    /**
     * Restore map content according to saved state.
     *
     * @param savedState saved state of the client
     * @param filter TOC filter
     * @param repModels representation models
     */
    private void restoreMapContent(final SAVED_STATE_Client savedState, final TocFilter filter, final REPMODELS_Client repModels) {
        new MapContentRestorer(this, savedState, filter, repModels, getLogger()).restore();
    }

    /**
     * Restore user interface settings.
     *
     * @param savedState saved state of the client
     */
    private void restoreSettings(final SAVED_STATE_Client savedState) {
        new ClientSettingsRestorer(this, savedState, getLogger()).restore();
    }

    /**
     * Restore dynamic layers.
     *
     * @param mapService MapService
     * @param connectivity client connectivity
     * @param savedState saved state of the client
     */
    private void restoreDynamicLayers(final GeoServerHub<?> mapService, final Connectivity connectivity, final SAVED_STATE_Client savedState) {
        new DynamicLayerRestorer(this, savedState, mapService, connectivity.getTenant(), getLogger()).restore();
    }

    /**
     * Restore map extent. We must give up the saved extent if it did not pass a user level extent check.
     *
     * @param mapService MapService
     * @param mapView MapView
     * @param savedState saved state of the client
     * @return true if map extent has been successfully restored
     */
    private boolean restoreMapExtent(final GeoServerHub<?> mapService, final MapView mapView, final SAVED_STATE_Client savedState) {
        // The center is converted into the map service's spatial reference so it can be compared
        // with the user's allowed extent in the same coordinates.
        final Center center = CenterPointConverter.toCenter(savedState.getCENTERPOINT_SCALE(), mapService.getSpatialReference());

        final EnvelopeSyn allowedExtent = getController().getUserSession().getAllowedExtent();
        getLogger().log("Restoring map extent..."); //$NON-NLS-1$
        // A null allowed extent means no restriction; only a center lying outside a defined extent
        // is rejected.
        if (allowedExtent != null && !allowedExtent.contains(center.getCoordinate())) {
            final String message = String.format("extent not allowed for user '%s'", AuthorizationHolder.getInstance().getUserName());
            if (getLogger().isEnabled()) {
                getLogger().log(String.format("Restoring map extent :: FAILED :: %s", message));
            }
            ThrowableUtil.logWarning(Logs.CONTROLLER, message, null);
            getController().setUserMessage(CLIENT_ERROR_CODE.SAVED_STATE_INVALID_EXTENT);
            return false;
        }
        mapView.setCenter(center);
        // The rotation stored with the saved center point is carried into the initial display
        // configuration along with the center.
        getInitClient().getWEBGIS_PROJECTCONFIG().getDISPLAY().setRotation(center.getRotation().getDegreeValue());
        return true;
    }

    /**
     * Restore static layers.
     *
     * @param filter TOC filter
     * @param savedState saved state of the client
     */
    private void restoreStaticLayers(final TocFilter filter, final SAVED_STATE_Client savedState) {
        getLogger().log("Restoring static layers..."); //$NON-NLS-1$
        // A partial failure here does not stop the restore; the user is only told the state was
        // not fully restored.
        final boolean correctlyRestored = filter.applyRepModel(savedState.getId_Repmodel(), savedState.getSTATE_REPMODEL());
        if (!correctlyRestored) {
            getController().setUserMessage(CLIENT_ERROR_CODE.SAVED_STATE_NOT_CORRECTLY_RESTORED);
        }
    }

    /**
     * Restore TOC layer options.
     *
     * @param filter TOC filter
     * @param savedState saved state of the client
     */
    private void restoreLayerOptions(final TocFilter filter, final SAVED_STATE_Client savedState) {
        new LayerOptionsRestorer(this, savedState, filter, getLogger()).restore();
    }

    /**
     * Restore TOC layer cache information and the initial display type. Skipped for the flexjs and
     * corejs clients.
     *
     * @param mapService MapService
     * @param mapView MapView
     * @param filter TOC filter
     * @param savedState saved state of the client
     *
     */
    private void restoreCacheInfo(final GeoServerHub<?> mapService, final MapView mapView, final TocFilter filter, final SAVED_STATE_Client savedState) {
        // Cache information and the initial display type are only set for clients other than
        // flexjs and corejs.
        if (!((ClientGuiContext) AppContainer.getInjector().getInstance(ClientGuiContext.class)).isAnyOf(EGui.flexjs, EGui.corejs)) {
            final DisplayInfo onMapServicesDisplayInfo = mapView.getDisplayInfo(filter);
            getInitClient().getWEBGIS_PROJECTCONFIG().getDISPLAY().setDisplay_Type_Initial(onMapServicesDisplayInfo.getDisplayType());
            // When the map view's extent has no spatial reference, a dynamic display that also has
            // layers on the map service is reported as combined instead.
            if (mapView.getExtent().getSpatialReference() == null) {
                final Map<?, ?> onMapLayers = mapService.getLayers(onMapServicesDisplayInfo.getLayerIds());
                final boolean hybrid = onMapServicesDisplayInfo.getDisplayType() == Display_Type_List.DYNAMIC && MapUtils.isNotEmpty(onMapLayers);
                if (hybrid) {
                    getInitClient().getWEBGIS_PROJECTCONFIG().getDISPLAY().setDisplay_Type_Initial(Display_Type_List.COMBINED);
                }
            }

            getLogger().log("Restoring cache information..."); //$NON-NLS-1$
            // Cache infos are built from the user service references of the saved representation
            // model; without a saved model there are none to restore.
            if (savedState.getSTATE_REPMODEL() != null) {
                final Collection restoredCacheInfos = new CacheInfoBuilder()
                        .mapService(mapService)
                        .mapView(mapView)
                        .serviceReferences(savedState.getSTATE_REPMODEL().getUSER_SERVICE_REFERENCES())
                        .build();
                // Restored cache infos are appended to the list already in the display configuration,
                // not replacing it.
                getInitClient().getWEBGIS_PROJECTCONFIG().getDISPLAY().getCACHE_INFOS().addAll(restoredCacheInfos);
            }
        }
    }

    /**
     * Restore map state.
     *
     * @param savedState saved state of the client
     */
    private void restoreMapState(final SAVED_STATE_Client savedState) {
        new MapStateRestorer(this, savedState, getLogger()).restore();
    }

    /**
     * Report the first error declared by a map service root node of the TOC to the user.
     */
    private void reportTocError() {
        // Without a TOC filter there are no nodes to check.
        if (null == getUserToc().getTocFilter()) {
            return;
        }

        for (final TocNode node : getUserToc().getTocFilter().getNodes()) {
            if (node instanceof UserTocMapServiceRootNode) {
                final UserTocMapServiceRootNode root = (UserTocMapServiceRootNode) node;
                final UncheckedException tocException = root.getError();
                // Only the first root node whose error carries a code is reported, so at most one
                // user message is set here.
                if (tocException != null && tocException.getCode() != null) {
                    getController().setUserMessage(root.getError().getCode(), root.getError().getParameters());
                    return;
                }
            }
        }
    }

    /*
     * GETTERS
     */

    /**
     * @return INIT_Client
     */
    INIT_Client getInitClient() {
        return getController().getInitClient();
    }

    /**
     * @return REPMODELS_Client
     */
    private REPMODELS_Client getRepModels() {
        // A missing project configuration yields null representation models rather than failing.
        if (null == getInitClient().getWEBGIS_PROJECTCONFIG()) {
            return null;
        }
        return getInitClient().getWEBGIS_PROJECTCONFIG().getREPMODELS();
    }

    /**
     * @return GeoServerHub
     */
    private GeoServerHub<? extends GeoprocessingResult> getMapService() {
        return getController().getServerContext().getMapService();
    }

    /**
     * @return LifecycleController
     */
    LifecycleController getController() {
        return controller;
    }

    /**
     * @return ExecutionLogger
     */
    private ExecutionLogger getLogger() {
        return getController().getLogger();
    }
}
