/*
 * Records, for a feature-service layer, its edit actions, primary action name and two editability
 * flags from EditabilityRegistry, all fixed at construction. getCreateActions narrows the stored
 * actions to create entries on each call.
 */
package com.tormerel.core.connectivity.editing.create;

import com.tormerel.core.config.project.Editaction_List;
import com.tormerel.core.connectivity.operation.EditOperation;
import com.tormerel.functions.geoserver.agsrest.editing.layers.FeatureServiceEditing;
import com.tormerel.functions.impl.editing.editability.EditabilityRegistry;

import java.util.List;
import java.util.stream.Collectors;

public class CreateEditInstruction extends EditOperation {

    private final List<Editaction_List> editActions;
    private final String layerName;
    private final boolean strict;
    private final boolean legacy;

    public CreateEditInstruction(FeatureServiceEditing layer, String aContextName) {
        super(layer.getAgsLayer(), aContextName);
        this.editActions = layer.getEditActions().getActions();
        this.layerName = layer.getPrimaryActionName();
        // strict holds creatability and legacy holds changeability, each read once from the
        // registry.
        this.strict = EditabilityRegistry.isCreatable(layer);
        this.legacy = EditabilityRegistry.isChangeable(layer);
    }

    /**
     * Builds a new list on every call, keeping only entries identical to CREATE; with none it
     * returns an empty list.
     */
    public List<Editaction_List> getCreateActions() {
        return filterCreateActions();
    }

    private List<Editaction_List> filterCreateActions() {
        return editActions.stream()
            .filter(editAction -> editAction == Editaction_List.CREATE)
            .collect(Collectors.toList());
    }

    public String getLayerName() {
        return layerName;
    }

    /**
     * A null layer id comes back as the text "null".
     */
    public String getIdAsString() {
        return String.valueOf(getLayerId());
    }

    public boolean isStrict() {
        return strict;
    }

    public boolean isLegacy() {
        return legacy;
    }
}
