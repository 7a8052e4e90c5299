/*
 * Builds an attribute filter that links a column of a configured query layer to a column of a
 * raster catalog layer, as described by the layer's raster-choice polygon configuration. The
 * caller sets the source layer, then calls resolve(). resolve() finds the target layer among the
 * layers the current user may display, checks that it is a raster catalog, resolves both columns
 * and compares their generic types. Each failed check logs a configuration warning and yields an
 * empty Optional rather than throwing, so a filter exists only when every step succeeds.
 */
package com.tormerel.functions.impl.userqueries.layers;

import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.config.project.Layer_Type_List;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.RASTERCHOICE_POLYFC_Config;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.filter2.AttributeFilter;
import com.tormerel.functions.impl.filter2.FilterFactory;

import java.util.List;
import java.util.Optional;

class RasterPolyfcResolver {
    private ConfiguredQueryLayer<?> source;

    public RasterPolyfcResolver setSource(final ConfiguredQueryLayer<?> source) {
        this.source = source;
        return this;
    }

    /**
     * Without a prior setSource call, or after setSource(null), this returns empty without
     * touching any configuration.
     */
    Optional<AttributeFilter> resolve() {
        if (this.source == null) {
            return Optional.empty();
        }
        return doResolve(this.source);
    }

    private static Optional<AttributeFilter> doResolve(ConfiguredQueryLayer<?> source) {
        RASTERCHOICE_POLYFC_Config choicePolygon = source.getConfig4().getRASTERCHOICE_POLYFC();
        // The target key must reference a result field; its enclosing query is what locates the
        // raster layer below.
        RESULTFIELD_Config rasterField = (RESULTFIELD_Config) choicePolygon.getKEY_TARGET_RASTER().getRef_Resultfield();
        UserQueryLayer rasterLayer = findLayerForResultField(rasterField);
        if (rasterLayer == null) {
            ThrowableUtil.logWarning(Logs.CONFIG, "ignoring raster polyfc configuration of layer (" + source.getSourceIdentifier() + ") because the target can not be resolved", null);
            return Optional.empty();
        }
        // A matching layer of any type other than RASTER___CATALOG is rejected, even though the
        // user may display it.
        if (rasterLayer.getLayerObject().getType() != Layer_Type_List.RASTER___CATALOG) {
            ThrowableUtil.logWarning(Logs.CONFIG, "ignoring raster polyfc configuration of layer (" + source.getSourceIdentifier() + ") because the target layer (" +
				   rasterLayer.getSourceIdentifier() + ") is not a rasterchoice layer", null);
            return Optional.empty();
        }
        RESULTFIELD_Config polygonField = (RESULTFIELD_Config) choicePolygon.getKEY_SOURCE().getRef_Resultfield();
        // Each key's selfield is looked up on its own layer: the source key on the source layer
        // and the target key on the raster layer.
        DataColumn polygonColumn = source.getColumn(polygonField.getSelfield());
        DataColumn rasterColumn = rasterLayer.getColumn(rasterField.getSelfield());
        if (polygonColumn == null || rasterColumn == null) {
            ThrowableUtil.logWarning(Logs.CONFIG, "ignoring raster polyfc configuration of layer (" + source.getSourceIdentifier() + ") because either the source column (" + polygonField.getSelfield() + ") or the target column (" +
				   rasterField.getSelfield() + ") could not be resolved", null);
            return Optional.empty();
        }
        // Generic types must be identical, so a string column on one side and a numeric column on
        // the other drops the configuration.
        if (polygonColumn.getGenericType() != rasterColumn.getGenericType()) {
            ThrowableUtil.logWarning(Logs.CONFIG, "ignoring raster polyfc configuration of layer (" + source.getSourceIdentifier() + ") because the source column type (" + polygonColumn.getGenericType() +
				   ") and the target column type (" + rasterColumn.getGenericType() + ") are not compatible", null);
            return Optional.empty();
        }
        // The external call id is optional and is passed as null when the source layer has no
        // query configuration.
        String id_Query = source.getConfig4().getQUERY() != null ? source.getConfig4().getQUERY().getExtcallid() : null;
        // The filter is keyed by the source result field id turned into text, for example id 42
        // becomes "42".
        AttributeFilter filter = FilterFactory.createFieldFilter(String.valueOf(polygonField.getId_Resultfield()), polygonColumn, rasterLayer, rasterColumn, id_Query);
        return Optional.of(filter);
    }

    private static UserQueryLayer findLayerForResultField(RESULTFIELD_Config resultField) {
        // The raster layer is identified by the query configuration that contains the target
        // result field.
        QUERY_Config query = resultField.getAncestor(QUERY_Config.class);
        List<UserQueryLayer> allowedLayers = SessionUserResolver.getCurrentUserOrThrow().getAllowed(UserQueryLayer.class, EAuthorizableAction.DISPLAY);
        // Only layers the user may DISPLAY are searched, and layers without a query config are
        // skipped; the first equal query wins, and no match gives null.
        return allowedLayers.stream().filter(userQueryLayer -> userQueryLayer.getQueryConfig() != null && userQueryLayer.getQueryConfig().equals(query)).findFirst().orElse(null);
    }
}
