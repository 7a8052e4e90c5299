/*
 * Base for snap items built around a single map layer. A subclass constructor calls register,
 * which records the layer's name and its one-layer set under the layer's service source.
 * supportsLayer and isEnabled both depend on the subclass answer from isLineSnapEnabled, where
 * null counts as disabled.
 */
package com.tormerel.functions.impl.snap;

import com.tormerel.core.config.project.SNAPLAYERS_Config;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.ServiceSource;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * See also {@link SnapLayer}.
 *
 *
 */
public abstract class AbstractSnapLayer extends SnapItem
{
    // the name is taken from the registered Layer2 since there is no dedicated
    // name
    private String name;
    
    /**
     * layer sets by service resource
     */
    private final Map<ServiceSource<?>, Set<Layer2<?>>> layerSets;
    
    
    /**
     * The map starts empty and is filled only through register, so the layer sets are empty until
     * a subclass constructor has called it.
     */
    public AbstractSnapLayer(String identifier, SNAPLAYERS_Config config) {
        super(identifier, config);
        layerSets = new HashMap<>();
    }
    
    
    protected void register(Layer2<?> layer, ServiceSource<?> serviceSource, Set<Layer2<?>> layerSet) {
        // Each call overwrites the name, so after several registrations the name of the last
        // registered layer wins.
        this.name = layer.getName();
        this.getLayerSets().put(serviceSource, layerSet);
    }
    
    @Override
    public final Map<ServiceSource<?>, Set<Layer2<?>>> getLayerSets() {
        return layerSets;
    }
    
    @Override
    public String getName() {
        return name;
    }
    
    protected abstract Boolean isLineSnapEnabled();
    
    protected boolean containsLayer(Layer2<?> mapLayer) {
        // Searches the sets of every service source, so a layer counts as contained if any of
        // those sets holds it.
        return layerSets.values().stream()
                        .anyMatch(layerSet -> layerSet.contains(mapLayer));
    }
    
    @Override
    public boolean supportsLayer(Layer2<?> mapLayer) {
        // A layer is supported only when it is registered here and line snap is enabled;
        // enablement alone is not enough.
        return containsLayer(mapLayer)
                && checkEnabled();
    }
    
    @Override
    public boolean isEnabled() {
        return checkEnabled();
    }
    
    private boolean checkEnabled() {
        Boolean isLineSnapEnabled = isLineSnapEnabled();
        // The null check keeps an unset value from failing on unboxing and makes it mean disabled.
        return isLineSnapEnabled != null && isLineSnapEnabled;
    }
}
