/*
 * Builds the LayerMapping for a given config or runtime layer object, choosing among overloads by
 * the argument's static type. Most overloads read the object's layer ID mapping reference, cast it
 * to LAYERID_MAPPING_Config and wrap it in a LayerIdMapping; the e-paper protocol overload wraps a
 * feature layer ID mapping instead. Runtime layers are matched by scanning the current project
 * session's mapping list. The overloads report a missing mapping in one of three ways:
 * IllegalArgumentException from the mapping constructor, null, or an empty Optional.
 */
package com.tormerel.functions.layermapping;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.COPY_FROM_LAYERS_WITH_TEMPLATES_Config;
import com.tormerel.core.config.project.COPY_FROM_LAYER_Config;
import com.tormerel.core.config.project.COPY_FROM_LAYER_WITH_TEMPLATE_Config;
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
import com.tormerel.core.config.project.Service;
import com.tormerel.core.config.project.TARGET_LAYER_Config;
import com.tormerel.core.config.project.TARGET_LAYER_GEO_Config;
import com.tormerel.core.config.project.TOPOLOGY_ASSIGNMENT_LAYER_Config;
import com.tormerel.core.config.project.Terrainlayer_;
import com.tormerel.core.config.project.Toc_Baselayer;
import com.tormerel.core.config.project.Tool_Base_Standard;
import com.tormerel.core.config.project.VIDEOLAYER_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.LayerInfo;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.ServiceSource;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Optional;

import org.springframework.util.ReflectionUtils;

/**
 * Holds static helpers only, and the private constructor keeps the class from being instantiated.
 */
public class LayerMappingFactory {

    private LayerMappingFactory() {
    }

    public static LayerMapping createMapping(final EPAPER_PROTOCOL_Config image) {
        // Uses the feature layer ID mapping reference, so the result is a FeatureLayerMapping. A
        // null reference ends in IllegalArgumentException, and a reference of another type ends in
        // ClassCastException.
        return new FeatureLayerMapping((FEATURE_LAYERID_MAPPING_Config) image.getRef_Feature_Layerid_Mapping());
    }

    public static LayerMapping createMapping(final TARGET_LAYER_GEO_Config image) {
        // As in most overloads below, a null reference passes the cast and then makes the
        // LayerIdMapping constructor throw IllegalArgumentException.
        return new LayerIdMapping((LAYERID_MAPPING_Config) image.getRef_Layerid_Mapping());
    }

    public static LayerMapping createMapping(final TARGET_LAYER_Config image) {
        return new LayerIdMapping((LAYERID_MAPPING_Config) image.getRef_Layerid_Mapping());
    }

    public static LayerMapping createMapping(final TOPOLOGY_ASSIGNMENT_LAYER_Config topoSource) {
        return new LayerIdMapping((LAYERID_MAPPING_Config) topoSource.getRef_Layerid_Mapping());
    }

    public static LayerMapping createMapping(final EDITLAYER_Config editLayer) {
        return new LayerIdMapping((LAYERID_MAPPING_Config) editLayer.getRef_Layerid_Mapping());
    }

    public static LayerMapping createMapping(final Terrainlayer_ layer) {
        // Terrain layers use the direct pattern too, so a missing mapping reference shows up as
        // IllegalArgumentException instead of null.
        return new LayerIdMapping((LAYERID_MAPPING_Config) layer.getRef_Layerid_Mapping());
    }

    public static LayerMapping createMapping(final LayerInfo<?> layer) {
        // Needs a current project session. Returns the first mapping whose layer identifier equals
        // the layer's config ID, or null when none matches; for example, a layer with config ID L1
        // and mappings for L0 and L1 yields the L1 mapping.
        final List<LAYERID_MAPPING_Config> mappings = ProjectSession.getCurrent().getProject().getLayerIdMappings();
        for (final LAYERID_MAPPING_Config m : mappings) {
            if (layer.getConfigID().equals(m.getLayer_Identifier())) {
                return new LayerIdMapping(m);
            }
        }
        return null;
    }

    public static LayerMapping createMapping(final ServiceSource<?> service, final MapLayer<?> layer) {
        final List<LAYERID_MAPPING_Config> mappings = ProjectSession.getCurrent().getProject().getLayerIdMappings();
        for (final LAYERID_MAPPING_Config m : mappings) {
            // A mapping matches only when it references a map service whose id equals the service
            // identifier and its layer identifier equals the layer's config ID; mappings without a
            // service reference are skipped before the cast.
            if ((m.getRef_Mapservice() != null) &&
                    (service.getIdentifier().equals(((Service) m.getRef_Mapservice()).getId_Mapservice())) &&
                    layer.getConfigID().equals(m.getLayer_Identifier())) {
                return new LayerIdMapping(m);
            }
        }
        // No match gives null instead of an exception, so callers must check the result.
        return null;
    }


    public static Optional<LayerMapping> createMapping(final COPY_FROM_LAYER_WITH_TEMPLATE_Config layer_with_template) {
        // A null config or a config without a mapping reference yields an empty Optional instead
        // of throwing.
        if ((layer_with_template != null) && (layer_with_template.getRef_Layerid_Mapping() != null)) {
            return Optional.of(new LayerIdMapping((LAYERID_MAPPING_Config) layer_with_template.getRef_Layerid_Mapping()));
        }
        return Optional.empty();
    }

    public static Optional<LayerMapping> createMapping(final COPY_FROM_LAYERS_WITH_TEMPLATES_Config layer_with_template) {
        // Follows the same rule as the single-template overload: no config or no reference means
        // an empty Optional.
        if ((layer_with_template != null) && (layer_with_template.getRef_Layerid_Mapping() != null)) {
            return Optional.of(new LayerIdMapping((LAYERID_MAPPING_Config) layer_with_template.getRef_Layerid_Mapping()));
        }
        return Optional.empty();
    }

    public static LayerMapping createMapping(final Tool_Base_Standard tool) {
        // Look up the tool's layer mapping getter by reflection
        final Method getSourceLayerMapping = ReflectionUtils.findMethod(tool.getClass(), "getRef_Layerid_Mapping");
        if (getSourceLayerMapping == null) {
            // A tool class without the getter is reported as an error that names the tool, not as
            // a null result.
            throw ThrowableUtil.create("Method 'getRef_Layerid_Mapping' not found in the tool: " + tool);
        }
        // A null returned by the getter passes the cast and ends in IllegalArgumentException from
        // the LayerIdMapping constructor.
        return new LayerIdMapping((LAYERID_MAPPING_Config) ReflectionUtils.invokeMethod(getSourceLayerMapping, tool));
    }

    public static LayerMapping createMapping(final COPY_FROM_LAYER_Config tool) {
        return new LayerIdMapping((LAYERID_MAPPING_Config) tool.getRef_Layerid_Mapping());
    }

    public static LayerMapping createMapping(final Toc_Baselayer tocBaselayer) {
        // Dispatches at runtime for a table-of-contents base layer held by its supertype; the
        // casts pick the GROUPEDLAYER_Config or LAYERGROUP_Config overload at compile time.
        if (tocBaselayer instanceof GROUPEDLAYER_Config) {
            return createMapping((GROUPEDLAYER_Config) tocBaselayer);
        }
        if (tocBaselayer instanceof LAYERGROUP_Config) {
            return createMapping((LAYERGROUP_Config) tocBaselayer);
        }
        // Any other Toc_Baselayer subtype raises AssertionError, whether or not assertions are
        // enabled.
        throw new AssertionError("tocBaselayer");
    }

    public static LayerMapping createMapping(final GEONIS_NETTRACE_LAYER_START_Config config) {
        return new LayerIdMapping((LAYERID_MAPPING_Config) config.getRef_Layerid_Mapping());
    }

    public static LayerMapping createMapping(final ROUTELAYER_Config config) {
        return new LayerIdMapping((LAYERID_MAPPING_Config) config.getRef_Layerid_Mapping());
    }

    public static LayerMapping createMapping(final IMAGELAYER_Config config) {
        return new LayerIdMapping((LAYERID_MAPPING_Config) config.getRef_Layerid_Mapping());
    }

    public static LayerMapping createMapping(final VIDEOLAYER_Config config) {
        return new LayerIdMapping((LAYERID_MAPPING_Config) config.getRef_Layerid_Mapping());
    }

    public static LayerMapping createMapping(final QUERY_Config tool) {
        final ConfigParameter parent = tool.getParent();
        // A query config is mapped through its parent layer, and a query without a LAYER_Config
        // parent yields null.
        if ((parent != null) && (parent instanceof LAYER_Config)) {
            return createMapping((LAYER_Config) tool.getParent());
        } else {
            return null;
        }
    }

    public static LayerMapping createMapping(final LAYER_Config tool) {
        return new LayerIdMapping((LAYERID_MAPPING_Config) tool.getRef_Layerid_Mapping());
    }

    public static LayerMapping createMapping(final GEONIS_NETTRACE_LAYER_RESULT_Config tool) {
        return new LayerIdMapping((LAYERID_MAPPING_Config) tool.getRef_Layerid_Mapping());
    }

    public static LayerMapping createMapping(final GEONIS_NETTRACE_LAYER_BARRIER_Config tool) {
        return new LayerIdMapping((LAYERID_MAPPING_Config) tool.getRef_Layerid_Mapping());
    }

    public static LayerMapping createMapping(final FILTERLAYER_Config tool) {
        return new LayerIdMapping((LAYERID_MAPPING_Config) tool.getRef_Layerid_Mapping());
    }

    public static LayerMapping createMapping(final NETTRACE_LAYER_BARRIER_Config tool) {
        return new LayerIdMapping((LAYERID_MAPPING_Config) tool.getRef_Layerid_Mapping());
    }

    public static LayerMapping createMapping(final NETTRACE_LAYER_RESULT_Config tool) {
        return new LayerIdMapping((LAYERID_MAPPING_Config) tool.getRef_Layerid_Mapping());
    }

    public static LayerMapping createMapping(final NETTRACE_LAYER_START_Config tool) {
        return new LayerIdMapping((LAYERID_MAPPING_Config) tool.getRef_Layerid_Mapping());
    }

    public static LayerMapping createMapping(final RASTERINFO_LAYER_Config tool) {
        return new LayerIdMapping((LAYERID_MAPPING_Config) tool.getRef_Layerid_Mapping());
    }

    public static LayerMapping createMapping(final GROUPEDLAYER_Config tool) {
        // Reached from the Toc_Baselayer dispatcher as well as by direct calls.
        return new LayerIdMapping((LAYERID_MAPPING_Config) tool.getRef_Layerid_Mapping());
    }

    public static LayerMapping createMapping(final LAYERGROUP_Config tool) {
        return new LayerIdMapping((LAYERID_MAPPING_Config) tool.getRef_Layerid_Mapping());
    }

    public static LayerMapping createMapping(final LEGEND_DYNAMIC_LAYER_Config tool) {
        return new LayerIdMapping((LAYERID_MAPPING_Config) tool.getRef_Layerid_Mapping());
    }

    public static LayerMapping createMapping(final CUSTOMTOOL_LEVEL_ADVANCED_Config tool) {
        return new LayerIdMapping((LAYERID_MAPPING_Config) tool.getRef_Layerid_Mapping());
    }


    public static LayerMapping createMapping(final SNAPLAYER_Config tool) {
        // As with the other direct overloads, a reference that is not a LAYERID_MAPPING_Config
        // throws ClassCastException at the cast.
        return new LayerIdMapping((LAYERID_MAPPING_Config) tool.getRef_Layerid_Mapping());
    }

}
