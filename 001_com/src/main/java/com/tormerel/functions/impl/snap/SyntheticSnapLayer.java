package com.tormerel.functions.impl.snap;

import com.tormerel.core.config.project.SNAPLAYERS_Config;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.ServiceLayer2;

import java.util.HashSet;
import java.util.Set;

/**
 * {@link SnapItem} for a single {@link ServiceLayer2} that has no snap layer
 * configuration.
 *
 */
public class SyntheticSnapLayer extends AbstractSnapLayer
{
    
    /**
     * Identifier and name come from the service layer. Tolerance and feature count come from a
     * freshly constructed SNAPLAYERS_Config.
     */
    public SyntheticSnapLayer(final ServiceLayer2<?> serviceLayer) {
        // do not use a configuration for this snap layer -> use an empty configuration instead
        super(serviceLayer.getIdentifier(), new SNAPLAYERS_Config());
        
        final ServiceLayer2<?> mapLayer = serviceLayer;
        
        final Set<Layer2<?>> layerSet = new HashSet<>();
        layerSet.add(mapLayer);    // this is a 1-1-relation
        
        // Registered under the service reference of the layer itself.
        register(mapLayer, serviceLayer.getServiceRef(), layerSet);
    }
    
    
    /**
     * This never returns null, so supportsLayer reduces to the containment check.
     */
    @Override
    protected Boolean isLineSnapEnabled() {
        // No LineSnap options for SyntheticSnapLayer, by defaults snap is enabled!
        return true;
    }
    
}
