package com.tormerel.functions.impl;

import com.tormerel.comm.beans.wocomm_cs.CENTERPOINT_SCALE_Client;

/**
 * The CenterScaleSource holds a location described through a center point and a scale.
 */
public interface CenterScaleSource extends Marker<CENTERPOINT_SCALE_Client> {


    /**
     * Set the new centerscale.
     */
    void setCenterScale(CENTERPOINT_SCALE_Client centerscale);

    /**
     * Get the current centerscale.
     */
    CENTERPOINT_SCALE_Client getCenterScale();

}
