/*
 * Builds the list of editable layers for the GUI, and lets the request narrow it to a direct edit.
 * A new builder for each request first loads the configured layer tree. It then reads the
 * request's feature ids or the stored external-edit session to pick a layer, set its default
 * action and attach the features to edit. Last, it falls back to a configured default or to a
 * single default layer. The chosen layer identifier is the only state carried between these steps,
 * and the tree must be loaded first because layer matching walks it.
 */
package com.tormerel.gui5.editlayer;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Edit_Direct;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Edit_Feature;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Edit_Layer;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Edit_Layers;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.config.project.Editaction_List;
import com.tormerel.core.config.project.TABLE_ARCGIS_FEATURESERVICE_Config;
import com.tormerel.core.connectivity.editing.create.CreateEditInstruction;
import com.tormerel.core.connectivity.model.LayerNode;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.data.query.AbstractSelection;
import com.tormerel.functions.data.records.RecordKey;
import com.tormerel.functions.data.records.RecordsetRefParser;
import com.tormerel.functions.data.recordsets.ClientSessionHolder;
import com.tormerel.functions.geoserver.agsrest.editing.layers.FeatureServiceEditing;
import com.tormerel.functions.geoserver.agsrest.layer.LayerMappingResolver;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.TextIdentifier;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.config.layers.list.EditLayerListBuilder;
import com.tormerel.functions.impl.editing.data.extent.EditExtentSource;
import com.tormerel.functions.impl.editing.data.external.session.ExternalEditSession;
import com.tormerel.functions.impl.editing.data.layer.EditableLayer;
import com.tormerel.functions.impl.editing.data.loader.DataLayerLoader;
import com.tormerel.gui5.providers.BeanProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class EditLayersProvider implements BeanProvider {
    @Override
    public Type_Gui5_Named_Bean createNamedBean(AuthorizedProject authorizedProject, Type_Gui5_Qr gui5Qr) {
        return loadEditLayers(authorizedProject, gui5Qr);
    }

    /**
     * Holds the result for one request only, because loadEditLayers creates a new builder on every
     * call.
     */
    private class EditLayersBuilder {

        private Type_Gui5_Edit_Layers layers = new Type_Gui5_Edit_Layers();
        /**
         * Holds the layer picked by the request. applyDefaultLayer reads it last, so a layer the
         * request picked wins over every fallback.
         */
        private TextIdentifier defaultLayer;

        /**
         * The order matters. Entries are loaded before the request is matched against them, and
         * the default is resolved last, so it only applies when the request picked nothing.
         */
        EditLayersBuilder(Type_Gui5_Qr qr) {
            loadEntries();
            applyQueryResult(qr);
            applyDefaultLayer();
        }

        Type_Gui5_Edit_Layers getLayers() {
            return layers;
        }

        /**
         * Falls back first to the configured default, then to the only top-level entry when there
         * is exactly one. With two or more entries and no configured default, no default is set.
         */
        private void applyDefaultLayer() {
            if (Objects.isVoid(defaultLayer)) {
                defaultLayer = DataLayerLoader.loadDefault();
            }
            if (Objects.isVoid(defaultLayer) && layers.getEdit_Layers().size() == 1) {
                defaultLayer = LayerMappingResolver.resolve((Type_Gui5_Edit_Layer) layers.getEdit_Layers().get(0));
            }
            if (!Objects.isVoid(defaultLayer)) {
                layers.setDefault_Edit_Layer(defaultLayer.toString());
            }
        }

        private void loadEntries() {
            EditLayerListBuilder
                    .buildEntries()
                    .stream()
                    .map(this::toLayer)
                    .forEach(layers.getEdit_Layers()::add);
        }

        /**
         * Recurses through the node tree: a create instruction becomes an edit layer, and any
         * other node becomes a category holding its converted children.
         */
        private Type_Gui5_Edit_Layer toLayer(LayerNode entry) {
            if (entry instanceof CreateEditInstruction) {
                return new EditLayerMapper().toEditLayer((CreateEditInstruction) entry);
            } else {
                return toCategoryLayer(entry);
            }
        }

        private Type_Gui5_Edit_Layer toCategoryLayer(LayerNode entry) {
            Type_Gui5_Edit_Layer l = new Type_Gui5_Edit_Layer();
            l.setValue(String.valueOf(entry.getValue()));
            l.setLabel(entry.getLabel());
            l.setIs_Category(true);
            for (LayerNode child : entry.getChildren()) {
                l.getEdit_Layers().add(toLayer(child));
            }
            return l;
        }

        /**
         * Feature ids take precedence, and the type is only read when there are none. The type
         * check ignores case, but the error is only raised for exactly "ExtEdit". For example,
         * "extedit" with no stored session returns quietly and applies nothing.
         */
        private void applyQueryResult(Type_Gui5_Qr qr) {
            String featureIds = qr.getPropertyValueByName("featureid");
            if (!StringUtils.isBlank(featureIds)) {
                EditAction editAction = EditAction.fromName(qr.getPropertyValueByName("action"));
                applyFeatureIds(featureIds, editAction);
                return;
            }
			String qrType = qr.getPropertyValueByName("type");
            if (!"ExtEdit".equalsIgnoreCase(qrType)) {
                return;
            }
            if (null != ExternalEditSession.current()) {
                applyExternalEdit();
            } else if (qrType.equals("ExtEdit")) {
                throw ThrowableUtil.createException("External edit call cannot be executed, because there are no edit values saved in current session");
            }
        }

        /**
         * resolveLayer first sets EDIT as the default on every matching layer. This loop then
         * overwrites the first match's default with the session's own action, in lower case. Only
         * top-level layers and their direct sub layers are searched. The direct edit carries the
         * single id "ExtEdit" rather than feature ids.
         */
        private void applyExternalEdit() {
            EditExtentSource source = ExternalEditSession.current();
            defaultLayer = resolveLayer(source.getEditableLayer());
            setDirectEdit(defaultLayer, Arrays.asList("ExtEdit"), source.getEditAction());
            // stops at the first layer or sub layer that matches
            layerLoop:
            for (Type_Gui5_Edit_Layer l : (List<Type_Gui5_Edit_Layer>) (List) layers.getEdit_Layers()) {
                if (matchesLayer(l, defaultLayer)) {
                    l.setDefault_Edit_Action(source.getEditAction().getConfigAction().value().toLowerCase());
                    break;
                }
                for (Type_Gui5_Edit_Layer subLayer : (List<Type_Gui5_Edit_Layer>) (List) l.getEdit_Layers()) {
                    if (matchesLayer(subLayer, defaultLayer)) {
                        subLayer.setDefault_Edit_Action(source.getEditAction().getConfigAction().value().toLowerCase());
                        break layerLoop;
                    }
                }
            }
        }

        /**
         * The selection is looked up from the first key only. A selection that is not a
         * feature-service table returns without a direct edit or a default layer. The layer is
         * always loaded for EDIT, and the requested action reaches only the direct-edit block.
         * Each key's value becomes one feature id, so three keys give three features.
         */
        private void applyFeatureIds(String featureIds, EditAction editAction) {
            RecordKey[] recordKeys = RecordsetRefParser.parse(featureIds);
            if (Objects.isVoid(recordKeys)) {
                throw ThrowableUtil.createException("No features resolved from the request", null);
            }
            RecordKey key = recordKeys[0];
            AbstractSelection selection= ClientSessionHolder.getInstance().getSelection(key);
            if (selection == null) {
                throw ThrowableUtil.createException("failed to get recordset with the given key (" + featureIds + ")", null);
            }
            if (!(selection.getConfig() instanceof TABLE_ARCGIS_FEATURESERVICE_Config)) {
                return;
            }
            final FeatureServiceEditing editableLayer = (FeatureServiceEditing) DataLayerLoader.loadLayer((TABLE_ARCGIS_FEATURESERVICE_Config) selection.getConfig(), EditAction.EDIT)
                    .orElseThrow(() -> ThrowableUtil.createException("failed to get an editable layer for the given key (" + featureIds + ")", null));
            List<String> objectIds = new ArrayList<>();
            for (RecordKey recordKey : recordKeys) {
                objectIds.add(recordKey.getValue());
            }

            defaultLayer = resolveLayer(editableLayer);
            setDirectEdit(defaultLayer, objectIds, editAction);
        }

        /**
         * Does not stop at the first match: every matching top-level layer and direct sub layer
         * gets EDIT as its default. The identifier is returned even when nothing in the tree
         * matched.
         */
        private TextIdentifier resolveLayer(EditableLayer<?> editableLayer) {
            TextIdentifier identifier = editableLayer.getIdentifier();
            for (Type_Gui5_Edit_Layer l : (List<Type_Gui5_Edit_Layer>) (List) layers.getEdit_Layers()) {
                if (matchesLayer(l, identifier)) {
                    l.setDefault_Edit_Action(Editaction_List.EDIT.value().toLowerCase());
                }
                for (Type_Gui5_Edit_Layer subLayer : (List<Type_Gui5_Edit_Layer>) (List) l.getEdit_Layers()) {
                    if (matchesLayer(subLayer, identifier)) {
                        subLayer.setDefault_Edit_Action(Editaction_List.EDIT.value().toLowerCase());
                    }
                }
            }
            return identifier;
        }

        /**
         * Replaces any direct-edit block set before. The action is stored as its config value,
         * without lower-casing.
         */
        private void setDirectEdit(TextIdentifier layer, List<String> ids, EditAction editAction) {
            Type_Gui5_Edit_Direct direct = new Type_Gui5_Edit_Direct();
            direct.setLayer(layer.toString());
            for (String id : ids) {
                Type_Gui5_Edit_Feature feature = new Type_Gui5_Edit_Feature();
                feature.setId_Feature(id);
                direct.getFeatures().add(feature);
            }
            direct.setEdit_Action(editAction.getConfigAction().value());
            layers.setDirect_Edit(direct);
        }

        /**
         * The candidate is compared through the identifier the resolver derives from the bean; the
         * identifier argument must not be null.
         */
        private boolean matchesLayer(Type_Gui5_Edit_Layer candidate, TextIdentifier identifier) {
            return identifier.equals(LayerMappingResolver.resolve(candidate));
        }
    }

    /**
     * The project argument is not read; the builder takes everything from the request and from
     * session-level services.
     */
    public Type_Gui5_Edit_Layers loadEditLayers(AuthorizedProject authorizedProject, Type_Gui5_Qr gui5Qr) {
        return new EditLayersBuilder(gui5Qr).getLayers();
    }
}
