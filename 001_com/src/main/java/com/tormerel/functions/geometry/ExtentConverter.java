/*
 * Turns an envelope into an extent bean holding its min and max x and y; a null envelope yields an
 * empty Extent rather than null, so callers always get an object.
 */
package com.tormerel.functions.geometry;

import com.tormerel.comm.beans.wocomm_cs.Extent;
import com.tormerel.comm.geometry.EnvelopeSyn;

public class ExtentConverter {

    private ExtentConverter() {
    }

    public static Extent toExtent(final EnvelopeSyn envelope) {
        if (null == envelope) {
            return new Extent();
        } else {
            final Extent extent = new Extent();
            extent.setXmin(envelope.getMin().getX());
            extent.setYmin(envelope.getMin().getY());
            extent.setXmax(envelope.getMax().getX());
            extent.setYmax(envelope.getMax().getY());
            return extent;
        }
    }
}
