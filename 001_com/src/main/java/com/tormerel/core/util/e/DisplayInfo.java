package com.tormerel.core.util.e;

import com.tormerel.comm.measure.Resolution;

public interface DisplayInfo {
    /** Gets the device resolution of the display. */
    Resolution getResolution();

    /** Gets the width of the display. */
    int getWidth2();

    /** Gets the height of the display. */
    int getHeight2();

    /** Whether a smaller image than the display's size is taken; a display asks for its exact size. */
    default boolean isDimensionAdjustable() {
        return false;
    }
}
