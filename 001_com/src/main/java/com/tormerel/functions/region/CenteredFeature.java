/*
 * Map region that hands its center, display width and height, resolution and unit to MapRegion and
 * also keeps a record set view, which getSymbol returns unchanged.
 */
package com.tormerel.functions.region;

import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.functions.lookup.RecordSetView;

public class CenteredFeature extends MapRegion {

    /**
     * Set once by the constructor without a null check, so it holds whatever the caller passed.
     */
    private final RecordSetView<?> symbol;

    public CenteredFeature(final Center center,
                           final int displayWidth,
                           final int displayHeight,
                           final Resolution resolution,
                           final LengthUnit unit,
                           final RecordSetView<?> symbol) {

        super(center, displayWidth, displayHeight, resolution, unit);
        this.symbol = symbol;
    }

    public RecordSetView<?> getSymbol() {
        return symbol;
    }
}
