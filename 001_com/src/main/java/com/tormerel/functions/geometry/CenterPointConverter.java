/*
 * Copies a center's coordinate, scale and rotation into a client bean; Validate.notNull rejects a
 * null center with an exception before any field is read.
 */
package com.tormerel.functions.geometry;

import com.tormerel.comm.beans.wocomm_cs.CENTERPOINT_SCALE_Client;
import com.tormerel.comm.geometry.pointcoll.Center;

import org.apache.commons.lang3.Validate;

public class CenterPointConverter {

    private CenterPointConverter() {
    }

    public static CENTERPOINT_SCALE_Client toClient(final Center center) {
        Validate.notNull(center);
        final CENTERPOINT_SCALE_Client owcDto = new CENTERPOINT_SCALE_Client();
        owcDto.setX(center.getCoordinate().getX());
        owcDto.setY(center.getCoordinate().getY());
        owcDto.setScale(center.getScale());
        owcDto.setRotation(center.getRotation());
        return owcDto;
    }
}
