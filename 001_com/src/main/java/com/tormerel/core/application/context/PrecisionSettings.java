/*
 * Reads the project's common defaults once and turns its integer precision values into four
 * FieldPrecision objects, all carrying the same Esri precision flag. It marks the step
 * "Precisions" on the given timing and holds no mutable state afterwards.
 */
package com.tormerel.core.application.context;

import com.tormerel.core.application.Project;
import com.tormerel.core.config.project.DEFAULTS_COMMON_Config;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.format.FieldPrecision;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * The precision settings of a project's configuration.
 */
public class PrecisionSettings {

    private final FieldPrecision resultPrecision;
    private final FieldPrecision measurePrecision;
    private final FieldPrecision coordinatePrecision;
    private final FieldPrecision editingPrecision;

    /**
     * Requires DEFAULTS_COMMON_Config to be present and each precision value to be non-null;
     * otherwise the dereference or intValue call throws NullPointerException before any timing
     * mark is made.
     */
    public PrecisionSettings(Project fromProject, TimedAction timings) {
        DEFAULTS_COMMON_Config resultprecision = fromProject.getConfig(DEFAULTS_COMMON_Config.class);
        resultPrecision = new FieldPrecision(resultprecision.getResultprecision().intValue(), resultprecision.isUse_Esri_Precision());
        measurePrecision = new FieldPrecision(resultprecision.getResultprecision_Measure().intValue(), resultprecision.isUse_Esri_Precision());
        coordinatePrecision = new FieldPrecision(resultprecision.getResultprecision_Mainproj().intValue(),
                resultprecision.isUse_Esri_Precision());
        // Editing precision reads the same value as resultPrecision, so the two hold equal
        // settings in separate instances.
        editingPrecision = new FieldPrecision(resultprecision.getResultprecision().intValue(), resultprecision.isUse_Esri_Precision());
        timings.mark("Precisions");
    }

    public FieldPrecision getResultPrecision() {
        return resultPrecision;
    }

    public FieldPrecision getMeasurePrecision() {
        return measurePrecision;
    }

    public FieldPrecision getCoordinatePrecision() {
        return coordinatePrecision;
    }

    public FieldPrecision getEditingPrecision() {
        return editingPrecision;
    }

    @Override
    public String toString() {
        // SHORT_PREFIX_STYLE prints the simple class name followed by the four fields, in the form
        // PrecisionSettings[resultPrecision=...,measurePrecision=...,...].
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.append("resultPrecision", resultPrecision);
        builder.append("measurePrecision", measurePrecision);
        builder.append("coordinatePrecision", coordinatePrecision);
        builder.append("editingPrecision", editingPrecision);
        return builder.toString();
    }

}
