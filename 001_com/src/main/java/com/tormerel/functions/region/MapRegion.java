package com.tormerel.functions.region;

import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.util.e.Markup;
import com.tormerel.core.util.e.MarkupFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A {@link MapExtent} with an additional point collection and a list of selection markups.
 */
public class MapRegion extends MapExtent implements SelectablePointColl
{
    /**
     * Selection markups in insertion order; duplicates are kept because setSelectionState only
     * appends.
     */
    private final List<Markup> items = new ArrayList<Markup>();

    private final IPointColl points;

    public MapRegion(Center paraCenter, int paraWidth, int paraHeight, Resolution paraResolution, LengthUnit paraUnit)
    {
        super(paraCenter, paraWidth, paraHeight, paraResolution, paraUnit);
        // Regions built from a center carry no point collection, so getPointColl2 returns null for
        // them.
        points = null;
    }


    /**
     * Specific constructor to convert the provided {@link com.tormerel.comm.geometry.pointcoll.IPointColl} to a {@link com.tormerel.functions.region.MapRegion}
     *
     * @param paraPointColl2 the point collection to be associated with the map
     * @param paraPolygon the minimum bounding polygon for the map region
     * @param paraScale the map scale
     * @param paraResolution the resolution for the image
     * @param paraUnit the unit at which the map is measured
     */
    public MapRegion(IPointColl paraPointColl2, IPointCollPolygon paraPolygon, double paraScale, Resolution paraResolution, LengthUnit paraUnit)
    {
        super(paraPolygon, paraScale, paraResolution, paraUnit);
        points = paraPointColl2;
    }

    @Override
    public IPointColl getPointColl2()
    {
        return points;
    }

    @Override
    public void setSelectionState(Markup paraMarkup)
    {
        // Each call adds another markup; earlier selections are never replaced or removed here.
        this.items.add(paraMarkup);
    }

    @Override
    public boolean selectByKey(String paraId)
    {
        // True only if a markup with this identifier was previously added through
        // setSelectionState.
        return MarkupFactory.findByIdentifier(paraId, items).isPresent();
    }

    @Override
    public List<Markup> getSelectionItems()
    {
        // Read-only view over the live list, so later additions show up in views already handed
        // out.
        return Collections.unmodifiableList(items);
    }

    @Override
    public boolean isSelected()
    {
        // Plain regions are never considered selected; subclasses override this.
        return false;
    }
}
