/*
 * Builds at most one field assignment that writes a feature angle into a column of the edit layer.
 * resolveAssignment reads the angle section of the topology assignment config and looks up the
 * configured target column on the edit layer's feature layer. It wraps that column in an
 * EditInputField and pairs it with an AngleSourceColumn built for the configured direction
 * measuring system. A missing config or angle section gives an empty result, while a target column
 * that cannot be found throws.
 */
package com.tormerel.functions.impl.editing.topologyassignment;

import com.tormerel.comm.measure.angle.EDirectionMeasuringSystem;
import com.tormerel.core.config.project.INPUTFIELD_Config;
import com.tormerel.core.config.project.TOPOLOGY_ASSIGNMENT_ANGLE_TO_FIELD_Config;
import com.tormerel.core.config.project.TOPOLOGY_ASSIGNMENT_LAYER_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.LayerField;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.data.fields.EditInputField;

import java.util.ArrayList;
import java.util.Optional;

class AngleAssignmentResolver<T extends ServiceType> {

    private final TOPOLOGY_ASSIGNMENT_LAYER_Config config;
    private final EditLayer<T> userLayer;

    AngleAssignmentResolver(TOPOLOGY_ASSIGNMENT_LAYER_Config config, EditLayer<T> userLayer) {
        this.config = config;
        this.userLayer = userLayer;
    }

    /**
     * Gives an empty result only when no angle-to-field section is configured. Otherwise it either
     * returns a present assignment or throws, so callers can add the result directly with
     * ifPresent.
     */
    Optional<FieldAssignment> resolveAssignment() {
        TOPOLOGY_ASSIGNMENT_ANGLE_TO_FIELD_Config angleConfig = getAngleConfig();
        if (null == angleConfig) {
            return Optional.empty();
        }

        INPUTFIELD_Config fieldConfig = (INPUTFIELD_Config) angleConfig.getRef_Inputfield();
        MapLayer<T> editFeatureLayer = userLayer.getFeatureLayer();
        LayerField<T> targetField = editFeatureLayer.getColumn(String.valueOf(fieldConfig.getInputfield()));
        if (targetField == null) {
            throw targetFieldError(fieldConfig);
        }

        EditInputField<T> inputField = new EditInputField<>(editFeatureLayer, targetField, fieldConfig, new ArrayList<>());

        // Throws an unchecked exception from DirectionSystemConverter when the configured system
        // is neither arithmetic polar nor geographic north azimuth.
        EDirectionMeasuringSystem sourceDirectionMeasuringSystem = DirectionSystemConverter.resolveMeasuringSystem(angleConfig);
        DataColumn sourceField = new AngleSourceColumn(sourceDirectionMeasuringSystem);

        return Optional.of(new FieldAssignment(sourceField, inputField));
    }

    private UncheckedException targetFieldError(INPUTFIELD_Config fieldConfig) {
        return ThrowableUtil.create(String.format(
                "failed to get target field from edit layer for the given input field config (userLayer: %s, target field name: %s)", userLayer.getIdentifier(), fieldConfig.getInputfield()));
    }

    /**
     * Treats a missing layer config the same as a config without an angle section, so
     * resolveAssignment needs only one null check.
     */
    private TOPOLOGY_ASSIGNMENT_ANGLE_TO_FIELD_Config getAngleConfig() {
        if (config == null) {
            return null;
        }

        return config.getTOPOLOGY_ASSIGNMENT_ANGLE_TO_FIELD();
    }
}
