/*
 * Shared base for the image providers: it keeps the display manager and the view the last image
 * was made for, which starts as the null extent. Subclasses call needsUpdate before rendering and
 * setMapView afterwards, so each comparison runs against the view last drawn.
 */
package com.tormerel.functions.impl.cache;

import com.tormerel.comm.beans.wocomm_cs.Simple_Image_Info;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.functions.region.MapExtent;

abstract class AbstractImageProvider<I extends Simple_Image_Info> implements ImageInfoProvider<I>
{
    private final DisplayManager source;
    private volatile MapExtent mapView;

    AbstractImageProvider(final DisplayManager displayManager)
    {
        this.source = displayManager;
        this.mapView = MapExtent.getNullExtent();
    }

    final DisplayManager getSource()
    {
        return source;
    }

    MapExtent getMapView()
    {
        return this.mapView;
    }

    void setMapView(final MapExtent mapViewValue)
    {
        this.mapView = mapViewValue;
    }

    /**
     * Returns true at the first comparison that finds the stored and target views differ; with no
     * comparisons given it always returns false.
     */
    public final boolean needsUpdate(final MapExtent targetView, final DisplayComparison... ifNotEqual)
    {
        for (final DisplayComparison m : ifNotEqual)
        {
            if (!m.matches(mapView, targetView, getSource()))
            {
                return true;
            }
        }
        return false;
    }

    static final String getSessionName()
    {
        return Subsessions.getCurrentSession().getId();
    }
}
