/*
 * Turns the records of a selection container into features of type F, which subclasses produce
 * through toFeature and loadFeatures. collectAll walks every container key of the selection:
 * service sources go to loadFeatures, feature or geolocator parameters go through
 * collectFromContainer, and any other key adds nothing. collectFromContainer converts features
 * already compatible with the map's primary spatial reference at once. It gathers features in one
 * other reference for a single batch reprojection through the current context's vector service,
 * then converts those too. In the returned list, directly converted features come before
 * reprojected ones.
 */
package com.tormerel.functions.selection2;

import com.tormerel.comm.geometry.IGeometry;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.config.FeatureGeolocatorChecker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.geoserver.agsrest.base2.DataHolder;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.lookup.RecordSetView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

/**
 * The held data is the selection container, read through getData() by both collection methods.
 */
public abstract class FeatureExtractor<R extends RecordSetView<AbstractQueryResult>, F> extends DataHolder<SelectionContainer<R>> {

    protected FeatureExtractor(SelectionContainer<R> container) {
        super(container);
    }

    /**
     * Called by collectAll once for each container key that is a ServiceSource; its list is
     * appended unchanged.
     */
    protected abstract List<F> loadFeatures(ServiceSource<?> e);

    /**
     * A containerCfg that is not a key of the selection yields no layer ids, so the result is an
     * empty list.
     */
    public final List<F> collectFromContainer(Object containerCfg) {
        List<F> result = new ArrayList<>();

        List<FeatureDescription> projectable = new ArrayList<>();

        MapServiceContext context = MapServiceContext.getCurrent();
        ISpatialReference mapSr = context.getPrimarySpatialReference();
        // Set by the first foreign-reference feature found; it fixes the single foreign reference
        // accepted for reprojection in this call.
        ISpatialReference sr = null;
        for(String layerId : getData().getContainerLayerIds(containerCfg)) {
            for(R record : getData().getRecords(containerCfg, layerId)) {
                FeatureDescription feature = record.getGeoserverObject();
                // Records without a geoserver object, or whose object has no points, are skipped
                // without a log entry.
                if(feature == null || feature.getPoints() == null) {
                    continue;
                }
                if(!SpatialReferences.isCompatible(feature.getPoints().getSpatialReference(), mapSr)) {
                    // Example: with the map in reference A, the first foreign feature in B sets sr
                    // to B, and a later feature in C fails the next check, so it is logged and
                    // dropped rather than reprojected.
                    if(sr == null) {
                        sr = feature.getPoints().getSpatialReference();
                    }
                    if(SpatialReferences.isCompatible(sr, feature.getPoints().getSpatialReference())) {
                        projectable.add(feature);
                    } else {
                        String message = String.format("records contains different spatial references :: ignore feature :: %s <> %s", sr,
                            feature.getPoints().getSpatialReference());
                        ThrowableUtil.logWarning(Logs.GEOSERVER, message, null);
                    }
                } else {
                    result.add(toFeature(feature));
                }
            }
        }
        // The vector service is only called when at least one feature needs reprojection.
        if(CollectionUtils.isNotEmpty(projectable)) {
            List<IGeometry> tempColls = new ArrayList<>(projectable.size());
            for(FeatureDescription feature : projectable) {
                tempColls.add(feature.getPoints());
            }
            //features in a foreign spatial reference are reprojected to the map's reference in one batch
            Map<IGeometry, IPointColl> reprojected = context.getVectorService().reproject(tempColls, mapSr);
            for(FeatureDescription feature : projectable) {
                // The lookup is keyed by the same geometry objects passed to reproject; a missing
                // entry drops that feature with a warning.
                IPointColl reproj = reprojected.get(feature.getPoints());
                if(reproj != null) {
                    // The reprojected points are handed to the feature with its existing query
                    // before it is converted.
                    feature.applyQuery(reproj, feature.getQuery());
                    result.add(toFeature(feature));
                } else {
                    ThrowableUtil.logWarning(Logs.GEOSERVER, "failed to get geometry from feature even though it has been reprojected", null);
                }
            }
        }
        return result;
    }

    protected abstract F toFeature(FeatureDescription f);

    /**
     * Result order follows the iteration order of the container keys.
     */
    protected final List<F> collectAll() {
        List<F> result = new ArrayList<>();
        for(Object o : getData().getContainers()) {
            if(o instanceof ServiceSource) {
                result.addAll(loadFeatures((ServiceSource<?>)o));
            } else {
                // Containers that are neither service sources nor feature or geolocator
                // parameters, such as the ungrouped key, contribute nothing.
                if(FeatureGeolocatorChecker.isFeatureOrGeolocator(o)) {
                    result.addAll(collectFromContainer(o));
                }
            }
        }
        return result;
    }

}
