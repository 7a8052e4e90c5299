package com.tormerel.functions.impl.snap;

import com.tormerel.core.application.Project;
import com.tormerel.core.config.project.LAYERCONFIG_Config;

import java.util.Collection;

/**
 * Used to lookup all available snap layers, i.e. layers that can be used for
 * the snap functionality (see {@link SnapLayer}).
 *
 *
 */
public class ProjectSnapRegistry extends AbstractSnapRegistry
{
    private final LAYERCONFIG_Config layerConfig;
    
	
	public ProjectSnapRegistry(Project project) {
	    // Read once, at construction. A project without a layer configuration makes getLayerSnaps
	    // return null.
	    this.layerConfig = project.getConfig(LAYERCONFIG_Config.class);
    }
	
	
	/**
	 * Get the snap items configured in the layer configuration of the project.
	 */
	public Collection<SnapItem> getLayerSnaps() {
	    if (layerConfig == null)
	        return null;
	    else
	        return getSnapLayers(layerConfig.getSNAPLAYERS());
	}
    
}
