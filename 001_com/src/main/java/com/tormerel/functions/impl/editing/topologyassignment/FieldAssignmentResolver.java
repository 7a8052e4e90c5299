/*
 * Turns one topology assignment field config into a FieldAssignment that copies a column of the
 * source query into a column of the edit layer. resolve skips null configs and blank source names,
 * then looks up the target column on the edit feature layer. It fetches the source column from the
 * source map layer to check compatibility with the target input field, and finally takes the
 * actual source DataField from the user query. TopologyAssignments reuses one instance for all
 * field configs of a layer, and any failure to find or match a column throws instead of being
 * skipped.
 */
package com.tormerel.functions.impl.editing.topologyassignment;

import com.tormerel.core.config.project.INPUTFIELD_Config;
import com.tormerel.core.config.project.TOPOLOGY_ASSIGNMENT_FIELD_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.MultiLogger;
import com.tormerel.functions.geoserver.LayerField;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.DataField;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.data.fields.EditInputField;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;

import java.util.ArrayList;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

class FieldAssignmentResolver<T extends ServiceType> {

    /**
     * The query supplies the DataField stored in the assignment, while sourceLayer is only used to
     * check the column against the target.
     */
    private final UserQueryLayer sourceQuery;
    private final MapLayer<?> sourceLayer;
    private final EditLayer<T> userLayer;

    FieldAssignmentResolver(UserQueryLayer sourceQuery, MapLayer<?> sourceLayer, EditLayer<T> userLayer) {
        this.sourceQuery = sourceQuery;
        this.sourceLayer = sourceLayer;
        this.userLayer = userLayer;
    }

    /**
     * A null config returns empty silently, and a blank source name returns empty with a warning.
     * Every later step either succeeds or throws.
     */
    Optional<FieldAssignment> resolve(TOPOLOGY_ASSIGNMENT_FIELD_Config config) {
        if (config == null) {
            return Optional.empty();
        }

        String sourceFieldName = config.getSourcefield();

        if (StringUtils.isBlank(sourceFieldName)) {
            // Logs to both the config log and the editing-functions log, so the misconfiguration
            // shows up in either one.
            new MultiLogger(Logs.CONFIG, Logs.FUNCTIONS_EDITING).warn(
                    String.format("Topology assignment field is not configured (userLayer: %s)", sourceQuery.getIdentifier()));
            return Optional.empty();
        }

        INPUTFIELD_Config fieldConfig = (INPUTFIELD_Config) config.getRef_Inputfield();
        MapLayer<T> editFeatureLayer = userLayer.getFeatureLayer();
        LayerField<T> targetField = editFeatureLayer.getColumn(String.valueOf(fieldConfig.getInputfield()));
        if (targetField == null) {
            throw targetFieldError(fieldConfig);
        }

        // Wraps any exception from the layer-level lookup in a search-field error that keeps the
        // original exception as its cause.
        LayerField<T> sourceLayerField = getSourceColumn(sourceLayer, sourceQuery, sourceFieldName);
        EditInputField<T> inputField = new EditInputField<>(editFeatureLayer, targetField, fieldConfig, new ArrayList<>());

        // An incompatible pair aborts the whole resolution with an exception. The exception lists
        // the name, type, length and layer of both columns.
        boolean fieldsAreCompatible = inputField.isCompatible(sourceLayerField);
        if (!fieldsAreCompatible) {
            throw incompatibleFieldsError(sourceLayerField, targetField, editFeatureLayer);
        }

        // The assignment holds the query's field, not the layer column checked above, so both
        // lookups must succeed for the same source name.
        DataField sourceField = resolveSearchField(sourceQuery, sourceFieldName);

        return Optional.of(new FieldAssignment(sourceField, inputField));
    }

    private UncheckedException targetFieldError(INPUTFIELD_Config fieldConfig) {
        return ThrowableUtil.create(String.format(
                "failed to get target field from edit layer for the given input field config (userLayer: %s, target field name: %s)", userLayer.getIdentifier(), fieldConfig.getInputfield()));
    }

    /**
     * Passes null as the cause because no exception was caught here; the mismatch was found by
     * isCompatible.
     */
    private UncheckedException incompatibleFieldsError(LayerField<T> sourceLayerField, LayerField<T> targetField, MapLayer<T> editFeatureLayer) {
        return ThrowableUtil.create(String.format("both source field (name: %s, type: %s, length: %d, layer: %s) and target field (name: %s, type: %s, length: %d, layer: %s) "
                        + "were resolvable for a given topology assignment config, but the field types are incompatible (type or length).", sourceLayerField.getName(),
                sourceLayerField.getFieldType(), sourceLayerField.getLength(), sourceLayer.getName(), targetField.getName(), targetField.getFieldType(), targetField.getLength(),
                editFeatureLayer.getName()), null);
    }

    /**
     * The cast only rebinds the generic parameter, so the column can be passed to isCompatible on
     * an input field typed for T.
     */
    private static <T extends ServiceType> LayerField<T> getSourceColumn(MapLayer<?> sourceLayer, UserQueryLayer sourceQuery, String sourceFieldName) {
        try {
            return (LayerField<T>) sourceLayer.getColumn(sourceFieldName);
        } catch (Exception e) {
            throw searchFieldError(sourceQuery, sourceFieldName, e);
        }
    }

    private static DataField resolveSearchField(UserQueryLayer sourceQuery, String sourceFieldName) {
        try {
            return sourceQuery.getField(sourceFieldName);
        } catch (Exception e) {
            throw searchFieldError(sourceQuery, sourceFieldName, e);
        }
    }

    /**
     * Used by both source lookups. The message names the source query and the field name and keeps
     * the caught exception as its cause.
     */
    private static UncheckedException searchFieldError(UserQueryLayer sourceQuery, String sourceFieldName, Exception e) {
        return ThrowableUtil.create(String.format(
                "failed to resolve search field for the given topology assignment field config (userLayer: %s, source field name: %s)", sourceQuery.getIdentifier(), sourceFieldName), e);
    }

}
