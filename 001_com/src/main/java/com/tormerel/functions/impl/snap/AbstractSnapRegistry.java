/*
 * Loads the snap items for a snap configuration once and caches them. On the first request for a
 * configuration, all items are loaded, default flags are set and the ids are stored per
 * configuration. Later requests rebuild the list from those ids through a shared id-to-item map.
 */
package com.tormerel.functions.impl.snap;

import com.tormerel.core.config.project.SNAPLAYERPROFILE_Config;
import com.tormerel.core.config.project.SNAPLAYERS_Config;
import com.tormerel.core.config.project.SNAPLAYER_Config;
import com.tormerel.core.config.project.Snaplayer_Base;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Used to lookup all available snap layers, i.e. layers that can be used for
 * the snap functionality (see {@link SnapLayer}).
 *
 *
 */
public abstract class AbstractSnapRegistry
{
    
    /**
     * Map snap configurations (see also {@link SNAPLAYERS_Config}) to Identifiers.
     */
    private final Map<SNAPLAYERS_Config, Set<String>> snapIdsByConfig;
    
    /**
     * Snap items (layers and {@link SnapProfile profiles}) by identifier.
     */
    private final Map<String, SnapItem> snapsById = Collections.synchronizedMap(new HashMap<>());
	
	
	/**
	 * The map is synchronized, and its own lock also guards the first load for each configuration.
	 */
	public AbstractSnapRegistry() {
	    snapIdsByConfig = Collections.synchronizedMap(new HashMap<>());
    }
    
	
	/**
     * Get the snap layers by context, i.e. a list of available snap features
     * (either single layers or layer groups/profiles) for a snap configuration.
     */
    protected Collection<SnapItem> getSnapLayers(final SNAPLAYERS_Config config) {
        // A null configuration gives null rather than an empty list.
        if (config == null)
            return null;
        
        // The check outside the lock skips locking once a configuration is loaded. The second
        // check inside the lock stops two threads from both loading the same configuration.
        if (!snapIdsByConfig.containsKey(config)) {
            synchronized (snapIdsByConfig) {
                if (!snapIdsByConfig.containsKey(config)) {
                    // Stays empty when nothing could be loaded, so an empty id set is still cached
                    // and loading is not retried.
                    Set<String> snapIds = Collections.emptySet();
                    final Map<String, SnapItem> completeSnaplayerMap = SnapItem.loadSnaps(config);
                    if (completeSnaplayerMap != null) {
                        // The id map is shared by every configuration and keyed by id alone, so an
                        // item from a later configuration replaces an earlier item with the same
                        // id.
                        snapsById.putAll(completeSnaplayerMap);
                        
                        final Object defaultLayerRef = config.getRef_Snaplayer();
                        if (defaultLayerRef != null) {
                            if (defaultLayerRef instanceof SNAPLAYER_Config || defaultLayerRef instanceof SNAPLAYERPROFILE_Config) {
                                // Every item's flag is overwritten, so at most the item whose
                                // identifier equals the reference id is default. For example, a
                                // reference id of 7 becomes "7", and only the item with identifier
                                // "7" is marked.
                                final String defaultSnapLayerId = String.valueOf(((Snaplayer_Base)defaultLayerRef).getId_Snaplayer());
                                
                                for (final SnapItem snapItem : completeSnaplayerMap.values())
                                    snapItem.setDefault(snapItem.getIdentifier().equals(defaultSnapLayerId));
                            }
                            else {
                                // Any other reference type only logs a warning, and the default
                                // flags keep their earlier values.
                                ThrowableUtil.logWarning(Logs.CONFIG,
                                        "Invalid type for the default snap layer of " + config.toString() + " (expected: SNAPLAYER or SNAPLAYERPROFILE, found: "
                                         + defaultLayerRef.toString() + ")",
                                        null);
                            }
                        }

                        
                        // This is a key view of the loaded map, so the ids keep the order in which
                        // they were loaded.
                        snapIds = completeSnaplayerMap.keySet();
                    }
                    snapIdsByConfig.put(config, snapIds);
                }
            }
        }
        
        
        final List<SnapItem> snapLayers = new ArrayList<>();
        // Each id is resolved through the shared map, so it returns whatever item is currently
        // stored under that id.
        for (final String id : snapIdsByConfig.get(config))
            snapLayers.add(snapsById.get(id));
        
        return snapLayers;
    }
}
