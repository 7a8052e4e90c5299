/*
 * Builds, once at construction, the layer sets that individual tools work with and serves them
 * through getters. Query layers and the edit layers for geotagged image upload are authorized
 * against the given access rules. Label and maptip layers are both built from the identifiable
 * layers of the context's authorization query layers, not from the queryLayers field here. Raster
 * info layers are resolved on each call by matching the project's raster info configs against the
 * displayable query layers. LayerResolution carries either the matched pair or a rejection reason,
 * which is logged as a config warning.
 */
package com.tormerel.core.authorization.layers;

import com.tormerel.core.authorization.AuthContext;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.rules.layer.LayerAccessRule;
import com.tormerel.core.config.project.Layer_Type_List;
import com.tormerel.core.config.project.RASTERINFO_LAYER_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.execution.ExecutionLogger;
import com.tormerel.functions.data.layer.user.UserLayer;
import com.tormerel.functions.data.layer.user.UserLayerResolver;
import com.tormerel.functions.data.source.DataSource;
import com.tormerel.functions.data.source.DataSourceFactory;
import com.tormerel.functions.geoserver.LayerKey;
import com.tormerel.functions.geoserver.ResourceLayer;
import com.tormerel.functions.geoserver.agsrest.context.RestContextHolder;
import com.tormerel.functions.geoserver.agsrest.map.layers.RestRasterLayer;
import com.tormerel.functions.impl.editing.data.layer.EditLayer;
import com.tormerel.functions.impl.tool.TOOL;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

import org.apache.commons.collections.CollectionUtils;

/**
 * Provides access to the tools relevant layers
 *
 */
public class ToolLayers extends RestContextHolder<AuthContext> {

    @Deprecated
    private QueryLayers queryLayers;
    private LabelLayers labelLayers;

    private MaptipLayers maptipLayers;
    private EditLayerAuthorizer geotagLayers;

    public ToolLayers(final AuthContext context, final Map<LayerKey<?>, LayerAccessRule> layerAccessRules,
                      final ExecutionLogger log) {
        super(context);
        initLayers(context, layerAccessRules, log);
    }

    private void initLayers(final AuthContext context, final Map<LayerKey<?>, LayerAccessRule> layerAccessRules,
                            final ExecutionLogger log) {
        // All four sets are built eagerly in the constructor, so each getter below can rely on its
        // field being set.
        initQueryLayers(layerAccessRules, log);
        initGeotagLayers(layerAccessRules, log);
        initLabelLayers(context, log);
        initMaptipLayers(context, log);
    }

    private void initQueryLayers(Map<LayerKey<?>, LayerAccessRule> layerAccessRules, ExecutionLogger log) {
        log.info("Query layers, initializing...");
        this.queryLayers = new QueryLayers(getContext(), layerAccessRules);
        log.info("Query layers, done!");
    }

    protected void initGeotagLayers(Map<LayerKey<?>, LayerAccessRule> layerAccessRules, ExecutionLogger log) {
        log.info("Upload of geotagged images, initializing...");
        this.geotagLayers = new EditLayerAuthorizer(getContext(), layerAccessRules);
        log.info("Upload of geotagged images, done!");
    }

    protected void initLabelLayers(AuthContext ctx, ExecutionLogger log) {
        log.info("Label layers, initializing...");
        // Receives the same identify layer list that the maptip layers are built from.
        labelLayers = new LabelLayers(getContext(), identifyLayers(ctx));
        log.info("Label layers, done!");
    }

    protected static List<UserLayer> identifyLayers(AuthContext context) {
        return context.getAuthorization().getQueryLayers().getLayers(EAuthorizableAction.IDENTIFY);
    }

    protected void initMaptipLayers(AuthContext context, ExecutionLogger log) {
        log.info("Maptip layers, initializing...");
        // MaptipLayers keeps only those identify layers that have a maptip configuration, so this
        // set can be smaller than the label input.
        this.maptipLayers = new MaptipLayers(getContext(), identifyLayers(context));
        log.info("Maptip layers, done!");
    }

    public List<UserLayer> getMaptipLayers() {
        // Sorting is redone on every call. Layers are grouped by geometry type code, highest code
        // first, and then ordered by line/point buffer ascending. A maptip with no buffer value
        // counts as -1, so within its group it comes before any layer with a buffer of 0 or more.
        return this.maptipLayers.getSortedMaptipLayers();
    }

    public List<UserLayer> getRawMaptipLayers() {
        // Unsorted, in the order of the identify layers they were filtered from.
        return this.maptipLayers.getLayers();
    }

    public List<UserLayer> getLabelLayers() {
        return labelLayers.getLayers();
    }

    public List<UserLayer> getLabelLayersSorted() {
        return labelLayers.getSortedLayers();
    }

    public List<UserLayer> getLabelLayersAll() {
        return labelLayers.getAllLayers();
    }

    public EditLayer getUploadEditLayer(final EAuthorizableAction action) {
        // Returns null in three cases: the tool is disabled (without a warning), no edit layer is
        // authorized for the action, or more than one is. A layer is returned only when exactly
        // one is found.
        if (!getContext().isToolEnabled(TOOL.UPLOAD_GEOTAGGED_IMAGES))
            return null;
        final List<EditLayer> layers = geotagLayers.getLayers(action);
        if (layers.isEmpty()) {
            ThrowableUtil.warn(Logs.CONFIG, "invalid config: "
                    + "tool TOOL_UPLOAD_GEOTAGGED_IMAGES is configured, but does not contain an edit layer element."
                    + " TOOL_UPLOAD_GEOTAGGED_IMAGES will not work properly", null);
            return null;
        }
        if (layers.size() > 1) {
            ThrowableUtil.warn(Logs.CONFIG, "invalid config: "
                    + "tool TOOL_UPLOAD_GEOTAGGED_IMAGES is configured, but it contains more than one edit layer element."
                    + " TOOL_UPLOAD_GEOTAGGED_IMAGES will not work properly", null);
            return null;
        }
        return layers.get(0);
    }

    public Map<UserLayer, RASTERINFO_LAYER_Config> getRasterInfoLayers() {
        // LinkedHashMap keeps the entries in the order of the raster info configs.
        final Map<UserLayer, RASTERINFO_LAYER_Config> result = new LinkedHashMap<>();
        final List<RASTERINFO_LAYER_Config> layersToFind = getContext().getProject().getRasterInfoLayerConfigs();
        // With no raster info configs, the method returns an empty map without any warning; the
        // warning below covers only the case where configs exist but all of them failed.
        if (CollectionUtils.isNotEmpty(layersToFind)) {
            final List<UserLayer> availableLayers = queryLayers.getLayers(EAuthorizableAction.DISPLAY);
            for (final RASTERINFO_LAYER_Config config : layersToFind) {
                // Each invalid config is logged with its reason and skipped, so one bad entry does
                // not drop the others.
                resolveRasterInfoLayer(config, availableLayers)
                        .ifValid(result::put, reason -> ThrowableUtil.warn(Logs.CONFIG,
                                reason + ", excluding layer from tool_rasterinfo", null));
            }

            if (result.size() > 0) {
                return result;
            }

            // NO raster layer
            ThrowableUtil.warn(Logs.CONFIG,
                    "TOOL_RASTERINFO does not contain any valid layers, please check the configuration for layer type",
                    null);
        }
        // Collections.emptyMap is immutable, unlike the LinkedHashMap returned when at least one
        // layer was found.
        return Collections.emptyMap();
    }

    private static LayerResolution resolveRasterInfoLayer(final RASTERINFO_LAYER_Config config,
            final List<? extends UserLayer> availableLayers) {

        // The checks run in order: resolvable among the displayable layers, layer type RASTER,
        // then an instance of RestRasterLayer; the first failing check supplies the reason. For
        // example, a resolved layer whose type is not RASTER fails the type check and never
        // reaches the instance check.
        final DataSource ds = DataSourceFactory.create(config);
        final UserLayer l = UserLayerResolver.resolve(ds, availableLayers);
        if (l == null) {
            return LayerResolution.ofReason("a configured raster layer (" + ds.getName() + ") is not resolvable");
        }

        final Function<ResourceLayer<?>, String> desc = layer -> "a layer (" + layer.getName()
                + ") configured as RASTERINFO_LAYER";

        final ResourceLayer<?> service = l.getServiceLayer();
        if (service.getType() != Layer_Type_List.RASTER) {
            return LayerResolution.ofReason(desc.apply(service) + " is not of type RasterLayer (actual type: "
                    + service.getType() + ")");
        }
        if (!(service instanceof RestRasterLayer)) {
            return LayerResolution.ofReason(desc.apply(service) + " is not of type RasterLayerRest");
        }
        return LayerResolution.of(l, config);
    }

    /**
     * Represents the result of a {@link UserLayer} to {@link RASTERINFO_LAYER_Config} resolution
     *
     */
    private static class LayerResolution {
        /**
         * Exactly one state is set: either the reason alone, or the layer and config together. The
         * constructors enforce this with requireNonNull, which throws NullPointerException on a
         * null argument.
         */
        private final UserLayer layer;
        private final RASTERINFO_LAYER_Config config;
        private final String reason;

        /**
         * @param validationFailReason
         *            a reason why the resolution is not valid
         */
        private LayerResolution(final String validationFailReason) {
            this.reason = Objects.requireNonNull(validationFailReason, "validationFailReason");
            this.layer = null;
            this.config = null;
        }

        private LayerResolution(final UserLayer layer, final RASTERINFO_LAYER_Config config) {
            this.reason = null;
            this.layer = Objects.requireNonNull(layer, "layer");
            this.config = Objects.requireNonNull(config, "config");
        }

        public static LayerResolution of(final UserLayer layer, final RASTERINFO_LAYER_Config config) {
            return new LayerResolution(layer, config);
        }

        public static LayerResolution ofReason(final String reason) {
            return new LayerResolution(reason);
        }

        public void ifValid(final BiConsumer<? super UserLayer, ? super RASTERINFO_LAYER_Config> action,
                final Consumer<? super String> invalidAction) {

            // Validity is judged only by the reason being null, which the constructors keep
            // consistent with the layer and config.
            if (this.reason == null) {
                action.accept(this.layer, this.config);
            } else {
                invalidAction.accept(this.reason);
            }
        }
    }
}
