/*
 * Builds the data for the geotagged image upload tool from the current project session. execute
 * reads the upload layer and the tool config, then fills a Type_Gui5_Tool_Upload_Geotagged_Image
 * with the upload quota, one rendered edit field for each layer input field that isGeotagged does
 * not match, and the layer's repmodel id. isGeotagged compares a column with the input fields
 * referenced in the config's geotagged attribute list. getDependencies and prepare need no named
 * beans and return empty objects.
 */
package com.tormerel.gui5.b.tools;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Edit_Field;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Tool_Upload_Geotagged_Image;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.GEOTAGGED_ATTRIBUTE_Config;
import com.tormerel.core.config.project.INPUTFIELD_Config;
import com.tormerel.core.config.project.TOOL_UPLOAD_GEOTAGGED_IMAGES_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.editing.data.editor.FeatureEdit;
import com.tormerel.functions.impl.editing.data.editor.EditorFactory;
import com.tormerel.functions.impl.editing.data.fields.EditInputField;
import com.tormerel.functions.impl.editing.fields.FieldRenderer;
import com.tormerel.functions.impl.editing.layers.FieldVisibility;
import com.tormerel.functions.impl.filter.ConditionFilter;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.gui5.Gui5Page;
import com.tormerel.gui5.namedbeans.NamedBeanId;
import com.tormerel.gui5.processor.QrProcessor;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class GeotaggedImageHandler implements QrProcessor<Type_Gui5_Qr, Type_Gui5_Qr> {

	@Override
	public Set<NamedBeanId> getDependencies(Type_Gui5_Qr aGet) {
		// No named beans are needed to build this tool, so the set stays empty.
		Set<NamedBeanId> result = new HashSet<>();;
		return result;
	}

	@Override
	public Type_Gui5_Qr prepare(Gui5Page aHost, Type_Gui5_Qr aCell, List<Type_Gui5_Named_Bean> aBeans) {
		Type_Gui5_Qr result = new Type_Gui5_Qr();
		return result;
	}

	@Override
	public Type_Gui5_Qr execute(Gui5Page aHost, Type_Gui5_Qr aQr, List<Type_Gui5_Named_Bean> aBeans) {
		Type_Gui5_Tool_Upload_Geotagged_Image result = new Type_Gui5_Tool_Upload_Geotagged_Image();

		// The layer is fetched for the DISPLAY action, and its editability then sets whether every
		// rendered field is DEFAULT or READONLY.
		EditLayer layer = ProjectSession.getCurrent().getUploadLayer(EAuthorizableAction.DISPLAY);
        TOOL_UPLOAD_GEOTAGGED_IMAGES_Config config = ProjectSession.getCurrent().getProject().getConfig(TOOL_UPLOAD_GEOTAGGED_IMAGES_Config.class);

        FieldVisibility fieldVisibility = layer.getEditability().isEditable() ? FieldVisibility.DEFAULT : FieldVisibility.READONLY;
        FeatureEdit featureEdit = null;
        // A FeatureEdit is created only for layers with a hierarchy; it supplies current values
        // and hierarchy filters, while other layers use each field's default value and an empty
        // filter.
        if (layer.hasHierarchy()) {
        	EditorFactory editorFactory = ApplicationLifecycle.getInjector().getInstance(EditorFactory.class);
        	featureEdit = editorFactory.create(layer);
        }

        // The quota comes straight from the tool config and is sent in kilobytes, as the setter
        // name states.
        result.setQuota_Kb(config.getQuota());

        // Populate layer fields
        @SuppressWarnings("unchecked")
		List<EditInputField> inputFields = layer.getEditFields();
        for (EditInputField field : inputFields) {
        	// Fields matched by isGeotagged are left out of the form, so only the remaining
        	// attributes are rendered.
        	if (!isGeotagged(field, config)) {
	            Filter2 hierarchyFilter = ConditionFilter.EMPTY;
	            // Only a field with a positive hierarchy index gets a filter, computed from the
	            // current FeatureEdit; a field at index 0 keeps the empty filter.
	            if ((featureEdit != null) && (field.getHierarchyIndex() > 0)) {
	                hierarchyFilter = layer.getHierarchyFilter(field.getHierarchyIndex(), featureEdit);
	            }
	            // The cast needs each edit field to also be a DataColumn, and the value is
	            // converted with the same filter that is passed to the renderer.
	            Object value = featureEdit != null ? featureEdit.getValue((DataColumn) field) : field.getDefaultValue();
	            Type_Gui5_Edit_Field extractField = new FieldRenderer<>(layer, field, fieldVisibility,
	                    hierarchyFilter, field.convertValue(value, hierarchyFilter), null).render();
	            result.getEdit_Fields().add(extractField);
        	}
        }

        // A layer without a map view (repmodel) sends a null repmodel id.
        result.setRepmodel_Id(layer.getTocEntry() == null ? null : (String) layer.getTocEntry().getConfig().getId_Repmodel());

		return result;
	}

	/**
	 * Returns true when any configured geotagged attribute references an input field whose name
	 * equals the column identifier; it returns false when there is no attribute list or no match.
	 */
	public static boolean isGeotagged(DataColumn aDataColumn, TOOL_UPLOAD_GEOTAGGED_IMAGES_Config aConfig) {
		boolean result = false;

		// Geotagged attributes configured?
        if (aConfig.getGEOTAGGED_ATTRIBUTELIST() != null) {
        	@SuppressWarnings("unchecked")
			Iterator<GEOTAGGED_ATTRIBUTE_Config> i = aConfig.getGEOTAGGED_ATTRIBUTELIST().getGEOTAGGED_ATTRIBUTES().iterator();
        	// The loop stops at the first match: if the references are to fields "a" and "b" and
        	// the column is "b", it returns true after the second attribute. Attributes with no
        	// input field reference are skipped.
        	while (!result && i.hasNext()) {
        		GEOTAGGED_ATTRIBUTE_Config attribute = i.next();
        		if (attribute.getRef_Inputfield() != null) {
        			INPUTFIELD_Config inputFieldConfig = (INPUTFIELD_Config) attribute.getRef_Inputfield();
        			if (inputFieldConfig.getInputfield().equals(aDataColumn.getIdentifier())) {
	        			result = true;
        			}
        		}
        	}
        }

        return result;
	}
}
