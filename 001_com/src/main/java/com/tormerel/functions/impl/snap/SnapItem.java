package com.tormerel.functions.impl.snap;

import com.tormerel.core.config.project.SNAPLAYERPROFILE_Config;
import com.tormerel.core.config.project.SNAPLAYERS_Config;
import com.tormerel.core.config.project.SNAPLAYER_Config;
import com.tormerel.core.util.Identifiable;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.distance.ZeroDistance;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.ServiceSource;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Stream;

/**
 * Abstract Class for all SNAP Features (more specifically {@link SnapProfile} and {@link SnapLayer}).
 *
 *
 */
public abstract class SnapItem implements Identifiable, Cloneable
{

    private final String identifier;
    private final SNAPLAYERS_Config config;
    private boolean defaultFlag;
    
    
    /**
     * The config supplies the tolerance and the feature count. The default flag starts false and
     * is set later by the registry.
     */
    public SnapItem(String identifier, SNAPLAYERS_Config config) {
        super();
        this.identifier = identifier;
        this.config = config;
        this.defaultFlag = false;
    }
    
    
    public void setDefault(boolean flag) {
        this.defaultFlag = flag;
    }
    
    public boolean isDefault() {
        return defaultFlag;
    }
    
    /**
     * Get the maximum allowed number of geometry features to search for in the
     * snap layers.
     */
    public int getMaxSnapFeatureCount() {
        return this.config.getMaxsnapfeaturecount().intValue();
    }
    
    /**
     * Get the snap tolerance.
     */
    public ZeroDistance getSnapTolerance() {
        return ZeroDistance.of(this.config.getSnaptolerance());
    }
    
    /**
     * Get the identifier of this snap item (layer or profile)
     */
    @Override
    public String getIdentifier() {
        return identifier;
    }
    
    /**
     * Get the Layer2 instances by service resource.
     */
    public abstract Map<ServiceSource<?>, Set<Layer2<?>>> getLayerSets();
    
    /**
     * Get the name of this snap item (either an alias of a single layer or an
     * alias for a snap profile)
     */
    public abstract String getName();
    
    
    
    /* helper */
    
    public static Map<String, SnapItem> loadSnaps(final SNAPLAYERS_Config config) {
        // Profiles come before single layers, and the LinkedHashMap keeps that order. A layer
        // whose id equals a profile's replaces the profile in the map but keeps its position.
        final Stream<SnapItem> combinedStream = Stream.concat(
                config.getSNAPLAYERPROFILES().stream()
                .map(profile -> {
                    // A profile that cannot be built is logged at debug level and dropped; its
                    // null is filtered out below.
                    SnapItem snapItem = null;
                    try {
                        snapItem = new SnapProfile(profile);
                    } catch (Exception ex) {
                        ThrowableUtil.logDebug(Logs.CONFIG,
                                "excluding snap profile (id: " + profile.getIdentifier() + ")",
                                ex);
                    }
                    return snapItem;
                })
                .filter(Objects::nonNull),
                
                config.getSNAPLAYERS().stream()
                .map(conf -> {
                    SnapItem snapItem = null;
                    try {
                        // Uses the constructor that finds the parent config itself. A failing
                        // layer is logged and dropped, so one bad entry does not stop the others.
                        snapItem = new SnapLayer(conf);
                    } catch (Exception ex) {
                        ThrowableUtil.create("Ignore the snap layer configuration " + conf.toString(), ex).log();
                    }
                    return snapItem;
                })
                .filter(Objects::nonNull)
        );
        
        final Map<String, SnapItem> snapMap = new LinkedHashMap<>();
        combinedStream.forEach(snap -> snapMap.put(snap.getIdentifier(), snap));
        
        return snapMap;
    }
    
    public abstract boolean supportsLayer(Layer2<?> feature);
    
    /**
     * Checks if currently an enabled layer in enclosing profile or single layer exist
     *
     * @return true, if currently an enabled layer in enclosing profile or single layer exist, false otherwise
     */
    public abstract boolean isEnabled();
    
}
