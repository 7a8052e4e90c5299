/*
 * Resolves the map layers that one terrain measurement group needs and settles how much the group
 * can measure. Both protected constructors read the same six settings, from either the base config
 * or a group config, and pass them to one private constructor. That constructor builds the symbol
 * set and then calls initLayers. initLayers resolves the mandatory elevation layer, the optional
 * slope and aspect pair and the optional DSM layer, checks their value ranges, and sets the mode
 * to FULL or BASIC. Any exception there marks the mode INVALID and is rethrown, so construction
 * fails.
 */
package com.tormerel.functions.impl.terrain.layer;

import com.tormerel.comm.beans.ssc.Enum_Terrain_Type;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.TERRAINELEVATION_POLYLINE_SYMBOL_Config;
import com.tormerel.core.config.project.TERRAINLAYERS_Config;
import com.tormerel.core.config.project.TERRAINLAYER_GROUP_Config;
import com.tormerel.core.config.project.Terrainlayer_;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.MapServiceLookup;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.terrain.symbol.TerrainSymbolFactory;
import com.tormerel.functions.impl.terrain.symbol.TerrainSymbolSet;
import com.tormerel.functions.layermapping.LayerMappingFactory;
import com.tormerel.functions.layers.grouping.FeatureLayerResolver;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class TerrainMeasurement  {
    /**
     * Resource key of a default group name; this class does not read it.
     */
    public static final String DEFAULT_NAME = "MEASURE3D.TERRAIN_LAYER_GROUP.DEFAULT_NAME";
    /**
     * Null until initLayers reaches the mode decision.
     */
    private TerrainMeasureLevel mode;
    private TerrainLayer<?> elevationLayer;
    private TerrainLayer<?> slopeLayer;
    private TerrainLayer<?> aspectLayer;
    private TerrainLayer<?> dsmElevationLayer;
    private TerrainSymbolSet symbols;
    private RESOURCE_BUNDLE alias;

    protected TerrainMeasurement(TERRAINLAYER_GROUP_Config config) {
        this(
            config.getELEVATIONLAYER(),
            config.getELEVATIONLAYER_DSM(),
            config.getEXPOSITIONLAYER(),
            config.getSLOPELAYER(),
            config.getTERRAINELEVATION_POLYLINE_SYMBOL(),
            config.getTerrainlayergroup_Alias()
        );
    }

    protected TerrainMeasurement(TERRAINLAYERS_Config config) {
        this(
            config.getELEVATIONLAYER(),
            config.getELEVATIONLAYER_DSM(),
            config.getEXPOSITIONLAYER(),
            config.getSLOPELAYER(),
            config.getTERRAINELEVATION_POLYLINE_SYMBOL(),
            config.getTerrainlayergroup_Alias()
        );
    }

    private TerrainMeasurement(Terrainlayer_ elevationConfig, Terrainlayer_ dsmConfig, Terrainlayer_ aspectConfig, Terrainlayer_ slopeConfig, TERRAINELEVATION_POLYLINE_SYMBOL_Config symbolConfig, RESOURCE_BUNDLE alias) {
        this.alias = alias;
        // Symbols are built before the layers, so a symbol config error fails construction before
        // any map service is contacted.
        symbols = TerrainSymbolFactory.create(symbolConfig);
        initLayers(elevationConfig, dsmConfig, aspectConfig, slopeConfig);
    }

    private void initLayers(Terrainlayer_ elevationConfig, Terrainlayer_ dsmConfig, Terrainlayer_ aspectConfig, Terrainlayer_ slopeConfig) {
        try {
            // elevation layer and evtl. dsm elevation layer
            ServiceSource<?> elevationSource = MapServiceLookup.fromProjectConfig(LayerMappingFactory.createMapping(elevationConfig));
            // Elevation is mandatory: an unavailable service throws from getTerrainLayer, and an
            // unresolved layer throws just below.
            Layer2<?> elevationMapLayer = getTerrainLayer(elevationSource, elevationConfig);
            if (elevationMapLayer == null) {
                UncheckedException ex = ThrowableUtil.create("failed to resolve elevation layer's map layer info ", null);
                throw ex;
            }

            // Groups the resolved map layers by their service source, so layers served by one
            // source share a single set. The HashSet drops a layer that is added twice.
            Map<ServiceSource<?>, Set<Layer2<?>>> layerUpdateSourceMap = new HashMap<>();
            if (!layerUpdateSourceMap.containsKey(elevationSource)) {
                layerUpdateSourceMap.put(elevationSource, new HashSet<>());
            }
            layerUpdateSourceMap.get(elevationSource).add(elevationMapLayer);

            // slope and aspect layer
            ServiceSource<?> slopeSource = null;
            ServiceSource<?> aspectSource = null;
            Layer2<?> slopeMapLayer = null;
            Layer2<?> aspectMapLayer = null;
            // Slope and aspect are used only as a pair. If just one of them is configured, a
            // warning is logged, the layer is ignored and the mode stays BASIC.
            if (slopeConfig != null && aspectConfig != null) {
                slopeSource = MapServiceLookup.fromProjectConfig(LayerMappingFactory.createMapping(slopeConfig));
                slopeMapLayer = getTerrainLayer(slopeSource, slopeConfig);

                aspectSource = MapServiceLookup.fromProjectConfig(LayerMappingFactory.createMapping(aspectConfig));
                aspectMapLayer = getTerrainLayer(aspectSource, aspectConfig);

                // A pair is recorded only when both layers resolved. Otherwise the same non-null
                // test below creates no slope or aspect layer.
                if (slopeMapLayer != null && aspectMapLayer != null) {
                    if (!layerUpdateSourceMap.containsKey(slopeSource)) {
                        layerUpdateSourceMap.put(slopeSource, new HashSet<>());
                    }
                    layerUpdateSourceMap.get(slopeSource).add(slopeMapLayer);

                    if (!layerUpdateSourceMap.containsKey(aspectSource)) {
                        layerUpdateSourceMap.put(aspectSource, new HashSet<>());
                    }
                    layerUpdateSourceMap.get(aspectSource).add(aspectMapLayer);
                }
            } else if (slopeConfig != null) {
                ThrowableUtil.logWarning(Logs.CONFIG, "ignoring configured slopelayer because no aspect layer is configured", null);
            } else if (aspectConfig != null) {
                ThrowableUtil.logWarning(Logs.CONFIG, "ignoring configured aspectlayer because no slope layer is configured", null);
            }

            // dsm elevation layer
            ServiceSource<?> dsmElevationSource = null;
            Layer2<?> dsmElevationLayer = null;
            if (dsmConfig != null) {
                dsmElevationSource = MapServiceLookup.fromProjectConfig(LayerMappingFactory.createMapping(dsmConfig));
                dsmElevationLayer = getTerrainLayer(dsmElevationSource, dsmConfig);

                // putIfAbsent does the same job here as the containsKey blocks above.
                layerUpdateSourceMap.putIfAbsent(dsmElevationSource, new HashSet<>());
                layerUpdateSourceMap.get(dsmElevationSource).add(dsmElevationLayer);
            }

            elevationLayer = createLayer(Enum_Terrain_Type.ELEVATION, elevationSource, elevationMapLayer, elevationConfig.getBand_Index());

            if (elevationLayer == null) {
                throw ThrowableUtil.create("failed to resolve elevation layer from initialized terrain layers", null);
            }
            // The range checks only warn. For example, min -400 and max 4800 pass silently, while
            // max 9500 logs a warning but the layer is kept. hasLimits and the scale getters
            // resolve the raster band, so a bad band index throws here and lands in the catch
            // below.
            if (!elevationLayer.hasLimits() || elevationLayer.getMinScale() < -12000 || elevationLayer.getMaxScale() > 9000) {
                ThrowableUtil.logWarning(Logs.CONFIG, "unexpected value range on elevationLayer layer (" + elevationLayer.getLayer().getName() + ", min: " + elevationLayer.getMinScale() + ", max: " + elevationLayer.getMaxScale() + "), expected value range is -12000/9000, however elevation layer will not be disabled", null);
            }
            if (slopeMapLayer != null && aspectMapLayer != null) {
                slopeLayer = createLayer(Enum_Terrain_Type.SLOPE, slopeSource, slopeMapLayer, slopeConfig.getBand_Index());
                // Slope is expected within -90..90 and aspect within -1..360. Values outside these
                // ranges are only logged.
                if (slopeLayer != null && (!slopeLayer.hasLimits() || slopeLayer.getMinScale() < -90 || slopeLayer.getMaxScale() > 90)) {
                    ThrowableUtil.logWarning(Logs.CONFIG, "invalid value range on slope layer (" + slopeLayer.getLayer().getName() + ", min: " + slopeLayer.getMinScale() + ", max: " + slopeLayer.getMaxScale() + "), please ensure a value range not exceeding -90/90", null);
                }

                aspectLayer = createLayer(Enum_Terrain_Type.ASPECT, aspectSource, aspectMapLayer, aspectConfig.getBand_Index());
                if (aspectLayer != null && (!aspectLayer.hasLimits() || aspectLayer.getMinScale() < -1 || aspectLayer.getMaxScale() > 360)) {
                    ThrowableUtil.logWarning(Logs.CONFIG, "invalid value range on aspect layer (" + aspectLayer.getLayer().getName() + ", min: " + aspectLayer.getMinScale() + ", max: " + aspectLayer.getMaxScale() + "), please ensure a value range not exceeding -1/360", null);
                }

                // Clearing both keeps slope and aspect set together or not at all, which the mode
                // decision below relies on.
                if (slopeLayer == null || aspectLayer == null) {
                    ThrowableUtil.logWarning(Logs.CONFIG, "failed to resolve slope layer (" + slopeLayer + ") or aspect layer (" + aspectLayer + ") from initialized terrain layers, terrain measuring will be limited to elevation", null);
                    slopeLayer = null;
                    aspectLayer = null;
                }
            }

            // use full mode only if slope and exposure layer are available
            if (slopeLayer != null && aspectLayer != null ) {
                mode = TerrainMeasureLevel.FULL;
            } else {
                mode = TerrainMeasureLevel.BASIC;
            }

            // dsm elevation layer is not mandatory
            if (dsmElevationLayer != null) {
                // The DSM layer reuses the ELEVATION type and the same -12000..9000 range check as
                // the elevation layer.
                this.dsmElevationLayer = createLayer(Enum_Terrain_Type.ELEVATION, dsmElevationSource, dsmElevationLayer, dsmConfig.getBand_Index());
                if (this.dsmElevationLayer != null && (!this.dsmElevationLayer.hasLimits() || this.dsmElevationLayer.getMinScale() < -12000 || this.dsmElevationLayer.getMaxScale() > 9000)) {
                    ThrowableUtil.logWarning(Logs.CONFIG, "unexpected value range on dsmElevationLayer layer (" + this.dsmElevationLayer.getLayer().getName() + ", min: " + this.dsmElevationLayer.getMinScale() + ", max: " + this.dsmElevationLayer.getMaxScale() + "), expected value range is -12000/9000, however elevation layer will not be disabled", null);
                }
            }

        } catch (Exception ex) {
            // Marks the group unusable before rethrowing. TerrainDescriptionFactory catches the
            // exception and leaves the group out.
            mode = TerrainMeasureLevel.INVALID;
            throw ex;
        }
    }

    /**
     * The unchecked cast pairs the wildcard layer with the source's service type so the
     * TerrainLayer generics line up. Callers pass a layer that was resolved for that same source.
     */
    @SuppressWarnings("unchecked")
    private static <T extends ServiceType> TerrainLayer<T> createLayer(Enum_Terrain_Type type, ServiceSource<T> source, Layer2<?> layer, int bandIndex) {
        return new TerrainLayer<>(type, source, (Layer2<T>) layer, bandIndex);
    }

    /**
     * Same check as TerrainDescription.getTerrainLayer: throws when the service is unavailable,
     * and otherwise resolves a layer mapping built from the config.
     */
    public static Layer2<?> getTerrainLayer(ServiceSource<?> source, Terrainlayer_ terrainLayer) {
        if (ServiceDispatcher.INSTANCE.getService(source).getRequestBuilder().isAvailable()) {
            // create layermapping from terrainLayer parameters
            return FeatureLayerResolver.resolveLayer(LayerMappingFactory.createMapping(terrainLayer));
        } else {
            throw ThrowableUtil.create("can not get terrainlayer because the map service (" + source + ") is not available", null);
        }
    }

    public TerrainMeasureLevel getMode() {
        return mode;
    }

    public TerrainLayer<?> getElevationLayer() {
        return elevationLayer;
    }

    public TerrainLayer<?> getSlopeLayer() {
        return slopeLayer;
    }

    public TerrainLayer<?> getAspectLayer() {
        return aspectLayer;
    }

    /**
     * The DSM layer is optional, so callers get an empty Optional when none was configured or
     * resolved.
     */
    public Optional<TerrainLayer<?>> getDsmElevationLayer() {
        return Optional.ofNullable(dsmElevationLayer);
    }

    /**
     * Resolves the text from the alias bundle on each call.
     */
    public String getAlias() {
        return TextUtil2.getText(alias);
    }

    public TerrainSymbolSet getSymbols() {
        return symbols;
    }

}
