/*
 * Wraps a matched WFS feature type and its spatial reference as a non-map layer, exposing the
 * feature type as its delegate and reaching the WFS service through it.
 */
package com.tormerel.functions.impl.wfs;

import com.tormerel.functions.geoserver.layer.EpsgReference;
import com.tormerel.functions.geoserver.wfs.WfsCapabilities;
import com.tormerel.functions.geoserver.wfs.WfsFeatureType;
import com.tormerel.functions.lookup.NonMapLayer;
import com.tormerel.functions.lookup.SelectableResource;

public class WfsFeatureTypeLayer extends NonMapLayer {

    /**
     * The feature type's spatial reference. It may be null, which WfsDataset reads as not
     * single-valued.
     */
    private final EpsgReference filter;

    private WfsFeatureType<?, ?> feature;

    protected WfsFeatureTypeLayer(final WfsFeatureType<?, ?> feature,
            final String prefix, final EpsgReference filter) {
        super(prefix);
        this.feature = feature;
        this.filter = filter;
    }

    public WfsFeatureType<?, ?> findGeometryDelegate() {
        return feature;
    }

    public WfsCapabilities<?> getWfsService() {
        return feature.getWfsCapabilities();
    }

    public EpsgReference getFilter() {
        return filter;
    }

    @Override
    public String toString() {
        // Renders as '<capabilities>#<feature type>'.
        return feature.getWfsCapabilities().toString() + "#" + feature.toString();
    }

    @Override
    public SelectableResource getDelegate() {
        return findGeometryDelegate();
    }

}
