package com.tormerel.core.util.e;

import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.Resolution;

public interface Scale {
    /**
     * @return The scale.
     */
    double getScale2();

    /**
     * @return The offset for the scale.
     */
    double getOffset();

    /**
     * @return The resolution of the device.
     */
    Resolution getResolution();

    /**
     * @return The length unit.
     */
    LengthUnit getUnit();
}
