/*
 * Serves the edit-layers named bean for a GUI request. An inner assembler walks the editable layer
 * tree into GUI beans, then reads the request to set up a direct edit and a default layer. The
 * constructor's order is required: layers are collected first so that request handling can find
 * matching entries and set their default edit action, and the default-layer fallback runs last so
 * it only fills in what the request left unset. A featureid property starts a direct edit of those
 * features, a type of ExtEdit replays the external edit stored in the session, and any other
 * request gets only the fallback default layer.
 */
package com.tormerel.gui5.editlayers;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Edit_Direct;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Edit_Feature;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Edit_Layer;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Edit_Layers;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.Editaction_List;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.connectivity.editing.EditContext;
import com.tormerel.core.connectivity.elements.ElementNode;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.IdentifierFactory;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.TextIdentifier;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.data.extent.ExternalEditCall;
import com.tormerel.functions.impl.editing.data.extent.ExternalEditSession;
import com.tormerel.functions.impl.editing.layers.EditableLayers;
import com.tormerel.functions.lookup.RecordSetManager;
import com.tormerel.functions.compositekeys.CompositeKeys;
import com.tormerel.functions.compositekeys.FeatureKey;
import com.tormerel.functions.selection.LayerSelection;
import com.tormerel.gui5.namedbeans.NamedBeanProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class EditLayersFactory
        implements NamedBeanProvider {
    @Override
    public Type_Gui5_Named_Bean provide(final ProjectSession projectSession, final Type_Gui5_Qr request) {
        return createEditLayers(projectSession, request);
    }

    /**
     * The project session is not consulted; all data comes from the request and from static
     * lookups such as EditableLayers.
     */
    public Type_Gui5_Edit_Layers createEditLayers(final ProjectSession projectSession, final Type_Gui5_Qr request) {
        final EditLayersAssembler assembler = new EditLayersAssembler(request);
        return assembler.getEditLayers();
    }

    private class EditLayersAssembler {
        private Type_Gui5_Edit_Layers editLayers;

        /**
         * Identifier of the layer to preselect. Request handling sets it when it can, and
         * applyDefaultLayer falls back to other sources when it stays unset.
         */
        private TextIdentifier defaultLayer;

        EditLayersAssembler(final Type_Gui5_Qr request) {
            editLayers = new Type_Gui5_Edit_Layers();
            collectEditLayers();
            resolveFromRequest(request);
            applyDefaultLayer();
        }

        Type_Gui5_Edit_Layers getEditLayers() {
            return editLayers;
        }

        private void applyDefaultLayer() {
            // Fallback order is: the layer from the request, then the configured default from
            // EditLayer, then the only entry when the tree has exactly one top-level entry, even
            // if that entry is a category. For example, with a single top-level entry valued roads
            // and no other source, the default becomes roads; with two entries and no source, no
            // default is written.
            if (Objects.isVoid(defaultLayer)) {
                defaultLayer = EditLayer.findDefaultLayer();
            }

            if (Objects.isVoid(defaultLayer) && editLayers.getEdit_Layers().size() == 1) {
                defaultLayer = IdentifierFactory.ofText(editLayers.getEdit_Layers().get(0).getValue());
            }

            if (!Objects.isVoid(defaultLayer)) {
                editLayers.setDefault_Edit_Layer(defaultLayer.toString());
            }
        }

        private void collectEditLayers() {
            for (final ElementNode element : EditableLayers.getEditableLayers()) {
                editLayers.getEdit_Layers().add(mapElement(element));
            }
        }

        /**
         * Context nodes become full edit layers. Every other node is treated as a category whose
         * children are mapped recursively, so categories can nest to any depth.
         */
        private Type_Gui5_Edit_Layer mapElement(final ElementNode element) {
            if (element instanceof EditContext) {
                return new EditLayerMapper().toEditLayer((EditContext) element);
            } else {
                return mapCategory(element);
            }
        }

        private Type_Gui5_Edit_Layer mapCategory(final ElementNode element) {
            final Type_Gui5_Edit_Layer c = new Type_Gui5_Edit_Layer();
            // Categories take their value from getValue2, whereas layers use the context's text
            // form.
            c.setValue(String.valueOf(element.getValue2()));
            c.setLabel(element.getLabel2());
            c.setIs_Category(true);

            for (final ElementNode n : element.getChildElements()) {
                c.getEdit_Layers().add(mapElement(n));
            }

            return c;
        }

        private void resolveFromRequest(final Type_Gui5_Qr request) {
            // A non-blank featureid takes precedence; the type property is read only when
            // featureid is blank.
            final String featureIds = request.getPropertyValueByName("featureid");
            if (!StringUtils.isBlank(featureIds)) {
                resolveFeatureKey(featureIds);
            } else {
                final String action = request.getPropertyValueByName("type");
                // The type check ignores case, but the exception below requires the exact spelling
                // ExtEdit. For example, extedit with no saved session values returns without
                // setting up a direct edit.
                if (!"ExtEdit".equalsIgnoreCase(action)) return;

                if (ExternalEditSession.getEditValues() != null) {
                    applySessionEdit();
                } else if (action.equals("ExtEdit")) {
                    throw ThrowableUtil.create("External edit call cannot be executed, because there are no edit values saved in current session");
                }
            }
        }

        private void applySessionEdit() {
            final ExternalEditCall ex = ExternalEditSession.getEditValues();

            // mapLayer first marks matching entries with the edit action. The loop below then
            // overrides the first match with the session's own action in lower case.
            defaultLayer = mapLayer(ex.getEditLayer());
            setDirectEdit(defaultLayer, Arrays.asList("ExtEdit"), ex.getAction());

            // stops at the first matching layer or sublayer
            layers:
            for (final Type_Gui5_Edit_Layer e : editLayers.getEdit_Layers()) {
                // Only top-level entries and their direct children are searched, and the search
                // ends at the first match at either level.
                if (defaultLayer.equals(e.getValue())) {
                    e.setDefault_Edit_Action(ex.getAction().getConfigAction().value().toLowerCase());
                    break;
                }

                for (final Type_Gui5_Edit_Layer c : e.getEdit_Layers()) {
                    if (defaultLayer.equals(c.getValue())) {
                        c.setDefault_Edit_Action(ex.getAction().getConfigAction().value().toLowerCase());
                        break layers;
                    }
                }
            }
        }

        private void resolveFeatureKey(final String featureIds) {
            // Every parsed key is listed in the direct edit, but only the first key decides which
            // recordset and layer are used. With two keys, both appear as features of the layer
            // found for the first.
            final FeatureKey[] keys = CompositeKeys.parseFeatureKeys(featureIds);
            if (Objects.isVoid(keys)) throw ThrowableUtil.create("No features resolved from the request", null);

            final FeatureKey key = keys[0];

            final LayerSelection selection = RecordSetManager.getRecordSetList().getRecordSetFor(key);
            if (selection == null)
                throw ThrowableUtil.create("failed to get recordset with the given key (" + featureIds + ")", null);

            // The recordset's parameter must be a layer configuration, because the EditLayer
            // lookup for the edit action takes one.
            if (!(selection.getParameter() instanceof LAYER_Config))
                throw ThrowableUtil.create("unexpected container config class (" + selection.getParameter().getClass() + "), must be " + LAYER_Config.class, null);


            final EditLayer editLayer = EditLayer.findEditLayer((LAYER_Config) selection.getParameter(), EditAction.EDIT);
            if (editLayer == null)
                throw ThrowableUtil.create("failed to get an editable layer for the given key (" + featureIds + ")", null);

            final List<String> normalized = new ArrayList<>();
            for (final FeatureKey k : keys) {
                normalized.add(k.toString());
            }

            defaultLayer = mapLayer(editLayer);
            setDirectEdit(defaultLayer, normalized, EditAction.EDIT);
        }

        private TextIdentifier mapLayer(final EditLayer<?> editLayer) {
            final TextIdentifier layer = editLayer.resolveFeatureLayer();

            // Unlike applySessionEdit, this gives the edit action to every matching entry in the
            // top two levels, not just the first. Layers nested deeper are not visited.
            for (final Type_Gui5_Edit_Layer e : editLayers.getEdit_Layers()) {
                if (e.getValue().equals(layer.toString())) {
                    e.setDefault_Edit_Action(Editaction_List.EDIT.value().toLowerCase());
                }

                for (final Type_Gui5_Edit_Layer c : e.getEdit_Layers()) {
                    if (c.getValue().equals(layer.toString())) {
                        c.setDefault_Edit_Action(Editaction_List.EDIT.value().toLowerCase());
                    }
                }
            }

            return layer;
        }

        private void setDirectEdit(final TextIdentifier layer, final List<String> featureIds, final EditAction action) {
            final Type_Gui5_Edit_Direct d = new Type_Gui5_Edit_Direct();
            d.setLayer(layer.toString());

            for (final String fid : featureIds) {
                final Type_Gui5_Edit_Feature f = new Type_Gui5_Edit_Feature();
                f.setId_Feature(fid);
                d.getFeatures().add(f);
            }

            // The action's configured value is sent unchanged here, while default edit actions on
            // layers use the lower-case form.
            d.setEdit_Action(action.getConfigAction().value());

            editLayers.setDirect_Edit(d);
        }
    }
}
