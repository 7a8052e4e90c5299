/*
 * Builds the editor for a configured layer and finds the single layer that an apply-edits request
 * targets. createEditor first rejects untyped and group layers. It then picks the editor kind: a
 * feature-layer editor when the edit config carries a feature layer id mapping, a map-edit layer
 * for hosted or on-premise REST map services, and a feature-layer editor for configured feature
 * services; any other source fails. resolveEditedLayer gathers the layers of the adds, updates and
 * deletes contexts and accepts exactly one distinct layer.
 */
package com.tormerel.functions.impl.editing.data;

import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.check.rules.AccessRule;
import com.tormerel.core.config.project.EDITLAYER_Config;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.BaseLayer;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.agsrest.featureservice.ConfiguredFeatureService;
import com.tormerel.functions.geoserver.agsrest.feature.mapping.LayerMappingCheck;
import com.tormerel.functions.geoserver.agsrest.edit.layer.EditableFeatureLayer;
import com.tormerel.functions.geoserver.agsrest.map.AbstractMapService;
import com.tormerel.functions.geoserver.agsrest.map.HostedRestMapService;
import com.tormerel.functions.geoserver.agsrest.map.OnPremiseRestMapService;
import com.tormerel.functions.geoserver.agsrest.map.edit.data.layer.impl.MapEditLayer;
import com.tormerel.functions.geoserver.agsrest.map.layers.AResourceLayerRest;
import com.tormerel.functions.geoserver.agsrest.map.layers.GroupLayerRest;
import com.tormerel.functions.geoserver.agsrest.map.layers.UntypedLayerRest;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.impl.editing.data.layer.EditableLayer;
import com.tormerel.functions.impl.editing.query.AbstractEditingQuery;
import com.tormerel.functions.impl.editing.query.EditingContext;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EditorFactory {

    private EditorFactory() {
        // no-op
    }


    /**
     * Walks searchIds in the set's own iteration order and keeps only the ids that searchTerms
     * contains, each labelled with the layer id. For example, searchIds {"a","b"}, searchTerms
     * ["b"] and layerId "3" give ["b (3)"]. An empty set or no match gives an empty list.
     */
    public static List<String> formatMatches(final List<String> searchTerms, final Set<String> searchIds, final String layerId) {
        final List<String> result = new ArrayList<>();

        for (final String searchId : searchIds) {
            if (searchTerms.contains(searchId)) {
                result.add(String.format("%s (%s)", searchId, layerId));
            }
        }
        return result;
    }



    /**
     * This method instantiates and returns a new editor for editing CRUD operations of a corresponding layer.
     * 
     * @param project Give the currently authorized project.
     * @param editConfig Give the configuration of the edit layer to edit by this editor.
     * @throws UncheckedException
     *      If the kind of service is not supported.
     *      If the layer is unknown or group layer, both not supported for editing.
     */
    public static EditableLayer<?> createEditor(final AuthorizedProject project,
            final EDITLAYER_Config editConfig,
            final LayerSource<?> layerSource,
            final AccessRule accessRule,
            final BaseLayer<?> mapServiceLayer) {
        // Both checks run before any editor is built, so an untyped or group layer fails with its
        // own explanatory message. A null layer passes both, because instanceof is false for null.
        rejectUntypedLayer(mapServiceLayer);
        rejectGroupLayer(mapServiceLayer);

        final EditableFeatureLayer fl;
        // A configured mapping decides before the service type does. In that case the source must
        // be an AbstractMapService and the layer an AResourceLayerRest, or the casts throw
        // ClassCastException.
        if (LayerMappingCheck.hasMapping(editConfig.getRef_Feature_Layerid_Mapping())) {
            fl = new EditableFeatureLayer(project, editConfig, (AbstractMapService) layerSource, accessRule, (AResourceLayerRest) mapServiceLayer);
            return fl;
        }

        else if (layerSource instanceof HostedRestMapService) {
            // Hosted and on-premise map services both yield a MapEditLayer. Each branch passes the
            // source cast to its concrete type.
            return new MapEditLayer(project,
                    editConfig,
                    (HostedRestMapService) layerSource,
                    accessRule,
                    (AResourceLayerRest) mapServiceLayer);

        } else if (layerSource instanceof OnPremiseRestMapService) {
            return new MapEditLayer(project,
                    editConfig,
                    (OnPremiseRestMapService) layerSource,
                    accessRule,
                    (AResourceLayerRest) mapServiceLayer);

        } else if (layerSource instanceof ConfiguredFeatureService) {
            // Reached only for a configured feature service without a mapping, which gets the same
            // editor kind as the mapping branch.
            fl = new EditableFeatureLayer(project, editConfig, (ConfiguredFeatureService) layerSource, accessRule, (AResourceLayerRest) mapServiceLayer);
            return fl;
        }

        // Reached for any other source type, and also for a null layerSource, since every
        // instanceof test above is false for null.
        throw UncheckedException.ns("Supporting only ArcGIS Server map or feature service!");
    }



    private static <T extends ServiceMarker> void rejectUntypedLayer(final BaseLayer<T> mapServiceLayer) {
        if (mapServiceLayer instanceof UntypedLayerRest) {
            throw UncheckedException
                    .ns("Editing of an untyped REST layer is not supported! " + "Possible scenario: layer initialisation failed (there are not enough details about the kind of the layer).");

        }
    }



    private static <T extends ServiceMarker> void rejectGroupLayer(final BaseLayer<T> mapServiceLayer) {
        if (mapServiceLayer instanceof GroupLayerRest) {
            throw UncheckedException.ns("Editing of a group REST layer is not supported! " + "Possible scenario: misconfiguration (check your project configuration).");
        }
    }


    /**
     * Each non-null context adds its user layer to a HashSet, so contexts naming equal layers
     * collapse into one entry. For example, if adds and deletes both name layer L and updates is
     * null, the set holds only L and L is returned. Two different layers give a size of 2 and an
     * error that lists all three ids, with null shown for absent contexts. All three contexts null
     * gives an empty set and the second error.
     */
    public static EditableLayer<?> resolveEditedLayer(final EditingContext<AbstractEditingQuery> adds, final EditingContext<AbstractEditingQuery> updates,
            final EditingContext<AbstractEditingQuery> deletes) {
        final Set<EditableLayer<?>> editedLayers = new HashSet<>();
        // The ids are kept only for the error messages. Determining which layer is returned relies
        // on the set alone.
        final String addsId = layerIdOf(adds, editedLayers);
        final String updatesId = layerIdOf(updates, editedLayers);
        final String deletesId = layerIdOf(deletes, editedLayers);

        if (editedLayers.size() > 1) {
            throw UncheckedException.ns("For ApplyEdits all given parameters 'adds' (layerId=" + addsId + "), " + "'updates' (layerId=" + updatesId + ") and 'deletes' (layerId="
                    + deletesId + ") must refer to the same layer (table). " + "No layerId could be determined, aborting applyEdits operation.");

        } else if (editedLayers.isEmpty()) {
            throw UncheckedException.ns("For ApplyEdits at least one of three parameters 'adds', " + "'updates' and 'deletes' must be set (i.e. non-null). "
                    + "No layerId could be determined, aborting edit operation.");

        } else {
            // The set holds exactly one layer here, so the first element is the answer.
            return editedLayers.iterator().next();
        }
    }


    /**
     * For a null context, returns null and leaves the set unchanged. Otherwise it records the
     * context's user layer in the set as a side effect and returns that layer's feature layer
     * identifier.
     */
    private static String layerIdOf(final EditingContext<AbstractEditingQuery> editingContext, final Set<EditableLayer<?>> editedLayers) {
        String layerId = null;

        if (editingContext != null) {
            final EditableLayer<?> editedLayer = editingContext.getUserLayer();
            layerId = editedLayer.getFeatureLayer().getIdentifier();
            editedLayers.add(editedLayer);
        }
        return layerId;
    }


}
