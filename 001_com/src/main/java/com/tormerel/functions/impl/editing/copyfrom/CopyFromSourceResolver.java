/*
 * Builds, once at construction, the list of layers an edit layer may copy feature values from,
 * using the edit layer's copyfrom config and the given query layers. When the config lists no
 * entries, each query layer is tried except one bound to the edit layer's own mapping object;
 * otherwise each configured entry is matched to a query layer. A candidate becomes a source only
 * when its geometry type matches the edit layer's; failures disable the config entry or are
 * logged. getSources returns a copy of these fixed sources plus, when copyfrom is enabled,
 * temporary search layers fetched fresh on each call.
 */
package com.tormerel.functions.impl.editing.copyfrom;

import com.tormerel.core.config.project.COPY_FROM_LAYER_Config;
import com.tormerel.core.config.project.LAYERID_MAPPING_Config;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.LayerField;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.functions.layers.grouping.TemporaryLayerRegistry;
import com.tormerel.functions.layermapping.LayerMappingFactory;
import com.tormerel.functions.region.SymbolKind;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Resolver to generate the valid list of sources if a new copyfrom operation is required.
 */
public class CopyFromSourceResolver {

    private final EditLayer<?> editLayer;
    /**
     * Filled only during construction; getSources copies it, so callers never hold this list
     * itself.
     */
    private List<CopyFromSource> sources = new ArrayList();
    /**
     * Stays false when the edit layer has no copyfrom config. It gates only the temporary search
     * layers; configured sources are returned either way.
     */
    private boolean copyFromEnabled;

    /**
     * @param editLayer  edit layer
     * @param userLayers available query layer to create compatible sources
     * @param timedAction to logging
     */
    public CopyFromSourceResolver(EditLayer<?> editLayer, List<UserQueryLayer> userLayers, TimedAction timedAction) {
        this.editLayer = editLayer;
        initialize(userLayers, timedAction);
    }

    /**
     * Returns a new list on each call, so callers may change it freely. The temporary layers are
     * re-read from the registry every time, so two calls can return different lists.
     */
    public List<CopyFromSource> getSources() {
        ArrayList<CopyFromSource> results = new ArrayList<>(sources);
        addSearchResults(results);
        return results;
    }

    private void addSearchResults(List<CopyFromSource> results) {
        if (!copyFromEnabled) {
            return;
        }

        // Candidates come from the registry of local-service temporary layers, looked up by the
        // edit layer. With no config entry and no TimedAction, createSource drops failures here
        // without logging them.
        for (UserQueryLayer userLayer : TemporaryLayerRegistry.getInstance(LocalServiceType.class).getQueriesByGeometryType(editLayer)) {
            CopyFromSource source = createSource(userLayer, null, null);
            if (source != null) {
                results.add(source);
            }
        }
    }

    /**
     * Builds the full list, including the registry lookup, just to test for emptiness.
     */
    public boolean hasNoSources() {
        return getSources().isEmpty();
    }

    private void initialize(List<UserQueryLayer> userLayers, TimedAction timedAction) {
        // Without a copyfrom config the resolver stays empty and disabled. The default check runs
        // last because it scans the sources added just before.
        if (hasNoCopyFromConfig()) {
            return;
        }

        copyFromEnabled = editLayer.getConfig4().getCOPY_FROM_LAYERS().isEnable_Upload_Copyfrom();

        addConfiguredSources(userLayers, timedAction);
        checkDefaultSource(timedAction);
    }

    private boolean hasNoCopyFromConfig() {
        return editLayer.getConfig4().getCOPY_FROM_LAYERS() == null;
    }

    private void addConfiguredSources(List<UserQueryLayer> userLayers, TimedAction timedAction) {
        List<COPY_FROM_LAYER_Config> copyFromLayer = editLayer.getConfig4().getCOPY_FROM_LAYERS()
                .getCOPY_FROM_LAYERS();
        // An empty entry list means every query layer is a candidate, not none.
        if (copyFromLayer.isEmpty()) {
            addAllLayerSources(userLayers, timedAction);
        } else {
            addFromCopyFromConfigs(userLayers, timedAction, copyFromLayer);
        }
    }

    private void addAllLayerSources(List<UserQueryLayer> userLayers, TimedAction timedAction) {
        for (UserQueryLayer userLayer : userLayers) {
            // Mappings are compared by reference, so a query layer bound to the very same mapping
            // object as the edit layer is skipped. Layers without a config are always tried.
            if (userLayer.getConfig4() == null
                    || userLayer.getConfig4().getRef_Layerid_Mapping() != editLayer.getConfig4().getRef_Layerid_Mapping()) {
                CopyFromSource source = createSource(userLayer, null, timedAction);
                if (source != null) {
                    sources.add(source);
                }
            }
        }
    }

    private void addFromCopyFromConfigs(List<UserQueryLayer> userLayers, TimedAction timedAction,
                                        List<COPY_FROM_LAYER_Config> copyFromLayer) {
        for (COPY_FROM_LAYER_Config copyFromLayerConfig : copyFromLayer) {
            UserQueryLayer userLayer = UserQueryLayer.findMatchingLayer(
                    LayerMappingFactory.createMapping(copyFromLayerConfig), userLayers);
            // An entry with no matching query layer is logged and skipped without being disabled.
            if (userLayer != null) {
                CopyFromSource source = createSource(userLayer, copyFromLayerConfig, timedAction);
                if (source != null) {
                    sources.add(source);
                }
            } else {
                timedAction.log("ignoring copyfrom layer ("
                        + ((LAYERID_MAPPING_Config) copyFromLayerConfig.getRef_Layerid_Mapping()).getLayer_Identifier()
                        + ") because it could not be found," +
                        " possibly the user is not allowed to search on that layer, or it was excluded at init"
                );
            }
        }
    }

    /**
     * Only logs and changes nothing. When a default mapping is configured but no resolved source
     * is flagged as default, for example because that layer was not found or had another geometry
     * type, the failure is reported.
     */
    private void checkDefaultSource(TimedAction timedAction) {
        if (editLayer.getConfig4().getCOPY_FROM_LAYERS().getRef_Layerid_Mapping() == null) {
            return;
        }
        boolean found = false;
        for (CopyFromSource source : sources) {
            if (source.isDefaultSource()) {
                found = true;
                break;
            }
        }
        if (!found) {
            timedAction.log("failed to resolve default copyfrom layer ("
                    + ((LAYERID_MAPPING_Config) editLayer.getConfig4().getCOPY_FROM_LAYERS().getRef_Layerid_Mapping()).
                    getLayer_Identifier() + ")");
        }
    }

    /**
     * Overall state of copyfrom. When disabled, no searches will be created.
     *
     * @return is enabled
     */
    public boolean isCopyFromEnabled() {
        return copyFromEnabled;
    }

    /**
     * Lookup of the CopyfromSource for a given layerId.
     *
     * @param layerId source layer id
     * @return copyfrom source or null, when not found
     */
    public CopyFromSource findSource(String layerId) {
        for (CopyFromSource source : getSources()) {
            if (source.getIdentifier().equals(layerId)) {
                return source;
            }
        }
        return null;
    }

    private CopyFromSource createSource(
            UserQueryLayer userLayer,
            COPY_FROM_LAYER_Config copyFromConfig,
            TimedAction timedAction
    ) {
        // Returns null for a disabled entry, on a geometry mismatch, or on any exception. The
        // default flag compares the query layer's mapping with the edit layer's default copyfrom
        // mapping by reference.
        if (copyFromConfig != null && copyFromConfig.isDisabled()) {
            return null;
        }
        String message;
        Exception e = null;
        try {
            MapLayer userLayerEdit = editLayer.getFeatureLayer();
            MapLayer searchLayer = userLayer.getFeatureLayer();

            SymbolKind editGeomType = editLayer.getGeometryType();
            // Geometry types are compared by identity, so only the same SymbolKind value counts as
            // a match.
            if (editGeomType == searchLayer.getGeometryType()) {
                List compatibleFields = findCompatibleFields(userLayerEdit, searchLayer);
                boolean defaultSource =
                        userLayer.getConfig4() != null
                        && userLayer.getConfig4().getRef_Layerid_Mapping() == editLayer.getConfig4().getCOPY_FROM_LAYERS()
                                .getRef_Layerid_Mapping();
                return new CopyFromSource(userLayer, compatibleFields, defaultSource);
            } else {
                message = "Incompatible geometry types. Can not copy from the layer " + userLayer.toString()
                        + " (" + searchLayer.getGeometryType() + ") to the layer " + editLayer.toString()
                        + " (" + editGeomType + ")";
            }
        } catch (Exception exc) {
            e = exc;
            message = "Can not copy from the layer " + userLayer.toString()
                    + " to the layer " + editLayer.toString();
        }

        // A failing config entry is disabled with the message, the caught exception or null, and
        // an error code. With no entry, the message goes to timedAction when one is given.
        if (copyFromConfig != null && !copyFromConfig.isDisabled()) {
            copyFromConfig.disable(message, e, LOG_ERROR_CODE.EDIT_ACTION_COPY_NOT_POSSIBLE);
        } else if (timedAction != null) {
            timedAction.log(message);
        }
        return null;
    }

    /**
     * Walks the edit layer's columns and keeps the search layer's column of the same name when it
     * exists, is not shape-derived, belongs to an editable edit field, and passes isCompatible.
     * The result lists search-layer fields in the edit layer's column order. For example, edit
     * columns NAME, AREA, ID against search columns NAME, AREA, with AREA shape-derived, give only
     * the search layer's NAME, provided NAME is editable and compatible.
     */
    private static <T extends ServiceType> List<LayerField<? extends T>> findCompatibleFields(
            MapLayer<?> userLayerEdit, MapLayer<?> searchLayer) {
        List<String> shapeAttributes = new ArrayList<>();
        for (LayerField attr : searchLayer.getShapeDerivedFields()) {
            shapeAttributes.add(attr.getName());
        }

        List<LayerField<? extends T>> result = new ArrayList<>();
        for (LayerField attr : userLayerEdit.getColumns()) {
            LayerField searchAttr = searchLayer.getColumn(attr.getName());
            if (isExcluded(attr, searchAttr, shapeAttributes)) {
                continue;
            }

            if (!attr.isCompatible(searchAttr)) {
                continue;
            }

            result.add(searchAttr);
        }
        return result;
    }

    private static <T extends ServiceType> boolean isExcluded(
            LayerField<T> editAttribute, LayerField<? extends T> searchAttribute, List<String> shapeAttributes) {
        // The null check comes first, so getName is never called on a missing column.
        return searchAttribute == null
                || shapeAttributes.contains(searchAttribute.getName())
                || !editAttribute.getFieldType().isEditable().getValue();
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.append("userLayerEdit", editLayer.getIdentifier());
        builder.append("layers", sources);
        return builder.toString();
    }
}
