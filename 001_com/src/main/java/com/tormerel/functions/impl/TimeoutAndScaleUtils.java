package com.tormerel.functions.impl;

import com.tormerel.core.config.project.CLUSTERING_Config;
import com.tormerel.core.config.project.MAPTIP_Config;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.impl.userqueries.layers.ConfiguredQueryLayer;

import java.util.List;

/**
 * Utility methods to compute timeouts and scale limits of {@link ConfiguredQueryLayer}s.
 */
public class TimeoutAndScaleUtils {

    /**
     * Static helpers only; not meant to be instantiated.
     */
    private TimeoutAndScaleUtils() {
    }

    /**
     * compute the minimal timeout of all uniquely layers object for fetch.
     * @return minimal timeout
     */
    public static int minFetchTimeout(final List<? extends ConfiguredQueryLayer<?>> layerlist) {
        int minTime = Integer.MAX_VALUE;
        for (ConfiguredQueryLayer<?> e : layerlist) {
            if (e.getLayerCategory().getFetch_Timeout().intValue() < minTime) {
                minTime = e.getLayerCategory().getFetch_Timeout().intValue();
            }
        }
        return minTime;
    }

    /**
     * compute the maximal timeout of all UniquelyLayers object.
     *
     * @return maximal timeout
     */
    public static int maxRemoveTimeout(final List<? extends ConfiguredQueryLayer<?>> layerlist) {
        int maxTime = Integer.MIN_VALUE;
        for (ConfiguredQueryLayer<?> e : layerlist) {
            if (e.getLayerCategory().getRemove_Timeout().intValue() > maxTime) {
                maxTime = e.getLayerCategory().getRemove_Timeout().intValue();
            }
        }
        return maxTime;
    }

    /**
     * compute the maximal visible scale of all uniquely layers object.
     * If for any uniquely object the returned minScale is zero the returned maxScale will be zero too.
     * @return maximal visible scale
     */
    public static int maxVisibleScale(final List<? extends ConfiguredQueryLayer<?>> layerlist) {
        int result = Integer.MIN_VALUE;
        for (ConfiguredQueryLayer<?> e : layerlist) {
            int minScale = computeVisibleScale(e.getLayerObject(), e.getLayerCategory(), e.getClustering());
            if (minScale == 0) {
                // visible for all scales means minScale is minimal, do not search further...
                return 0;
            }
            else if (minScale > result) {
                result = minScale;
            }
        }
        return result;
    }

    /**
     * remove timeout for one {@link ConfiguredQueryLayer}.
     * @return the remove timeout
     */
    public static int removeTimeout(final ConfiguredQueryLayer<?> layerEntry) {
        int maxTime = Integer.MIN_VALUE;

        if (layerEntry.getLayerCategory().getRemove_Timeout().intValue() > maxTime) {
            return layerEntry.getLayerCategory().getRemove_Timeout().intValue();
        }
        return maxTime;
    }

    /**
     * Smallest max scale across layers; a layer with no max scale (0) makes the result 0, and an
     * empty list gives Integer.MAX_VALUE.
     */
    public static int minMaxScale(final List<? extends ConfiguredQueryLayer<?>> layerlist) {
        int result = Integer.MAX_VALUE;
        for (ConfiguredQueryLayer<?> e : layerlist) {
            int maxScale = computeMaxScale(e.getLayerObject(), e.getLayerCategory(), e.getClustering());
            if (maxScale < result) {
                result = maxScale;
            }
        }
        return result;
    }

    /**
     *
     * Compute the minimal scale for visibility of this layer and cluster.
     * If the scale entries in {@link Layer2} and {@link ConfiguredQueryLayer} are both set, the smaller one is used.
     *
     * In addition, if a cluster is available the maximum of the scale of the {@link ConfiguredQueryLayer} and the cluster scale is used.
     *
     * @return
     * the minimal visible scale or 0 if there is no minimal scale
     */
    public static int computeVisibleScale(final Layer2<?> layer,
            final MAPTIP_Config maptip,
            final CLUSTERING_Config cluster)
    {
        int minScale = 0;
        int minScaleTip = maptip.getScale_Limit().intValue();
        // The service range max becomes the min visible scale; Integer.MAX_VALUE, which the cast
        // also gives for huge or infinite doubles, is read as unlimited. Example: tip 5000,
        // service 20000 gives 5000.
        int minScaleService = (int) layer.getScaleRange().
                getMax().doubleValue();
        if (minScaleService == Integer.MAX_VALUE) {
            minScaleService = 0;
        }
        if (minScaleTip > 0 && minScaleService > 0) {
            minScale = Math.min(minScaleService, minScaleTip);
        } else if (minScaleTip > 0) {
            minScale = minScaleTip;
        } else if (minScaleService > 0) {
            minScale = minScaleService;
        }
        // A cluster with a limit raises the result, e.g. 5000 and cluster 10000 give 10000; a
        // cluster without a limit makes it 0.
        if (cluster != null) {
            int minScaleCluster = cluster.getScale_Limit().intValue();
            if (minScaleCluster > 0) {
                minScale = Math.max(minScale, minScaleCluster);
            } else {
                minScale = 0;
            }
        }
        return minScale;
    }

    /**
     *
     * Compute the maximal scale for visibility of this layer and cluster.
     * If the scale entries in {@link Layer2} and {@link ConfiguredQueryLayer} are both set, the bigger one is used.
     * In addition, if a cluster is available the minimum of the scale of the {@link ConfiguredQueryLayer} and the cluster scale is used.
     *
     * @return
     * the maximum visible scale or 0 if there is no maximal scale
     */

    public static int computeMaxScale(final Layer2<?> layer,
            final MAPTIP_Config maptip,
            final CLUSTERING_Config clustering)
    {
        int maxScale = 0;
        int maxScaleTip = maptip.getMaxscale().intValue();
        // The service range min becomes the max scale. Example: tip 500, service 1000 gives 1000.
        int maxScaleService = (int) layer.getScaleRange().getMin().doubleValue();
        if (maxScaleTip > 0 && maxScaleService > 0) {
            maxScale = Math.max(maxScaleService, maxScaleTip);
        } else if (maxScaleTip > 0) {
            maxScale = maxScaleTip;
        } else if (maxScaleService > 0) {
            maxScale = maxScaleService;
        }
        // A cluster with a limit caps the result, e.g. 1000 and cluster 800 give 800; a cluster
        // without a limit makes it 0.
        if (clustering != null) {
            int maxScaleCluster = clustering.getScale_Limit().intValue();
            if (maxScaleCluster > 0) {
                maxScale = Math.min(maxScale, maxScaleCluster);
            } else {
                maxScale = 0;
            }
        }
        return maxScale;
    }
}
