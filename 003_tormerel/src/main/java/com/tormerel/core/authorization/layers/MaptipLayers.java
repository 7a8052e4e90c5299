package com.tormerel.core.authorization.layers;

import com.tormerel.core.authorization.AuthContext;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.MAPTIP_Config;
import com.tormerel.functions.data.LayerIdentity;
import com.tormerel.functions.data.layer.user.UserLayer;
import com.tormerel.functions.geoserver.agsrest.context.RestContextHolder;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

class MaptipLayers extends RestContextHolder<AuthContext> {

    private final List<UserLayer> layers;

    /**
     * @param context
     *            context
     *
     * @param layers
     *            the candidate layers; only those with a maptip configuration are kept
     */
    MaptipLayers(final AuthContext context, final List<UserLayer> layers) {
        super(context);
        // Only layers whose maptip is present are kept; a null list fails here.
        this.layers = filterWithMaptip(layers);
    }

    List<UserLayer> getLayers() {
        return this.layers;
    }

    /**
     * Returns the maptip layers sorted by geometry type and line buffer.
     * <p>
     * The layers are taken in the order of the project's layer configuration, grouped by geometry type (highest
     * type code first) and, within each group, sorted by line/point buffer in ascending order (-1 if none).
     *
     * @return the sorted layers, never {@code null}
     */
    public List<UserLayer> getSortedMaptipLayers() {
        List<UserLayer> layers = this.getLayers();

        if (layers.isEmpty())
            return Collections.emptyList();

        final List<LAYER_Config> projectLayers = getContext().getProject().getMap().getLayerList().getLayerConfigs();

        // Keys must be unique, otherwise toMap throws IllegalStateException. Layers without a key
        // are dropped and never appear in the sorted result.
        final Map<?, UserLayer> layersById = layers.stream().filter(l -> l.getKey() != null)
                        .collect(Collectors.toMap(LayerIdentity::getKey, Function.identity()));

        final Map<Integer, List<UserLayer>> layersByGeometryType = projectLayers.stream()
                        .map(projectLayer -> layersById.get(projectLayer))
                        .filter(Objects::nonNull)
                        .collect(Collectors.groupingBy(l -> l.getDescriptor().getFeatureType().getGeometryType()
                                        .getCode(), HashMap::new, Collectors.toCollection(ArrayList::new)));

        // sort after geometry type and then by line buffer
        List<Integer> geometryTypes = new ArrayList<>(layersByGeometryType.keySet());

        // Sorting ascending and then reversing puts the highest geometry type code first, e.g.
        // codes 1, 3, 2 become 3, 2, 1.
        Collections.sort(geometryTypes);
        Collections.reverse(geometryTypes);

        Comparator<UserLayer> bufferComparator = lineBufferComparator();

        List<UserLayer> sortedMaptipLayers = new ArrayList<>();

        for (Integer geometryType : geometryTypes) {
            List<UserLayer> layersRelevantToGeometryType = layersByGeometryType.get(geometryType);

            // The sort is stable, so layers with equal buffers keep their project configuration
            // order.
            Collections.sort(layersRelevantToGeometryType, bufferComparator);

            sortedMaptipLayers.addAll(layersRelevantToGeometryType);
        }
        return sortedMaptipLayers;
    }

    protected static Comparator<UserLayer> lineBufferComparator() {
        return Comparator.comparingInt(MaptipLayers::getLineBuffer);
    }

    /**
     * A maptip without a buffer sorts first with -1. A BigInteger beyond int range is truncated by
     * intValue.
     */
    protected static int getLineBuffer(final UserLayer l) {
        return l
                        .getMaptip()
                        .map(MAPTIP_Config::getLine_Point_Buffer)
                        .map(BigInteger::intValue)
                        .orElseGet(() -> -1);
    }

    private static List<UserLayer> filterWithMaptip(final List<UserLayer> layers) {
        return layers.stream().filter(l -> l.getMaptip().isPresent()).collect(Collectors.toList());
    }
}
