/*
 * Narrows the snap items of a context to those the current user may display and caches the result
 * per context. The first call for a context also records every item by id, and findSnap relies on
 * that record. For this reason a caller such as SnapManager lists the visible snaps before looking
 * up by id. Ids not in that record fall back to the queryable temporary layers.
 */
package com.tormerel.functions.impl.snap;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.UserManager;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.ConfigurableLayer;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.functions.layers.grouping.TemporaryLayerRegistry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The SnapCatalog returns for a given context the applicable snap profiles.
 *
 *
 */
public abstract class SnapCatalog
{
    
    /**
     * Here we manage:
     * 
     * context -> snapprofiles that are allowed and visible for current user
     * 
     */
    private final Map<String, Collection<SnapItem>> cache;
    
    /**
     * To be able to lookup the snap layers/profiles by id.
     */
    private final Hashtable<String, SnapItem> snapsById;
    
    
    /**
     * Kept for subclasses. CommonSnapCatalog casts it to ProjectSnapRegistry to read the project's
     * snap items.
     */
    private final AbstractSnapRegistry registry;
    
    
    
    
    /**
     * The cache is keyed only by context string, so the result from the first call for a context
     * is returned on every later call for it.
     */
    public SnapCatalog(final AbstractSnapRegistry registry) {
        this.cache = Collections.synchronizedMap(new HashMap<>());
        this.registry = registry;
        this.snapsById = new Hashtable<>();
    }
    

    /**
     * Remove all SnapProfile children (SnapLayers) that the current user does
     * not have access to.
     */
    protected Collection<SnapItem> getVisibleSnaps(final Collection<SnapItem> allSnapProfiles, final String context) {
        // Double-checked on the synchronized cache: the outer check avoids the lock, and the inner
        // check stops a second filtering pass.
        if (!cache.containsKey(context)) {
            synchronized (cache) {
                // When no items are passed, nothing is cached or registered, and the method
                // returns null.
                if (!cache.containsKey(context) && !Objects.isVoid(allSnapProfiles)) {
                    // Without user management, the full collection is cached unchanged at the else
                    // branch below.
                    if (UserManager.isUserManagementActive()) {
                        final List<SnapItem> availableProfiles = new ArrayList<>();
                        final List<UserQueryLayer> allowedLayers = new ArrayList<>();
                        
                        /* get all allowed user query layers */
                        final List<UserQueryLayer> userQueryLayers =
                                SessionUserResolver.getCurrentUserOrThrow().getAllowed(UserQueryLayer.class, EAuthorizableAction.DISPLAY);
                        // Copies the permitted query layers into one list. Each snap layer is then
                        // matched against this list.
                        if (!Objects.isVoid(userQueryLayers)) {
                            for (final UserQueryLayer userQueryLayer : userQueryLayers) {
                                allowedLayers.add(userQueryLayer);
                            }
                        }
                        
                        /* lookup snap layers in the allowed user query layers by name */
                        for (final SnapItem snapProfile : allSnapProfiles) {
                            if (snapProfile instanceof SnapProfile) {
                                // The profile is cloned because the clone has its own list of
                                // layers. Removing layers from it leaves the registry's shared
                                // profile unchanged.
                                final SnapProfile availableProfile = (SnapProfile) ((SnapProfile)snapProfile).clone();
                                
                                final Iterator<SnapLayer> layerIterator = availableProfile.iterator();
                                try {
                                    while (layerIterator.hasNext()) {
                                        final SnapLayer snapLayer = layerIterator.next();
                                        // A layer stays only if its mapping matches one of the
                                        // allowed query layers.
                                        if (UserQueryLayer.findMatchingLayer(snapLayer.getLayerMapping(), allowedLayers) == null)
                                            layerIterator.remove();
                                    }
                                    
                                    // Only reached if removal left at least one layer. For
                                    // example, a profile with one disallowed layer throws on
                                    // remove, because its iterator counts one next and then one
                                    // remove and has no further layers.
                                    availableProfiles.add(availableProfile);
                                }
                                catch (UncheckedException ex) {
                                    // A FAILOVER failure means the profile lost all its layers. It
                                    // is logged and the profile is left out, while other failures
                                    // propagate.
                                    if (ex.isCode(LOG_ERROR_CODE.FAILOVER))
                                        ex.log();
                                    else
                                        throw ex;
                                }
                            }
                            else if (snapProfile instanceof SnapLayer
                                    && UserQueryLayer.findMatchingLayer(((SnapLayer)snapProfile).getLayerMapping(), allowedLayers) != null)
                            {
                                // Plain snap layers are not changed, so the shared instance is
                                // added without a copy.
                                availableProfiles.add(snapProfile);
                            }
                        }
                        
                        cache.put(context, availableProfiles);
                    }
                    else
                        cache.put(context, allSnapProfiles);

                    
                    // All items are registered by id, including those filtered out for this user.
                    // This happens only on a context's first call.
                    for (SnapItem snapItem : allSnapProfiles) {
                        SnapItem previousProfile = snapsById.put(snapItem.getIdentifier(), snapItem);
                        // Only checked when assertions are enabled. Otherwise a duplicate id
                        // silently replaces the earlier item.
                        assert previousProfile == null || previousProfile.equals(snapItem) :
                            "2 snap profiles having the same id " + snapItem.getIdentifier();
                    }
                }
            }
        }
        
        // Can be null when the first call for this context had no items to filter.
        return cache.get(context);
    }
    
    
    /**
     * Get the snap layer/profile with the given id.
     *
     * @param id of the snap layer
     * @return the SnapItem or null if no such item was found.
     */
    public SnapItem findSnap(final String id) {
        // Finds only items registered by an earlier getVisibleSnaps call.
        SnapItem snapLayer = snapsById.get(id);
        
        if (snapLayer == null) {
            // Ids not found in the catalog are tried as queryable temporary layers, and their TOC
            // settings are used as the snap item.
            ConfigurableLayer configurableSnapLayer = TemporaryLayerRegistry.getInstance(LocalServiceType.class).getQueryableLayer(id);
            if (configurableSnapLayer != null)
                snapLayer = configurableSnapLayer.getTocSettings();
        }
        
        return snapLayer;
    }


    /**
     * Gives subclasses access to the registry that supplies their snap items.
     */
    public AbstractSnapRegistry getRegistry() {
        return registry;
    }
    
}
