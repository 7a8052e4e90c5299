/*
 * Turns one SNAPLAYER configuration into a snap item. It resolves the configuration's layer
 * mapping to a map layer and rejects layers that are not feature layers. It then registers the
 * layer under the service source found for that mapping. The public constructor finds the parent
 * SNAPLAYERS configuration itself, while SnapProfile passes its own parent through the protected
 * constructor. The name comes from the project layer's alias when one is set, and line snap
 * enablement is read from the configuration.
 */
package com.tormerel.functions.impl.snap;

import com.tormerel.core.application.Project;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.Layeralias_Config;
import com.tormerel.core.config.project.SNAPLAYERPROFILE_Config;
import com.tormerel.core.config.project.SNAPLAYERS_Config;
import com.tormerel.core.config.project.SNAPLAYER_Config;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.MapServiceLookup;
import com.tormerel.functions.layers.grouping.FeatureLayerResolver;
import com.tormerel.functions.layermapping.LayerMapping;
import com.tormerel.functions.layermapping.LayerMappingFactory;

import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Class address configured SNAPLAYER (=LayerMapping) Layers and implements
 * SnapItem. The responsibility of this class is to encapsulate information from
 * LayerMapping to be used by SnapCatalog and SnapItem.
 *
 * Must be complemented by a check against user access rights as defined in the
 * user-manager.
 *
 *
 */
public class SnapLayer extends AbstractSnapLayer
{
    
    /**
     * Kept so that the mapping, name and line snap flag are read from the configuration on each
     * call.
     */
    private final SNAPLAYER_Config snapLayerConfig;
        
    
    protected SnapLayer(SNAPLAYER_Config snapLayerConfig, SNAPLAYERS_Config snaplayersConfig) {
        // The identifier is the configured id as a string. AbstractSnapRegistry compares it with
        // the default reference in the same form.
        super(String.valueOf(snapLayerConfig.getId_Snaplayer()), snaplayersConfig);
        this.snapLayerConfig = snapLayerConfig;
        
        // A failed resolution throws from here, so the constructor fails. SnapItem.loadSnaps and
        // SnapProfile catch this and leave the layer out.
        Layer2<?> mapLayer = resolveMapLayer(this.snapLayerConfig);
        if (!mapLayer.isFeatureLayer()) {
            // disable returns the exception that is thrown, tagged SNAP_LAYER_EXCLUDED.
            throw snapLayerConfig.disable("Exclude the snap layer '" + mapLayer.toString() + "' "
                    + "because it is not a FeatureLayer. GroupLayers are not allowed to be used as a Snaplayer.",
                    null, LOG_ERROR_CODE.SNAP_LAYER_EXCLUDED);
        }
        
        // The service source is looked up from a fresh mapping of the same configuration, and the
        // set holds only this one layer.
        register(mapLayer, MapServiceLookup.fromProjectConfig(LayerMappingFactory.createMapping(this.snapLayerConfig)),
                 Stream.of(mapLayer).collect(Collectors.toSet()));
    }
    
    /**
     * Used for layers configured directly or inside a profile, because the parent configuration is
     * found by walking up from the layer.
     */
    public SnapLayer(final SNAPLAYER_Config snapLayerConfig) {
        this(snapLayerConfig, findParentConfig(snapLayerConfig));
    }
    
    
    
    private static SNAPLAYERS_Config findParentConfig(SNAPLAYER_Config snapLayerConfig) {
        SNAPLAYERS_Config snapLayersConfig;
        // The parent is either the SNAPLAYERS configuration itself or a profile whose parent is.
        // Any other parent type fails the cast.
        if (snapLayerConfig.getParent() instanceof SNAPLAYERS_Config)
            snapLayersConfig = (SNAPLAYERS_Config) snapLayerConfig.getParent();
        else
            snapLayersConfig = (SNAPLAYERS_Config) ((SNAPLAYERPROFILE_Config)snapLayerConfig.getParent()).getParent();
        return snapLayersConfig;
    }

    private static Layer2<?> resolveMapLayer(final SNAPLAYER_Config snapLayerConfig) {
        try {
            // The configuration is validated before resolving, so an invalid configuration ends up
            // in the catch block below.
            snapLayerConfig.check();
            
            Layer2<?> mapLayer = FeatureLayerResolver.resolveLayer(LayerMappingFactory.createMapping(snapLayerConfig));
            // A null layer is turned into an exception so that it takes the same exclusion path as
            // any other failure.
            if (mapLayer == null) {
                throw ThrowableUtil.create("Failed to get the map layer info for snap layer " + snapLayerConfig.toString(), null);
            }
            
            return mapLayer;
        }
        catch (Exception ex) {
            // Every failure, including the null case above, is wrapped by disable with
            // SNAP_LAYER_EXCLUDED.
            throw snapLayerConfig.disable(
                    "Exclude the snap layer " + snapLayerConfig.toString() + " because no appropriate "
                            + "mapLayerInfo could be retrieved from map resources (may have been excluded during initialization)",
                    ex, LOG_ERROR_CODE.SNAP_LAYER_EXCLUDED);
        }
    }
    
    
    public LayerMapping getLayerMapping() {
        // A new mapping is created on each call. getName, findLayerConfig and the user check in
        // SnapCatalog each build their own mapping.
        final LayerMapping mapping = LayerMappingFactory.createMapping(snapLayerConfig);
        return mapping;
    }
    
    
    private LAYER_Config findLayerConfig() {
        // The project is resolved from the configuration, and its layer configuration is found by
        // the mapping's rest layer.
        Project project = Project.fromParameter(snapLayerConfig);
        return project.findLayerConfig(getLayerMapping().getRestLayer());
    }
    
    /**
     * Get the name of this snap layer. Will return the layeralias of the
     * project layer if one is set.
     */
    @Override
    public String getName() {
        LAYER_Config layerConfig = findLayerConfig();
        if (layerConfig != null && layerConfig.getLayeralias() != null) {
            final Layeralias_Config alias = layerConfig.getLayeralias();
            if (alias != null) {
                final String name = TextUtil2.getText(alias);
                // A blank alias text is skipped, so the name falls back to the layer name recorded
                // by register.
                if (!StringUtils.isBlank(name))
                    return name;
            }
        }
        return super.getName();
    }
    
    @Override
    public String toString() {
        // Calling getName here looks up the project layer configuration on every toString call.
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.append("identifier",        getIdentifier());
        builder.append("name",              getName());
        builder.append("isDefault",         isDefault());
        builder.append("snapTolerance",     getSnapTolerance());
        builder.append("maxSnapFeatures",   getMaxSnapFeatureCount());
        return builder.toString();
    }


    @Override
    protected Boolean isLineSnapEnabled() {
        // The result can be null. AbstractSnapLayer then treats the layer as disabled, while
        // SnapProfile falls back to the profile's own setting.
        return snapLayerConfig.isEnable_Line_Snap();
    }
    
}
