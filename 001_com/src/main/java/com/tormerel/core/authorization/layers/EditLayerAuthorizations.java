/*
 * Gathers the edit layers of every map service in the project through the superclass's per-service
 * lookup, then returns them reordered to follow the configuration list that getLayerConfigs
 * supplies. The service-to-rights cache given to the constructor is handed to the superclass,
 * which shares it with the lookup.
 */
package com.tormerel.core.authorization.layers;

import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.resources.layer.LayerRightsIndex;
import com.tormerel.core.config.project.EDITLAYER_Config;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The edit layers of the upload of geotagged images (the edit layer of TOOL_UPLOAD_GEOTAGGED_IMAGES) on
 * all service sources of the project, returned in the order of their configuration.
 */
public class EditLayerAuthorizations extends EditLayerAuthorization {

    public EditLayerAuthorizations(ProjectSession base,
                                   Map<ServiceSource<?>, LayerRightsIndex> cache) {
        super(base, cache);
    }

    /**
     * The extra values are ignored. Services that return null are skipped. The sort keeps only
     * layers whose config is listed, in list order. For example, configs [A, B] with found layers
     * [B, A] give [A, B]. A listed config with no matching layer fails the assertion only when
     * assertions are enabled; otherwise it is silently left out.
     */
    @Override
    public List<EditLayer<?>> getLayers(
            final EAuthorizableAction action, Object... value) {
        List<EditLayer<?>> layers = new ArrayList<EditLayer<?>>();
        if (this.getProject().getMapServices() != null) {
            for (ServiceSource<?> src : this.getProject().getMapServices()) {
                List<EditLayer<?>> layers4service = getLayersForService(action, src);
                if (layers4service != null) {
                    layers.addAll(layers4service);
                }
            }
        }
        List<EditLayer<?>> sorted = new ArrayList<EditLayer<?>>();
        outer:
        for (EDITLAYER_Config l : getLayerConfigs()) {
            for (EditLayer<?> e : layers) {
                if (e.getConfig().equals(l)) {
                    sorted.add(e);
                    // Only the first layer matching each config is taken, so a second layer with
                    // the same config is dropped.
                    continue outer;
                }
            }
            assert false : "could not sort edit layer " + l.toString();
        }
        return sorted;
    }

    /**
     * This list decides both the order of the result and which layers survive the sort in
     * getLayers.
     */
    @Override
    protected List<EDITLAYER_Config> getLayerConfigs() {
        return this.getProject().getProject().getGeotaggedImageEditLayers();
    }

}
