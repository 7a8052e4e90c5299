package com.tormerel.functions.impl.editing.data.editlayer;

import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.resources.layer.LayerRights;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.config.project.EDITLAYER_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.feature.FeatureServiceDescriptor;
import com.tormerel.functions.geoserver.agsrest.editing.layer.AgsRestEditableLayer;
import com.tormerel.functions.geoserver.agsrest.feature.mapping.MappingValidator;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.TextIdentifier;
import com.tormerel.functions.geoserver.agsrest.map.AbstractRestLayer;
import com.tormerel.functions.geoserver.agsrest.map.ConfiguredRestService;
import com.tormerel.functions.geoserver.agsrest.map.UserRestService;
import com.tormerel.functions.geoserver.agsrest.map.editing.layer.LayerResolver;
import com.tormerel.functions.geoserver.agsrest.map.layers.AResourceLayerRest;
import com.tormerel.functions.geoserver.agsrest.map.layers.GroupLayerRest;
import com.tormerel.functions.geoserver.agsrest.map.layers.PlaceholderLayer;
import com.tormerel.functions.geoserver.entity.ServiceType;

import java.util.List;

/**
 * Handles the access rights to an {@link EditLayer}.
 *
 */
@SuppressWarnings("unchecked")
public class EditLayerAccess {

    private EditLayerAccess() {
    }

    /**
     * Finds a given edit layer by its identifier. The user is in scope for that
     * operation.
     *
     * @param layerId the edit layer ID
     *
     * @return the matching configured edit layer
     *
     * @throws RuntimeException if there was no edit layer with the given ID
     * configured for the project, or user can not access the edit layer
     */
    public static EditLayer<?> findAllowedEditLayer(final TextIdentifier layerId) {

        // The layer must both be configured in the current project and be among the edit layers
        // the current user may display.
        final EDITLAYER_Config resolvedLayer = findEditLayerConfig(layerId);

        if (resolvedLayer == null) {
            throw ThrowableUtil.create("layer with identifier '" + layerId + "' not configured (or successfully resolved) in the project.", null);
        }
        // Double cast needed because getAllowed returns a list typed for the raw EditLayer class.
        final List<EditLayer<?>> allowedEditlayers = (List<EditLayer<?>>) (Object) SessionUserResolver.getCurrentUser().
                getAllowed(EditLayer.class, EAuthorizableAction.DISPLAY);

        EditLayer<?> foundEditLayer = null;
        for (final EditLayer<?> currentEditLayer : allowedEditlayers) {
            // Matched by equality of config objects, not by layer ID.
            if (resolvedLayer.equals(currentEditLayer.getConfig4())) {
                foundEditLayer = currentEditLayer;
                break;
            }
        }
        if (foundEditLayer != null) {
            return foundEditLayer;
        } else {
            throw ThrowableUtil.create("user is not allowed to see edit layer (" + layerId + ")", null);
        }
    }

    /**
     * Tests if a given edit layer belongs to the user in scope.
     *
     * @param layerId the layer to check
     *
     * @return the edit layer if it is owned by the user
     *
     * @throws RuntimeException if it is not
     */
    public static EditLayer<?> getUserEditLayer(final TextIdentifier layerId) {
        // Only the session's upload layer is checked; any other ID is rejected.
        final EditLayer<?> userFeatureLayer = ProjectSession.getCurrent().getUploadLayer(EAuthorizableAction.DISPLAY);

        if (layerId.equals(userFeatureLayer.resolveFeatureLayer())) {
            return userFeatureLayer;
        } else {
            throw ThrowableUtil.create("user is not allowed to see edit layer (" + layerId + ")", null);
        }
    }

    public static EDITLAYER_Config findEditLayerConfig(final TextIdentifier layerId) {
        final ProjectSession currentSession = ProjectSession.getCurrent();
        return currentSession.getProject().findEditLayer(layerId);
    }

    /**
     * Creates a new edit layer for the given session.
     *
     * @param session the session within which it appears
     * @param layerConfig the config information
     * @param parentService the service the layer is attached with
     * @param rights the rights on the layer
     * @param layer the layer itself
     *
     * @return the edit layer
     *
     * @throws UncheckedException for service types not supported.
     */
    public static <T extends ServiceType> EditLayer<T> createEditLayer(
            final ProjectSession session, final EDITLAYER_Config layerConfig,
            final ServiceSource<T> parentService, final LayerRights rights,
            final Layer2<T> layer) {

        // Placeholder and group layers are rejected before the dispatch below casts the layer to
        // AResourceLayerRest.
        rejectUntypedLayer(layer);
        rejectGroupLayer(layer);

        // The order matters: a mapped layer config takes precedence over the service type, so it
        // always becomes an AgsRestEditableLayer whatever the parent service is.
        if (MappingValidator.isMappedLayer(layerConfig.getRef_Feature_Layerid_Mapping())) {
            return (EditLayer<T>) new AgsRestEditableLayer(session, layerConfig,
                    (AbstractRestLayer) parentService, rights,
                    (AResourceLayerRest) layer);
        } else if (parentService instanceof ConfiguredRestService) {
            // Both REST map service kinds go through LayerResolver; its result is cast to
            // EditLayer<T> unchecked.
            return (EditLayer<T>) new LayerResolver(session, layerConfig,
                    (ConfiguredRestService) parentService, rights,
                    (AResourceLayerRest) layer);
        } else if (parentService instanceof UserRestService) {
            return (EditLayer<T>) new LayerResolver(session, layerConfig,
                    (UserRestService) parentService, rights,
                    (AResourceLayerRest) layer);
        } else if (parentService instanceof FeatureServiceDescriptor) {
            return (EditLayer<T>) new AgsRestEditableLayer(session, layerConfig,
                    (FeatureServiceDescriptor) parentService, rights,
                    (AResourceLayerRest) layer);
        } else {
            throw UncheckedException.ns("Supporting only ArcGIS Server map or feature service!");
        }
    }

    /**
     * Checks that the given map layer is a type, i.e. not {@link PlaceholderLayer}
     * (that can happen when the layer initialisation failed).
     *
     * @throws UncheckedException for placeholder layers.
     */
    private static <T extends ServiceType> void rejectUntypedLayer(final Layer2<T> model) {
        if (model instanceof PlaceholderLayer) {
            throw UncheckedException.ns("Editing of an untyped REST layer is not supported!"
                    + " Possible scenario: layer initialisation failed (there are not enough details about"
                    + " the kind of the layer).");
        }
    }

    /**
     * Checks that the given map layer is not a group, i.e. {@link GroupLayerRest}
     * (that can happen with misconfiguration).
     *
     * @throws UncheckedException for group layers.
     */
    private static <T extends ServiceType> void rejectGroupLayer(final Layer2<T> model) {
        if (model instanceof GroupLayerRest) {
            throw UncheckedException.ns("Editing of a group REST layer is not supported!"
                    + " Possible scenario: misconfiguration (check your project configuration).");
        }
    }
}
