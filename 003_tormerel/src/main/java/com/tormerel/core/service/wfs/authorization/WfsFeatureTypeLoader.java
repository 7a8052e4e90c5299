/*
 * Builds editable WFS feature types by pairing edit-layer configurations with the WFS layers from
 * a supplier. For each layer, the first config whose referenced table id equals the layer config's
 * table id yields one EditableWfsFeatureType, built from that layer's WFS service and description
 * plus the resolver and permission lookup given at construction. Layers without a match are
 * skipped, and configs with a null table reference never match.
 */
package com.tormerel.core.service.wfs.authorization;

import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.config.project.EDITLAYER_WFS_Config;
import com.tormerel.core.config.project.REPMODEL_Config;
import com.tormerel.core.service.ItemLoader;
import com.tormerel.core.util.logging.execution.ExecutionLogger;
import com.tormerel.functions.data.layer.user.UserLayer;
import com.tormerel.functions.geoserver.wfs.WfsService;
import com.tormerel.functions.geoserver.wfs.description.FeatureTypeDescription;
import com.tormerel.functions.geoserver.wfs.featuretype.EditableWfsFeatureType;
import com.tormerel.functions.geoserver.wfs.featuretype.WfsFeatureType;
import com.tormerel.functions.impl.toc.entry.TocEntry;
import com.tormerel.functions.impl.wfslayer.WfsLayer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.commons.collections.CollectionUtils;

public class WfsFeatureTypeLoader implements ItemLoader<WfsFeatureType> {

    private final List<EDITLAYER_WFS_Config> editLayerConfigs;
    /**
     * This field and the next are passed unchanged to every feature type built.
     */
    private final Function<REPMODEL_Config, Optional<TocEntry<REPMODEL_Config>>> repModelResolver;
    private final Function<EAuthorizableAction, Collection<UserLayer>> permissionLookup;
    /**
     * Called once per load, and only when edit configs exist.
     */
    private final Supplier<List<WfsLayer>> layerSupplier;
    private final ExecutionLogger logger;

    public WfsFeatureTypeLoader( List<EDITLAYER_WFS_Config> editLayerConfigs,
                                 Function<REPMODEL_Config, Optional<TocEntry<REPMODEL_Config>>> repModelResolver,
                                 Function<EAuthorizableAction, Collection<UserLayer>> permissionLookup,
                                 Supplier<List<WfsLayer>> layerSupplier,
                                 ExecutionLogger logger ) {
        this.editLayerConfigs = editLayerConfigs;
        this.repModelResolver = repModelResolver;
        this.permissionLookup = permissionLookup;
        this.layerSupplier = layerSupplier;
        this.logger = logger;
    }

    @Override
    public List<WfsFeatureType> load() {
        // Null or empty configs return an immutable empty list without calling the layer supplier.
        if ( CollectionUtils.isEmpty( editLayerConfigs ) ) {
            return Collections.emptyList();
        } else {
            return buildFeatureTypes();
        }
    }

    private List<WfsFeatureType> buildFeatureTypes() {
        // The capacity is only a size hint, since the count depends on matches per layer.
        final var featureTypes = new ArrayList<WfsFeatureType>(editLayerConfigs.size());
        // The outer loop runs over layers, so output follows layer order and one config can serve
        // several layers with the same table id. Example: two layers on table T and one config for
        // T give two feature types.
        for ( final var tocLayer : layerSupplier.get() ) {
            for ( final var featureType : editLayerConfigs ) {
                if ( featureType.getRef_Id_Table() != null
                        && featureType.getRef_Id_Table().equals( tocLayer.getConfig().getId_Table() ) ) {
                    final WfsService wfsService = tocLayer.getWfsService();
                    final FeatureTypeDescription source = tocLayer.getDescriptor().getDescription();
                    featureTypes.add( new EditableWfsFeatureType(featureType, wfsService, source,
                                    repModelResolver, permissionLookup) );
                    // Stops at the first matching config, so each layer yields at most one feature
                    // type.
                    break;
                }
            }
        }
        if(logger.isDebugEnabled()) {
            // The count is formatted only when debug logging is on.
            logger.log(String.format("%dx WFS feature types for editing loaded", featureTypes.size()));
        }
        return featureTypes;
    }
}
