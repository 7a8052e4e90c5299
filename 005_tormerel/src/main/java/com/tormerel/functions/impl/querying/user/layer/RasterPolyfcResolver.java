/*
 * Builds a lookup filter that links a query layer to a raster catalog layer through a pair of
 * configured result fields. resolve finds the target layer by the root query of the target result
 * field, checks that it is a raster catalog, resolves both columns and requires equal data types.
 * Each failed check logs a config message and yields an empty Optional. The layer must be set
 * through the fluent setLayer before getRasterPolyfc is called, otherwise the result is empty.
 */
package com.tormerel.functions.impl.querying.user.layer;

import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.user.SessionUserResolver;
import com.tormerel.core.config.project.Layer_Type_List;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.RASTERCHOICE_POLYFC_Config;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.data.Column;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.filter.RasterCatalogFilter;
import com.tormerel.functions.impl.filter.FilterFactory;

import java.util.Optional;

/**
 * Convenienceclass for resolving RASTER polyfc, encapsulates target layer
 */
public class RasterPolyfcResolver {

    /**
     * Set by setLayer; the resolver holds one layer at a time and calling setLayer again replaces
     * it.
     */
    private QueryLayer<?> layer;

    public RasterPolyfcResolver setLayer(QueryLayer<?> layer) {
        this.layer = layer;
        return this;
    }

    public Optional<RasterCatalogFilter> getRasterPolyfc() {
        if (layer == null) {
            return Optional.empty();
        }

        return resolve(layer);
    }

    /**
     * Reads the RASTERCHOICE_POLYFC section of the layer config, where KEY_TARGET_RASTER names the
     * result field on the target and KEY_SOURCE the one on this layer.
     */
    private static Optional<RasterCatalogFilter> resolve(QueryLayer<?> layer) {
        RASTERCHOICE_POLYFC_Config rasterPolyfc = layer.getConfig().getRASTERCHOICE_POLYFC();
        RESULTFIELD_Config rfTarget = (RESULTFIELD_Config) rasterPolyfc.getKEY_TARGET_RASTER().getRef_Resultfield();
        AbstractQueryLayer targetLayer = findTargetLayer(rfTarget);

        if (targetLayer == null) {
            ThrowableUtil.log(Logs.CONFIG, String.format("ignoring raster polyfc configuration of layer (%s) because the target can not be resolved", layer.getIdentifier()), null);
            return Optional.empty();
        }

        if (targetLayer.getGeoLayer().getType() != Layer_Type_List.RASTER___CATALOG) {
            ThrowableUtil.log(Logs.CONFIG, String.format("ignoring raster polyfc configuration of layer (%s) because the target layer (%s) is not a rasterchoice layer", layer.getIdentifier(), targetLayer.getIdentifier()), null);
            return Optional.empty();
        }

        RESULTFIELD_Config rfSource = (RESULTFIELD_Config) rasterPolyfc.getKEY_SOURCE().getRef_Resultfield();
        Column colSource = layer.getColumn(rfSource.getSelfield());
        Column colTarget = targetLayer.getColumn(rfTarget.getSelfield());

        // Columns are looked up by the result fields' Selfield names, and the two data types must
        // be identical, with no conversion between types.
        if (colSource != null && colTarget != null) {
            if (colSource.getDataType() == colTarget.getDataType()) {
                // The filter id is the source result field id as a string, and the layer's query
                // extcallid is passed along, or null when the layer has no QUERY.
                return Optional.of(FilterFactory.newLookupFilter(String.valueOf(rfSource.getId_Resultfield()), colSource, targetLayer, colTarget, getQueryExtCallId(layer)));
            }
            ThrowableUtil.log(Logs.CONFIG, String.format("ignoring raster polyfc configuration of layer (%s) because the source column type (%s) and the target column type (%s) are not compatible", layer.getIdentifier(), colSource.getDataType(), colTarget.getDataType()), null);
        } else {
            ThrowableUtil.log(Logs.CONFIG, String.format("ignoring raster polyfc configuration of layer (%s) because either the source column (%s) or the target column (%s) could not be resolved", layer.getIdentifier(), rfSource.getSelfield(), rfTarget.getSelfield()), null);
        }

        return Optional.empty();
    }
    
    private static String getQueryExtCallId(QueryLayer<?> layer) {
        return layer.getConfig().getQUERY() != null ? layer.getConfig().getQUERY().getExtcallid() : null;
    }

    /**
     * looks up the displayable layer whose QUERY is the upmost parent QUERY
     * of the given result field configuration
     * 
     * @param targetSource resultfield of the target
     * @return the matching layer, or null if there is none
     */
    private static AbstractQueryLayer findTargetLayer(RESULTFIELD_Config targetSource) {
        QUERY_Config root = targetSource.getAncestor(QUERY_Config.class);

        // Only layers the current user may display are searched, and the first whose query equals
        // the root is returned, so with several matches the order from findLayers decides.
        for (AbstractQueryLayer candidate : SessionUserResolver.getCurrentUserOrThrow().findLayers(AbstractQueryLayer.class, EAuthorizableAction.DISPLAY)) {

            if (candidate.getQuery() == null || !candidate.getQuery().equals(root)) {
                continue;
            }

            return candidate;
        }

        return null;
    }

}
