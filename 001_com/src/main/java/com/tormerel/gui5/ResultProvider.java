package com.tormerel.gui5;

import com.tormerel.comm.beans.wocomm_cs.RESULTS_Client;
import com.tormerel.core.application.Project;
import com.tormerel.functions.controller.MaptipHandler;
import com.tormerel.functions.format.FieldPrecision;

import org.apache.commons.lang3.Validate;

/**
 * Basic functions for classes that fetch results for the client.
 */
public interface ResultProvider {

    /**
     * Fetch the results.
     *
     * @param ctx context to fetch the results with.
     * @return fetched result
     */
    RESULTS_Client fetch(MaptipHandler.MaptipContext ctx);

    /**
     * @param project project with settings
     * @return settings of the project
     */
    static FieldPrecision getSettingsOf(Project project) {
        // Throws NullPointerException if project or its settings are null.
        return project.getPrecisionSettings().getResultPrecision();
    }

    /**
     * @param settings settings to use
     * @return number of decimal digits, or -1 when the Esri precision is used
     */
    static int resolveIndex(FieldPrecision settings) {
        Validate.notNull(settings);
        // Example: four decimal digits yields 4, Esri precision yields -1 regardless of the digit
        // count.
        int floatingPointIndex = settings.isUsingEsriPrecision() ? -1 : settings.getNumberOfDecimalDigits();
        return floatingPointIndex;
    }
}
