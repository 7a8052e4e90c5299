/*
 * Builds the GUI edit-layer bean for one editable layer context. toEditLayer copies the identity
 * and permission flags itself and calls private helpers that append copy-from layers, template
 * layers, feature templates and supported edit actions to the bean's lists. Each mapper owns a
 * single bean that it fills in place, so one instance serves one context, and a second call would
 * append to the lists from the first. Empty optional collections leave their part of the bean
 * unset, while a missing geometry type aborts the whole mapping with an IllegalArgumentException.
 */
package com.tormerel.gui5.editlayers;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Choice;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Edit_Feature_Template;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Edit_Layer;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Snap_Profiles;
import com.tormerel.core.client.resolver.GuiClient;
import com.tormerel.core.config.project.Editaction_List;
import com.tormerel.core.connectivity.editing.EditContext;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.agsrest.featuretemplates.TemplateValidator;
import com.tormerel.functions.impl.editing.action.EditAction;
import com.tormerel.functions.impl.editing.actions.EditActionUtil;
import com.tormerel.functions.impl.editing.copyfrom.CopyFromSource;
import com.tormerel.functions.impl.editing.layertemplates.EditingTemplateLayer;
import com.tormerel.gui5.namedbeans.SnapProfilesGenerator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

class EditLayerMapper {
    private final Type_Gui5_Edit_Layer editLayer;

    public EditLayerMapper() {
        this.editLayer = new Type_Gui5_Edit_Layer();
    }

    public Type_Gui5_Edit_Layer toEditLayer(final EditContext entry) {
        if (entry == null) throw new IllegalArgumentException("entry is missing!");
        // The context's text form is used as both id and value, so the factory can later match
        // layers by comparing values with an identifier's string.
        editLayer.setId(entry.toText());
        editLayer.setLabel(entry.getLabel2());
        editLayer.setValue(entry.toText());

        applySnapProfiles(entry);

        addCopyfromLayers(entry);
        addLayersWithTemplates(entry);
        addFeatureTemplates(entry);

        addEditActions(entry);

        // This runs after all lists are filled. A context without a geometry type therefore throws
        // only after the bean has been partly built, and the exception reaches the caller, which
        // gets no result.
        applyGeometryType(entry);

        editLayer.setIs_Category(false);
        editLayer.setDefault_Edit_Action(entry.getLayerName());

        editLayer.setVertex_Snap_Tolerance(entry.getSnapTolerance());
        editLayer.setId_Repmodel(entry.getRepModelId());
        editLayer.setIs_Dimensioning(entry.isMultiPart());
        editLayer.setIs_Create_Attributes(entry.isCreateAllowed());
        editLayer.setIs_Create_Geometry(entry.isDeleteAllowed());
        editLayer.setIs_Edit_Attributes(entry.isUpdateAllowed());
        editLayer.setIs_Edit_Geometry(entry.isMoveAllowed());
        editLayer.setId_Extcall(entry.getStateId());
        editLayer.setIs_Simple(entry.isAttributeEditable());
        editLayer.setIs_Allow_Many_Points_Create(entry.isManyPointsAllowed());

        editLayer.setIs_Multiedit(entry.getEditLocked());

        return editLayer;
    }

    private void addEditActions(final EditContext entry) {
        for (Editaction_List action : entry.getEditActions()) {
            final EditAction editAction = EditAction.fromConfigAction(action);
            // Actions are filtered by what the core GUI client supports. Unsupported ones are
            // logged and left out, so they do not make the whole layer fail.
            if (EditActionUtil.isSupported(editAction, GuiClient.core)) {
                editLayer.getEdit_Actions().add(EditActionUtil.toGuiEditAction(editAction));
            } else {
                EditActionUtil.logUnsupported(editAction);
            }
        }
    }

    private void applyGeometryType(final EditContext entry) {
        if (entry.getGeometryTypeList() == null) throw new IllegalArgumentException("geometry type is missing!");
        editLayer.setGeometry_Type(entry.getGeometryTypeList().value());
    }

    private void applySnapProfiles(final EditContext entry) {
        // With no selected features the snap profiles stay unset; they are never built from an
        // empty list.
        if (CollectionUtils.isEmpty(entry.getSelectedFeatures())) return;
        final Type_Gui5_Snap_Profiles appliedSnapProfiles = SnapProfilesGenerator.buildSnapProfiles(entry.getSelectedFeatures());
        editLayer.setSnap_Profiles(appliedSnapProfiles);
    }

    private void addFeatureTemplates(final EditContext entry) {
        if (CollectionUtils.isEmpty(entry.getGeoserverLayers())) return;
        editLayer.getFeature_Templates().addAll(toFeatureTemplates(entry.getGeoserverLayers()));
    }

    private void addCopyfromLayers(final EditContext entry) {
        if (CollectionUtils.isEmpty(entry.getEditFilters())) return;

        for (final CopyFromSource copyFromSource : entry.getEditFilters()) {
            // Each source needs a fresh CopyfromLayerMapper because a mapper always returns the
            // one bean it owns. Reusing one mapper would add the same object repeatedly, holding
            // only the last source's values.
            editLayer.getCopyfrom_Layers().add(new CopyfromLayerMapper().toCopyfromLayer(copyFromSource));
        }
    }

    private void addLayersWithTemplates(final EditContext entry) {
        if (CollectionUtils.isEmpty(entry.getEditHooks())) return;
        for (final EditingTemplateLayer layerWithTemplates : entry.getEditHooks()) {
            // A new mapper is created per layer for the same reason as with the copy-from layers:
            // each mapper fills and returns a single bean it owns.
            editLayer.getLayers_With_Templates().add(new LayerWithTemplatesMapper().toLayerWithTemplates(layerWithTemplates));
        }
    }

    private static List<Type_Gui5_Edit_Feature_Template> toFeatureTemplates(final List<TemplateValidator> geoserverLayers) {
        final List<Type_Gui5_Edit_Feature_Template> result = new ArrayList<>();

        for (final TemplateValidator templateValidator : geoserverLayers) {
            // A template that fails to convert is logged at debug level and skipped, so one bad
            // template does not drop the others.
            try {
                result.add(toFeatureTemplate(templateValidator));

            } catch (final Exception ex) {
                ThrowableUtil.logDebug(Logs.FUNCTIONS_EDITING, "Ignoring feature template " + templateValidator.getTemplateName(), ex);
            }
        }

        return result;
    }

    private static Type_Gui5_Edit_Feature_Template toFeatureTemplate(final TemplateValidator templateValidator) {
        final Type_Gui5_Edit_Feature_Template cie = new Type_Gui5_Edit_Feature_Template();
        cie.setName(templateValidator.getTemplateName());
        cie.setDescription(templateValidator.getTemplateDescription());

        for (final Map.Entry<String, Object> e : templateValidator.getValues().entrySet()) {
            final Type_Gui5_Choice ch = new Type_Gui5_Choice();
            ch.setLabel(e.getKey());

            Object v = e.getValue();
            // Null values are skipped and their prepared choice is discarded; every other value is
            // turned into a string. For values TYPE=3 and NOTE=null, only one prototype is added,
            // with label TYPE and value "3".
            if (v == null) continue;
            ch.setValue(String.valueOf(v));
            cie.getPrototypes().add(ch);
        }

        return cie;
    }
}
