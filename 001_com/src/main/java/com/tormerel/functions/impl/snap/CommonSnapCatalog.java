package com.tormerel.functions.impl.snap;

import com.tormerel.functions.geoserver.ConfigurableLayer;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.layers.grouping.TemporaryLayerRegistry;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The CommonSnapCatalog returns common project snap profiles(i.e. snap profiles
 * shared by all context).
 *
 *
 */
public class CommonSnapCatalog extends SnapCatalog
{
	
	/**
	 * Every call uses this one key, so the visible snaps are computed once and then served from
	 * the catalog cache.
	 */
	private static final String COMMON_KEY = "common";
	

	public CommonSnapCatalog(AbstractSnapRegistry registry) {
		super(registry);
	}
	
	/**
	 * Return a list of visibleSnaps (in project layers configuration
	 * registered and allowed for current user) and the snap items of the
	 * queryable temporary layers.
	 * 
	 * @return list of commonSnaps
	 */
	public Collection<SnapItem> getCommonSnaps() {
	    Collection<SnapItem> commonSnaps = new ArrayList<SnapItem>();
        
        // The registry given to the constructor must be a ProjectSnapRegistry, or this cast
        // throws.
        Collection<SnapItem> visibleSnaps = getVisibleSnaps(((ProjectSnapRegistry)getRegistry()).getLayerSnaps(), COMMON_KEY);
        if (visibleSnaps != null)
            commonSnaps.addAll(visibleSnaps);
        
        
        // Temporary layers are not cached. They are read again on every call and appended after
        // the configured items.
        Iterable<? extends ConfigurableLayer> configurableSnapLayers = TemporaryLayerRegistry.getInstance(LocalServiceType.class).getQueryableLayers();
        for (ConfigurableLayer configurableSnapLayer : configurableSnapLayers) {
            commonSnaps.add(configurableSnapLayer.getTocSettings());
        }

        return commonSnaps;
	}
}
