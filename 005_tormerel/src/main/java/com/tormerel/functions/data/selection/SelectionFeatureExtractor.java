/*
 * Converts the records of a SelectionContainer into subclass-defined feature objects, all in the
 * current map context's spatial reference. collectAll visits each container key: LayerSource keys
 * go to the subclass's collectFeatures, and other configured keys go to collectSelected.
 * collectSelected converts geometries that already match the map's spatial reference immediately.
 * Geometries in a foreign reference are collected, reprojected in one batch and then converted, so
 * they come after the directly converted features in the result.
 */
package com.tormerel.functions.data.selection;

import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.config.ConfigValues;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.data.DataItem;
import com.tormerel.functions.geoserver.BufferSource;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.geoserver.agsrest.base.DelegateHolder;
import com.tormerel.functions.geoserver.spatialref.SpatialReferences;
import com.tormerel.functions.impl.querying.result.QueryResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

public abstract class SelectionFeatureExtractor<R extends DataItem<QueryResult>, F> extends DelegateHolder<SelectionContainer<R>> {

    protected SelectionFeatureExtractor(final SelectionContainer<R> container) {
        super(container);
    }

    /**
     * Subclass hook used by collectAll for container keys that are LayerSources.
     */
    protected abstract List<F> collectFeatures(LayerSource<?> service);

    public final List<F> collectSelected(Object configId) {
        final List<F> features = new ArrayList<>();
        // Requires a current map context; its spatial reference is the target for every feature.
        final MapContext context = MapContext.current();
        final List<BufferSource> componentItems = new ArrayList<>();
        final ISpatialReference srf000 = context.getSpatialReference2();
        // Holds the first foreign spatial reference met. Later foreign geometries are batched only
        // if compatible with it. For example, with a map in A and records in B, B, C, both B
        // geometries are reprojected, while C is logged and dropped.
        ISpatialReference srf = null;
        final Set<String> layers = getDelegate().getLayerIdsFor(configId);
        for(String l :layers) {
            final Set<R> records = getDelegate().getRecords(configId, l);
            for(R r : records) {
                final BufferSource bs0 = r.getSource();
                // Records with no source or no geometry are skipped without logging.
                if(bs0 != null && bs0.getGeometry() != null) {
                    if (!SpatialReferences.isCompatible(bs0.getGeometry().getSpatialReference(), srf000)) {
                        final String msg;
                        if(srf == null) {
                            srf = bs0.getGeometry().getSpatialReference();
                        }

                        if(SpatialReferences.isCompatible(srf, bs0.getGeometry().getSpatialReference())) {
                            componentItems.add(bs0);
                        } else {
                            msg = String.format("records contains different spatial references :: ignore feature :: %s <> %s",
                                    srf, bs0.getGeometry().getSpatialReference());
                            ThrowableUtil.b(Logs.GEOSERVER, msg, null);
                        }
                    } else {
                        features.add(toFeature(bs0));
                    }
                }
            }
        }

        // geometries in a foreign spatial reference are reprojected in one batch
        if (CollectionUtils.isNotEmpty(componentItems)) {
            final List<IPointColl> geoms = new ArrayList<>(componentItems.size());
            for (BufferSource bs : componentItems) {
                geoms.add(bs.getGeometry());
            }
            // The result map is keyed by the original geometry instances, so the lookup below must
            // use the same objects taken from the sources.
            final Map<IPointColl, IPointColl> transformed = context.getPrintOperations().reproject(geoms, srf000);
            for (BufferSource bs : componentItems) {
                final IPointColl transformedGeom = transformed.get(bs.getGeometry());
                if (transformedGeom != null) {
                    // The reprojected geometry is attached to the buffer source in place,
                    // alongside its original geometry, so the source itself is changed.
                    bs.attachGeometry(transformedGeom, bs.getOriginalGeometry());
                    features.add(toFeature(bs));
                } else {
                    ThrowableUtil.b(Logs.GEOSERVER, "failed to get geometry from feature even though it has been reprojected", null);
                }
            }
        }
        return features;
    }

    /**
     * Builds one feature from a buffer source whose geometry is already in the map's spatial
     * reference.
     */
    protected abstract F toFeature(BufferSource bs0);

    protected final List<F> collectAll() {
        final List<F> features = new ArrayList<>();
        for (Object key : getDelegate().getContainers()) {
            if(key instanceof LayerSource) {
                features.addAll(collectFeatures((LayerSource<?>) key));
            } else if(ConfigValues.isConfigured(key)) {
                features.addAll(collectSelected(key));
            }
        }
        return features;
    }

}
