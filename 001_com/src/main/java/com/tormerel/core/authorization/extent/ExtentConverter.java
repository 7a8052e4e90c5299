/*
 * Converts a user-management geospatial extent into the project configuration's Extent by copying
 * its four bounds.
 */
package com.tormerel.core.authorization.extent;

import at.co.synergis.usermgmt.itf.IGeoSpatialExtent;

import com.tormerel.core.config.project.Extent;

class ExtentConverter {

    private ExtentConverter() {
    }

    static Extent toExtent(IGeoSpatialExtent extent) {
        Extent e = new Extent();
        // A null input yields a new Extent with none of its bounds set.
        if (extent == null) {
            return e;
        }
        e.setXmin(extent.getMinX());
        e.setXmax(extent.getMaxX());
        e.setYmin(extent.getMinY());
        e.setYmax(extent.getMaxY());
        return e;
    }

}
