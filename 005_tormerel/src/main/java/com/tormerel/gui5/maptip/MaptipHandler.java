package com.tormerel.gui5.maptip;

import com.tormerel.comm.beans.wocomm_cs.RESULTS_Client;
import com.tormerel.core.project.instance.Project;
import com.tormerel.functions.controller.MaptipController;
import com.tormerel.functions.display.settings.LayerDisplaySettings;

import org.apache.commons.lang3.Validate;

/**
 * Interface to get the MAPTIP_Client bean for displaying maptip
 * INFO/QUERY results.
 */
public interface MaptipHandler {

    /**
     * Uses the ResultSet to fill the MAPTIP_Client bean of maptip request
     */
    RESULTS_Client createResults(MaptipController.MaptipContext ctxt);

    static LayerDisplaySettings getResultConfig(Project project){
        return project.getCopyrightInfo().getLayerDisplaySettings();
    }

    /**
     * Returns -1 for automatic scale, otherwise the configured value; a null argument throws.
     */
    static int resolveScale(LayerDisplaySettings resultScale){
        Validate.notNull(resultScale);
        return !resultScale.isAuto() ? resultScale.getValue() : -1;
    }
}
