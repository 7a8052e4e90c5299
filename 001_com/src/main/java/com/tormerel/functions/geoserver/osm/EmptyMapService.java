/*
 * Acts as a map document that holds no layers, optionally tied to an OsmMapService parent. Its
 * layer count is 0 and both layer iterators are empty. isEmpty is true, the image format is fixed
 * to JPG and the spatial reference to WKID 3857, while several layer operations throw
 * UncheckedException.ni(). Copies go through the protected copy constructor, which carries over
 * the invalidated flag and the OpacityState. Dirty tracking combines that flag with the render
 * options' own dirty state: reload raises the flag, setDirty clears it, and isDirty reports true
 * while either is set.
 */
package com.tormerel.functions.geoserver.osm;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.util.Copyable;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.net.connector.ConnectionTimeout;
import com.tormerel.functions.region.PolygonFeature;
import com.tormerel.functions.geoserver.HierarchicalLayer;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.OpacityState;
import com.tormerel.functions.geoserver.ServiceLayer2;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.geoserver.TocEntry;
import com.tormerel.functions.geoserver.TransparentLayer;
import com.tormerel.functions.geoserver.entity.GeometryServiceType;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class EmptyMapService
        implements MapDocument<GeometryServiceType> {
    /**
     * The OsmMapService this document belongs to. It is null for a default-constructed instance,
     * which makes isInScale return false and getService return null.
     */
    private final OsmMapService parent;

    /**
     * Written by setOpacity and read by getDrawOrder. It is seeded from the parent's
     * getMaxRecords(), from the EXTERNAL_SHORT duration, or from DEFAULT_TIMEOUT, depending on the
     * constructor.
     */
    private int timeout;

    /**
     * The render options returned by getRenderOptions. Copies receive the result of
     * Copyable.deepCopy on it.
     */
    private final OpacityState visibility;

    /**
     * Stays true until setDirty is called. A fresh instance starts true, so its first isDirty
     * check reports a change.
     */
    private boolean invalidated;

    /**
     * source must be non-null because its fields are read. The parent comes from the argument, not
     * from source, which is how withService swaps the service while keeping the state.
     */
    protected EmptyMapService(EmptyMapService source, OsmMapService parent) {
        this.parent = parent;
        // With a parent, the value comes from getMaxRecords(). Without one, it comes from
        // ConnectionTimeout.EXTERNAL_SHORT, not from DEFAULT_TIMEOUT as in the public constructor.
        timeout = parent != null ? parent.getMaxRecords() : ConnectionTimeout.EXTERNAL_SHORT.getDurationMillis();
        this.visibility = Copyable.deepCopy(source.visibility);
        invalidated = source.invalidated;
    }

    /**
     * Creates a parentless document with fresh render options, already marked invalidated.
     */
    public EmptyMapService() {
        parent = null;
        timeout = DEFAULT_TIMEOUT;
        visibility = new OpacityState();
        invalidated = true;
    }

    @Override
    public MapDocument<GeometryServiceType> copy() {
        return new EmptyMapService(this, parent);
    }

    @Override
    public MapDocument<GeometryServiceType> withService(ServiceSource<GeometryServiceType> service) {
        // The service is cast to OsmMapService, so any other ServiceSource implementation fails
        // with ClassCastException. A null service passes the cast and yields a parentless copy.
        return new EmptyMapService(this, (OsmMapService) service);
    }

    @Override
    public HierarchicalLayer<GeometryServiceType> addLayer(ServiceLayer2<GeometryServiceType> source) {
        throw UncheckedException.ni();
    }

    @Override
    public List<? extends TocEntry<GeometryServiceType>> getLayers() {
        throw UncheckedException.ni();
    }

    @Override
    public void setLayerOrder(String serviceName, int type) {
        throw UncheckedException.ni();
    }

    @Override
    public EImageFormat getImageFormat() {
        return EImageFormat.JPG;
    }

    @Override
    public EnvelopeSyn getEnvelope() {
        throw UncheckedException.ni();
    }

    @Override
    public TocEntry<GeometryServiceType> findLayer(String inAlias) {
        throw UncheckedException.ni();
    }

    @Override
    public int getLayerCount() {
        return 0;
    }

    public OsmMapService getParentConfig() {
        return parent;
    }

    @Override
    public Iterator<TocEntry<GeometryServiceType>> getLayerIterator() {
        // Raw Collections.EMPTY_LIST, so iteration yields no layers.
        return Collections.EMPTY_LIST.iterator();
    }

    @Override
    public Iterator<TocEntry<GeometryServiceType>> getTopLayerIterator() {
        return Collections.EMPTY_LIST.iterator();
    }

    @Override
    public ISpatialReference getSpatialReference() {
        return SpatialReferences.fromWkid(3857);
    }

    @Override
    public TransparentLayer getRenderOptions() {
        return visibility;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public HierarchicalLayer<GeometryServiceType> findLayerGroup(String inNameList) {
        throw UncheckedException.ni();
    }

    @Override
    public void reset() {
    }

    @Override
    public void setOpacity(int value) {
        // Stores the value in the timeout field, which getDrawOrder returns. For example,
        // setOpacity(50) makes getDrawOrder() return 50.
        timeout = value;
    }

    @Override
    public int getDrawOrder() {
        return timeout;
    }

    @Override
    public boolean isDirty() {
        // The invalidated flag is checked first. Otherwise the render options decide, so a cleared
        // flag combined with dirty render options still reports true.
        if (invalidated) {
            return true;
        }
        if (getRenderOptions().isDirty()) {
            return true;
        }
        return false;
    }

    @Override
    public void setDirty(boolean dirty) {
        // Only a true argument reaches the render options. A false argument leaves their dirty
        // state unchanged, so isDirty can still return true afterwards.
        if (dirty) {
            getRenderOptions().setDirty(dirty);
        }
        // Cleared for either argument, so setDirty(true) also resets the invalidated flag while it
        // marks the render options dirty.
        invalidated = false;
    }

    /**
     * Raises the invalidated flag, so isDirty returns true until setDirty is next called.
     */
    @Override
    public void reload() {
        invalidated = true;
    }

    @Override
    public boolean isInScale(double totalSum) {
        // The scale argument is ignored; only the presence of a parent decides the result.
        if (parent != null) {
            return true;
        }
        return false;
    }

    @Override
    public double getScale() {
        return 0.0D;
    }

    @Override
    public void refresh() {
        throw UncheckedException.ni();
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.append("mapServiceConfig", parent);
        builder.append("spatialReference", getSpatialReference());
        builder.append("visibility", visibility);
        builder.append("timeout", timeout);
        builder.append("isInvalidated", invalidated);
        return builder.toString();
    }


    /**
     * The default connection timeout.
     */
    private static final int DEFAULT_TIMEOUT = 10000;

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isCompatible(List<? extends PolygonFeature> other) {
        return true;
    }

    @Override
    public ServiceSource<GeometryServiceType> getService() {
        return getParentConfig();
    }

    /**
     * A version number for serialization. See {@link java.io.Serializable}.
     */
    private static final long serialVersionUID = -1058422192536575330L;

    @Override
    public Copyable asDocument() {
        // Returns a new instance built by the copy constructor, not this one.
        return copy();
    }
}
