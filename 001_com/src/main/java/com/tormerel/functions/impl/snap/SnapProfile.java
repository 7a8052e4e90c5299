package com.tormerel.functions.impl.snap;

import com.tormerel.core.config.project.SNAPLAYERPROFILE_Config;
import com.tormerel.core.config.project.SNAPLAYERS_Config;
import com.tormerel.core.config.project.SNAPLAYER_Config;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.ServiceSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Class address configured SNAPLAYERPROFILE (= LayerMapping) Layers and
 * implements SnapItem. The responsibility of this class is to encapsulate
 * information from LayerMapping to be used by SnapCatalog and SnapItem.
 *
 * Must be complemented by a check against user access rights as defined in the
 * user-manager.
 *
 *
 */
public class SnapProfile extends SnapItem implements Iterable<SnapLayer>
{
    private final SNAPLAYERPROFILE_Config profileConfig;
    
    /**
     * layer sets by service resource
     */
    private Map<ServiceSource<?>, Set<Layer2<?>>> layerSets;
    
    private ArrayList<SnapLayer> layers = new ArrayList<>();
    
            
    /**
     * Each layer is built with the profile's parent config, so all of them share its tolerance and
     * feature count. A failing layer is logged and skipped; the profile itself fails only when no
     * layer is left.
     */
    public SnapProfile(final SNAPLAYERPROFILE_Config profileConfig) {
        super(String.valueOf(profileConfig.getId_Snaplayer()), getParentConfig(profileConfig));
        this.layerSets = new HashMap<>();
        
        for (final SNAPLAYER_Config snapLayerConfig : profileConfig.getSNAPLAYERS()) {
            try {
                final SnapLayer snapLayer = new SnapLayer(snapLayerConfig, getParentConfig(profileConfig));
                this.layers.add(snapLayer);
                
                /* add layerSets of the snap layer to the layerset of the profile */
                mergeLayerSets(layerSets, snapLayer.getLayerSets());
                
            } catch (Exception ex) {
                ThrowableUtil.create("Excluding the snap layer '" + snapLayerConfig.toString()
                                     + "' from the snap profile " + profileConfig.toString(), ex)
                                        .log();
            }
        }
        
        if (this.layers.isEmpty())
            throw ThrowableUtil.create("none of the configured layers in snap profile (id: "
                                        + profileConfig.getIdentifier() + ") could be found or initialized", null);
        
        this.profileConfig = profileConfig;
    }

    /**
     * Merge the sets of layers of otherLayerSets into the sets of layerSets with the same key.
     *
     * @param <K>          key type of map
     * @param layerSets    existing map
     * @param otherLayerSets map with sets of layers to be added to layerSets
     */
    protected static <K,T> void mergeLayerSets(Map<K, Set<T>> layerSets, Map<K, Set<T>> otherLayerSets) {
        // Each incoming set is copied before merging, so adding to the profile's set never changes
        // the layer's own set. Example: layers A and B on the same source end up as one set {A,
        // B}.
        otherLayerSets.forEach(
                (serviceSource, layerSet) -> layerSets.merge(serviceSource,
                                                 new HashSet<>(layerSet),
                                              SnapProfile::addAllInto));
    }
    
    /**
     * Generisch addAll
     */
    protected static <T, C extends Collection<T>> C addAllInto(C target, Collection<? extends T> source) {
        // Used as the merge function: it adds into the existing set and returns that set as the
        // merged value.
        target.addAll(source);
        return target;
    }

    private static SNAPLAYERS_Config getParentConfig(SNAPLAYERPROFILE_Config profileConfig) {
        return (SNAPLAYERS_Config) profileConfig.getParent();
    }
    
    
    @Override
    public Map<ServiceSource<?>, Set<Layer2<?>>> getLayerSets() {
        return this.layerSets;
    }
    
    /**
     * Get the display name of the snaplayerprofile.
     */
    @Override
    public String getName() {
        return TextUtil2.getText(this.profileConfig.getSnaplayerprofile_Name());
    }
    
    /**
     * Clone this instance with copies of the layer sets map and of the list of SnapLayers.
     */
    @Override
    public Object clone() {
        try {
            // The layer sets map is new, but its sets are shared with the original. The layers
            // list is a shallow copy, so removals on the clone leave the original list intact
            // while the SnapLayer objects stay shared.
            SnapProfile cloned = (SnapProfile) super.clone();
            
            cloned.layerSets = new HashMap<>();
            for (Map.Entry<ServiceSource<?>, Set<Layer2<?>>> entry : layerSets.entrySet())
                cloned.layerSets.put(entry.getKey(), entry.getValue());
            
            cloned.layers = (ArrayList<SnapLayer>) layers.clone();
            return cloned;
        } catch (Exception ex) {
            throw ThrowableUtil.create(ex);
        }
    }
    
    
    /**
     * Returns an iterator over layers. Must be used for removing
     * SnapLayers (unauthorized for current user).
     * 
     * The risk is that if all layers have been removed from the snap profile
     * the SnapProfile is useless. Therefore if the last is removed and the 
     * method 'remove' is called an exception (UncheckedException with FAILOVER
     * log code) signaling to the caller that the snapprofile can be disregarded.
     * 
     */
    @Override public Iterator<SnapLayer> iterator() {
        // count is the number of layers returned by next and not removed. Example with two layers:
        // removing both throws on the second remove; keeping the first and removing the second
        // does not.
        final Iterator<SnapLayer> iterator = layers.iterator();
        return new Iterator<SnapLayer>() {
            
            private int count;
            
            @Override public boolean hasNext()          { return iterator.hasNext(); }
            public SnapLayer nextLayer()                { count++; return iterator.next(); }
            
            @Override
            public void remove() {
                // The layer is removed before the check, so the list is already empty when the
                // exception is thrown.
                iterator.remove();
                
                count--;
                if (count == 0 && !hasNext())
                    throw ThrowableUtil.create("All snap layers have been removed from the snap profile",
                                                null, LOG_ERROR_CODE.FAILOVER);
            }
            
            @Override public SnapLayer next()           { return nextLayer(); }
        };
    }


    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.append("identifier",        getIdentifier());
        builder.append("name",              getName());
        builder.append("isDefault",         isDefault());
        builder.append("snapTolerance",     getSnapTolerance());
        builder.append("maxSnapFeatures",   getMaxSnapFeatureCount());
        return builder.toString();
    }
    
    
    @Override
    public boolean supportsLayer(Layer2<?> mapLayer) {
        // Checks each layer on its own, using the profile setting as fallback, rather than the
        // merged layer sets.
        return layers.stream().anyMatch(layer -> isLayerSnappable(layer, mapLayer));
    }
    
    /**
     * Simply return if there is at least one layer that is enabled
     */
    @Override
    public boolean isEnabled() {
        return layers.stream().anyMatch(this::isLayerEnabled);
    }
    
    private boolean isLayerSnappable(AbstractSnapLayer snapLayer, Layer2<?> mapLayer) {
        if (!snapLayer.containsLayer(mapLayer)) return false;
        return isLayerEnabled(snapLayer);
    }

    private boolean isLayerEnabled(AbstractSnapLayer snapLayer) {
        // If boolean value not present inherit from profile
        Boolean layerEnabled = snapLayer.isLineSnapEnabled();
        if (layerEnabled != null) return layerEnabled;
        
        Boolean profileEnabled = profileConfig.isEnable_Line_Snap();
        if (profileEnabled != null) return profileEnabled;
        
        // Neither the layer nor the profile sets the option, so it counts as disabled.
        return false;
    }
    
    
}
