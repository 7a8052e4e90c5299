/*
 * Builds a LayerMapping from the many project config types that reference a mapping. Most
 * overloads read getRef_Layerid_Mapping and wrap it in LayerIdMapping. The EPAPER protocol config
 * and the two ArcGIS feature service table configs read getRef_Feature_Layerid_Mapping and wrap it
 * in FeatureLayerMapping. The Toc_Baselayer, ConfigParameter and QUERY_Config overloads check the
 * runtime type and forward to a specific overload. Missing input is handled in three ways: the
 * three Optional overloads return empty, ConfigParameter and QUERY_Config return null, and the
 * rest pass null into a mapping constructor, which throws IllegalArgumentException.
 */
package com.tormerel.functions.data.mapping;

import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.COPY_FROM_LAYERS_WITH_TEMPLATES_Config;
import com.tormerel.core.config.project.COPY_FROM_LAYER_Config;
import com.tormerel.core.config.project.COPY_FROM_LAYER_WITH_TEMPLATE_Config;
import com.tormerel.core.config.project.COPY_FROM_M_LAYERS_Config;
import com.tormerel.core.config.project.COPY_FROM_M_LAYER_Config;
import com.tormerel.core.config.project.CUSTOMTOOL_LEVEL_ADVANCED_Config;
import com.tormerel.core.config.project.EDITLAYER_Config;
import com.tormerel.core.config.project.EPAPER_PROTOCOL_Config;
import com.tormerel.core.config.project.FEATURE_LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.FILTERLAYER_Config;
import com.tormerel.core.config.project.GEONIS_NETTRACE_LAYER_BARRIER_Config;
import com.tormerel.core.config.project.GEONIS_NETTRACE_LAYER_RESULT_Config;
import com.tormerel.core.config.project.GEONIS_NETTRACE_LAYER_START_Config;
import com.tormerel.core.config.project.GROUPEDLAYER_Config;
import com.tormerel.core.config.project.IMAGELAYER_Config;
import com.tormerel.core.config.project.LAYERGROUP_Config;
import com.tormerel.core.config.project.LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.LEGEND_DYNAMIC_LAYER_Config;
import com.tormerel.core.config.project.NETTRACE_LAYER_BARRIER_Config;
import com.tormerel.core.config.project.NETTRACE_LAYER_RESULT_Config;
import com.tormerel.core.config.project.NETTRACE_LAYER_START_Config;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.RASTERINFO_LAYER_Config;
import com.tormerel.core.config.project.ROUTELAYER_Config;
import com.tormerel.core.config.project.SNAPLAYER_Config;
import com.tormerel.core.config.project.TABLE_ARCGIS_FEATURESERVICE_Config;
import com.tormerel.core.config.project.TABLE_ARCGIS_FEATURESERVICE_EDITING_Config;
import com.tormerel.core.config.project.TABLE_ARCGIS_MAPSERVICE_Config;
import com.tormerel.core.config.project.TARGET_LAYER_Config;
import com.tormerel.core.config.project.TARGET_LAYER_GEO_Config;
import com.tormerel.core.config.project.TOPOLOGY_ASSIGNMENT_LAYER_Config;
import com.tormerel.core.config.project.Terrainlayer_;
import com.tormerel.core.config.project.Toc_Baselayer;
import com.tormerel.core.config.project.Tool_Base_Standard;
import com.tormerel.core.config.project.VIDEOLAYER_Config;
import com.tormerel.core.util.ThrowableUtil;

import java.lang.reflect.Method;
import java.util.Optional;

import org.springframework.util.ReflectionUtils;

public class LayerMappingFactory {

    private LayerMappingFactory() {
        // static factory methods only
    }

    /**
     * EPAPER protocol configs point at a feature layer-id mapping, so they yield a
     * FeatureLayerMapping.
     */
    public static LayerMapping create(EPAPER_PROTOCOL_Config epaperProtocolConfig) {
        return new FeatureLayerMapping((FEATURE_LAYERID_MAPPING_Config) epaperProtocolConfig.getRef_Feature_Layerid_Mapping());
    }

    /**
     * The pattern used by most overloads: cast the reference to LAYERID_MAPPING_Config and wrap
     * it. A reference of another type throws ClassCastException at the cast, and a null one throws
     * IllegalArgumentException from the LayerIdMapping constructor.
     */
    public static LayerMapping create(TARGET_LAYER_GEO_Config targetLayerGeoConfig) {
        return new LayerIdMapping((LAYERID_MAPPING_Config) targetLayerGeoConfig.getRef_Layerid_Mapping());
    }

    public static LayerMapping create(TARGET_LAYER_Config targetLayerConfig) {
        return new LayerIdMapping((LAYERID_MAPPING_Config) targetLayerConfig.getRef_Layerid_Mapping());
    }

    public static LayerMapping create(TOPOLOGY_ASSIGNMENT_LAYER_Config topologyAssignmentLayerConfig) {
        return new LayerIdMapping((LAYERID_MAPPING_Config) topologyAssignmentLayerConfig.getRef_Layerid_Mapping());
    }

    public static LayerMapping create(EDITLAYER_Config editLayerConfig) {
        return new LayerIdMapping((LAYERID_MAPPING_Config) editLayerConfig.getRef_Layerid_Mapping());
    }

    public static LayerMapping create(Terrainlayer_ terrainlayerConfig) {
        return new LayerIdMapping((LAYERID_MAPPING_Config) terrainlayerConfig.getRef_Layerid_Mapping());
    }

    /**
     * Returns Optional.empty when either the config or its mapping reference is null, instead of
     * throwing. getRef_Layerid_Mapping is read twice, once for the check and once to wrap.
     */
    public static Optional<LayerMapping> create(COPY_FROM_LAYER_WITH_TEMPLATE_Config copyFromLayerWithTemplateConfig) {
        if (copyFromLayerWithTemplateConfig == null || copyFromLayerWithTemplateConfig.getRef_Layerid_Mapping() == null) {
            return Optional.empty();
        }

        return Optional.of(new LayerIdMapping((LAYERID_MAPPING_Config) copyFromLayerWithTemplateConfig.getRef_Layerid_Mapping()));
    }

    /**
     * Same empty-on-null rule as the single-template overload, for the plural-template config.
     */
    public static Optional<LayerMapping> create(COPY_FROM_LAYERS_WITH_TEMPLATES_Config copyFromLayersWithTemplatesConfig) {
        if (copyFromLayersWithTemplatesConfig == null || copyFromLayersWithTemplatesConfig.getRef_Layerid_Mapping() == null) {
            return Optional.empty();
        }

        return Optional.of(new LayerIdMapping((LAYERID_MAPPING_Config) copyFromLayersWithTemplatesConfig.getRef_Layerid_Mapping()));
    }

    /**
     * Same empty-on-null rule, applied to the multi-layer copy config.
     */
    public static Optional<LayerMapping> create(COPY_FROM_M_LAYERS_Config copyFromMLayersConfig) {
        if (copyFromMLayersConfig == null || copyFromMLayersConfig.getRef_Layerid_Mapping() == null) {
            return Optional.empty();
        }

        return Optional.of(new LayerIdMapping((LAYERID_MAPPING_Config) copyFromMLayersConfig.getRef_Layerid_Mapping()));
    }

    /**
     * Finds the getter by name on the runtime class. Spring's findMethod(Class, String) matches
     * only a method with no parameters and also searches superclasses, so any tool subclass
     * declaring the getter works.
     */
    public static LayerMapping create(Tool_Base_Standard toolBaseStandardConfig) {
        Method method = ReflectionUtils.findMethod(toolBaseStandardConfig.getClass(), "getRef_Layerid_Mapping");
        if (method == null) {
            // The message includes the tool's toString so the failing tool can be identified.
            throw ThrowableUtil.createUnchecked("Method 'getRef_Layerid_Mapping' not found in the tool: " + toolBaseStandardConfig);
        }
        // Spring's invokeMethod rethrows reflection failures as unchecked exceptions. A null
        // result still reaches the LayerIdMapping constructor, which throws
        // IllegalArgumentException.
        LAYERID_MAPPING_Config layeridMappingConfig = (LAYERID_MAPPING_Config) ReflectionUtils.invokeMethod(method, toolBaseStandardConfig);
        return new LayerIdMapping(layeridMappingConfig);
    }

    public static LayerMapping create(COPY_FROM_LAYER_Config copyFromLayerConfig) {
        return new LayerIdMapping((LAYERID_MAPPING_Config) copyFromLayerConfig.getRef_Layerid_Mapping());
    }

    public static LayerMapping create(COPY_FROM_M_LAYER_Config copyFromMLayerConfig) {
        return new LayerIdMapping((LAYERID_MAPPING_Config) copyFromMLayerConfig.getRef_Layerid_Mapping());
    }

    /**
     * Only grouped layers and layer groups are supported. Any other subtype, or null (instanceof
     * is false for null), ends in AssertionError.
     */
    public static LayerMapping create(Toc_Baselayer tocBaselayerConfig) {
        if (tocBaselayerConfig instanceof GROUPEDLAYER_Config) {
            return create((GROUPEDLAYER_Config) tocBaselayerConfig);
        } else if (tocBaselayerConfig instanceof LAYERGROUP_Config) {
            return create((LAYERGROUP_Config) tocBaselayerConfig);
        } else {
            throw new AssertionError("tocBaselayer");
        }
    }

    public static LayerMapping create(GEONIS_NETTRACE_LAYER_START_Config geonisNettraceLayerStartConfig) {
        return new LayerIdMapping((LAYERID_MAPPING_Config) geonisNettraceLayerStartConfig.getRef_Layerid_Mapping());
    }

    public static LayerMapping create(ROUTELAYER_Config routelayerConfig) {
        return new LayerIdMapping((LAYERID_MAPPING_Config) routelayerConfig.getRef_Layerid_Mapping());
    }

    public static LayerMapping create(IMAGELAYER_Config imagelayerConfig) {
        return new LayerIdMapping((LAYERID_MAPPING_Config) imagelayerConfig.getRef_Layerid_Mapping());
    }

    public static LayerMapping create(VIDEOLAYER_Config videolayerConfig) {
        return new LayerIdMapping((LAYERID_MAPPING_Config) videolayerConfig.getRef_Layerid_Mapping());
    }

    /**
     * Checks are made in this order and the first match wins. The editing feature service table
     * maps to FeatureLayerMapping, as does the plain feature service table. Null or any unlisted
     * type returns null rather than throwing, so callers must check the result.
     */
    public static LayerMapping create(ConfigParameter configParameter) {
        if (configParameter instanceof LAYER_Config) {
            return create((LAYER_Config)configParameter);
        } else if (configParameter instanceof TABLE_ARCGIS_MAPSERVICE_Config) {
            return create((TABLE_ARCGIS_MAPSERVICE_Config)configParameter);
        } else if (configParameter instanceof TABLE_ARCGIS_FEATURESERVICE_Config) {
            return create((TABLE_ARCGIS_FEATURESERVICE_Config)configParameter);
        } else if (configParameter instanceof TABLE_ARCGIS_FEATURESERVICE_EDITING_Config) {
            return create((TABLE_ARCGIS_FEATURESERVICE_EDITING_Config)configParameter);
        } else {
            return null;
        }
    }

    /**
     * Resolves the mapping through the query's parent config rather than the query itself. For
     * example, a query under a LAYER_Config yields that layer's LayerIdMapping.
     */
    public static LayerMapping create(QUERY_Config queryConfig) {
        ConfigParameter parent = queryConfig.getParent();

        // A query with no parent yields null, as does a parent of any type not tested below.
        if (parent == null) {
            return null;
        }

        if (parent instanceof LAYER_Config) {
            return create((LAYER_Config)queryConfig.getParent());
        } else if (parent instanceof TABLE_ARCGIS_MAPSERVICE_Config) {
            return create((TABLE_ARCGIS_MAPSERVICE_Config)queryConfig.getParent());
        } else if (parent instanceof TABLE_ARCGIS_FEATURESERVICE_Config) {
            return create((TABLE_ARCGIS_FEATURESERVICE_Config)queryConfig.getParent());
        }

        return null;
    }

    /**
     * Target of both the ConfigParameter and QUERY_Config dispatchers for plain layers.
     */
    public static LayerMapping create(LAYER_Config layerConfig) {
        return new LayerIdMapping((LAYERID_MAPPING_Config) layerConfig.getRef_Layerid_Mapping());
    }

    public static LayerMapping create(GEONIS_NETTRACE_LAYER_RESULT_Config geonisNettraceLayerResultConfig) {
        return new LayerIdMapping((LAYERID_MAPPING_Config) geonisNettraceLayerResultConfig.getRef_Layerid_Mapping());
    }

    public static LayerMapping create(GEONIS_NETTRACE_LAYER_BARRIER_Config geonisNettraceLayerBarrierConfig) {
        return new LayerIdMapping((LAYERID_MAPPING_Config) geonisNettraceLayerBarrierConfig.getRef_Layerid_Mapping());
    }

    public static LayerMapping create(FILTERLAYER_Config filterLayerConfig) {
        return new LayerIdMapping((LAYERID_MAPPING_Config) filterLayerConfig.getRef_Layerid_Mapping());
    }

    public static LayerMapping create(NETTRACE_LAYER_BARRIER_Config nettraceLayerBarrierConfig) {
        return new LayerIdMapping((LAYERID_MAPPING_Config) nettraceLayerBarrierConfig.getRef_Layerid_Mapping());
    }

    public static LayerMapping create(NETTRACE_LAYER_RESULT_Config nettraceLayerResultConfig) {
        return new LayerIdMapping((LAYERID_MAPPING_Config) nettraceLayerResultConfig.getRef_Layerid_Mapping());
    }

    public static LayerMapping create(NETTRACE_LAYER_START_Config nettraceLayerStartConfig) {
        return new LayerIdMapping((LAYERID_MAPPING_Config) nettraceLayerStartConfig.getRef_Layerid_Mapping());
    }

    public static LayerMapping create(RASTERINFO_LAYER_Config rasterinfoLayerConfig) {
        return new LayerIdMapping((LAYERID_MAPPING_Config) rasterinfoLayerConfig.getRef_Layerid_Mapping());
    }

    /**
     * Reached from the Toc_Baselayer dispatcher as well as directly.
     */
    public static LayerMapping create(GROUPEDLAYER_Config groupedlayerConfig) {
        return new LayerIdMapping((LAYERID_MAPPING_Config) groupedlayerConfig.getRef_Layerid_Mapping());
    }

    /**
     * Reached from the Toc_Baselayer dispatcher as well as directly.
     */
    public static LayerMapping create(LAYERGROUP_Config layergroupConfig) {
        return new LayerIdMapping((LAYERID_MAPPING_Config) layergroupConfig.getRef_Layerid_Mapping());
    }

    public static LayerMapping create(LEGEND_DYNAMIC_LAYER_Config legendDynamicLayerConfig) {
        return new LayerIdMapping((LAYERID_MAPPING_Config) legendDynamicLayerConfig.getRef_Layerid_Mapping());
    }

    public static LayerMapping create(CUSTOMTOOL_LEVEL_ADVANCED_Config customtoolLevelAdvancedConfig) {
        return new LayerIdMapping((LAYERID_MAPPING_Config) customtoolLevelAdvancedConfig.getRef_Layerid_Mapping());
    }

    public static LayerMapping create(SNAPLAYER_Config snaplayerConfig) {
        return new LayerIdMapping((LAYERID_MAPPING_Config) snaplayerConfig.getRef_Layerid_Mapping());
    }

    /**
     * Map service tables use the ordinary layer-id mapping, unlike the feature service tables
     * below.
     */
    public static LayerMapping create(TABLE_ARCGIS_MAPSERVICE_Config tableArcgisMapserviceConfig) {
        return new LayerIdMapping((LAYERID_MAPPING_Config) tableArcgisMapserviceConfig.getRef_Layerid_Mapping());
    }

    /**
     * Feature service tables reference a feature layer-id mapping, so the cast must be to
     * FEATURE_LAYERID_MAPPING_Config and the result is a FeatureLayerMapping.
     */
    public static LayerMapping create(TABLE_ARCGIS_FEATURESERVICE_Config tableArcgisFeatureserviceConfig) {
        return new FeatureLayerMapping((FEATURE_LAYERID_MAPPING_Config) tableArcgisFeatureserviceConfig.getRef_Feature_Layerid_Mapping());
    }

    /**
     * The editing variant follows the same feature mapping path and is reachable only directly or
     * through the ConfigParameter dispatcher.
     */
    public static LayerMapping create(TABLE_ARCGIS_FEATURESERVICE_EDITING_Config tableArcgisFeatureserviceEditingConfig) {
        return new FeatureLayerMapping((FEATURE_LAYERID_MAPPING_Config) tableArcgisFeatureserviceEditingConfig.getRef_Feature_Layerid_Mapping());
    }
}
