/*
 * Abstract base for a resource read from a cached source object and tied to an OgcService. The
 * constructor fixes the display and native names. When the subclass allows loading, it also
 * collects EPSG references, registers each with the service and computes geographic bounds;
 * otherwise the list is empty and the bounds are null. Instances order by native name, and the
 * bounds become a two-point polyline in WKID 4326.
 */
package com.tormerel.functions.geoserver.layer;

import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.comm.geometry.pointcoll.PointCollPolyline;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.geoserver.entity.ServiceCategory;
import com.tormerel.functions.geoserver.cache.CacheBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract class AbstractResource<C extends CacheBase, T extends ServiceCategory> implements Comparable
{
    private final C source;
    private final OgcService<?, T> registry;
    private final String displayName;
    private final String nativeName;
    private final List<EpsgReference> items;
    private final GeoBounds bounds;


    protected abstract String computeDisplayName();


    protected abstract String computeNativeName();


    protected abstract List<EpsgReference> computeItems();


    protected abstract GeoBounds computeBounds();


    protected abstract boolean shouldLoadItems();


    protected AbstractResource(final C src, final OgcService<?, T> reg) {
        this.source = src;
        this.registry = reg;
        // These abstract calls run inside the superclass constructor, before any subclass field
        // initializers, so they can rely only on the source and service assigned just above.
        this.displayName = computeDisplayName();
        this.nativeName = computeNativeName();
        if (shouldLoadItems()) {
            this.items = computeItems();
            for (final EpsgReference item : items)
                registry.addSpatialReference(item);
            this.bounds = computeBounds();
        } else {
            this.items = Collections.emptyList();
            this.bounds = null;
        }
    }


    protected OgcService<?, ?> getRegistry() {
        return registry;
    }


    protected final C getSource() {
        return source;
    }


    public final String getName() {
        return displayName;
    }


    public final String getNativeName() {
        return nativeName;
    }


    public final List<EpsgReference> getItems() {
        return items;
    }


    public IPointCollPolyline getBoundingPolyline() {
        if (bounds == null) {
            return null;
        }
        final List<Coordinate> boundingPoints = new ArrayList<>();
        // Corner (x1, y1) comes first, then (x2, y2). For example, bounds 5,45 to 10,50 give a
        // two-point line from (5,45) to (10,50).
        boundingPoints.add(Coordinate.xy(bounds.getX1(), bounds.getY1()));
        boundingPoints.add(Coordinate.xy(bounds.getX2(), bounds.getY2()));

        return PointCollPolyline.singlepart(boundingPoints, SpatialReferences.fromWkid(4326));
    }


    protected static final String[] splitList(final String list) {
        if (list == null) {
            return null;
        }
        // Splits on runs of whitespace and commas, so "a, b  c" gives a, b and c. A leading
        // separator yields an empty first entry, and trailing separators are dropped.
        return list.split("[\\s,]+");
    }


    /**
     * Null or blank names sort first: a missing other side gives 1, and a blank own name gives -1.
     * When both names are blank the result is 0 in both directions.
     */
    public int compareNative(final AbstractResource<C, T> proxy) {
        if (proxy == null || StringUtils.isBlank(proxy.nativeName)) {
            return proxy != null && StringUtils.isBlank(nativeName) ? 0 : 1;
        }
        if (StringUtils.isBlank(nativeName)) {
            return -1;
        }
        return nativeName.compareTo(proxy.nativeName);
    }


    @Override
    public String toString() {
        final ToStringBuilder myBuilder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        myBuilder.append("displayName", displayName);
        myBuilder.append("nativeName", nativeName);
        return myBuilder.toString();
    }


    @Override
    public int compareTo(final Object o) {
        // Unchecked cast, so any object that is not an AbstractResource throws ClassCastException.
        return compareNative((AbstractResource<C, T>) o);
    }
}
