/*
 * Builds a map region from a center, pixel size, resolution and unit, and always reports it as
 * selected, whereas the base MapRegion reports false.
 */
package com.tormerel.functions.region;

import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.Resolution;

/**
 * A special {@link com.tormerel.functions.region.MapRegion}, which is always selected
 */
public class CenterMapRegion extends MapRegion
{
    public CenterMapRegion(Center paraCenter, int paraWidth, int paraHeight, Resolution paraResolution, LengthUnit paraUnit)
    {
        super(paraCenter, paraWidth, paraHeight, paraResolution, paraUnit);
    }


    @Override
    public boolean isSelected()
    {
        // Markups added through setSelectionState do not affect this result, though selectByKey
        // still searches them.
        return true;
    }
}
