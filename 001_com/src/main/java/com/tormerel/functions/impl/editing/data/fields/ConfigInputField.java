/*
 * Adapts an INPUTFIELD configuration to SortableField so an input field can be sorted and looked
 * up like other fields. Its technical name, sort mode and alias come from the config, and sorting
 * falls back to FIELDTYPE when the config is absent. The lookup definition is searched once, at
 * construction. The search tries the edit layer first, then the query of the layer that refers to
 * that edit layer's layer-id mapping.
 */
package com.tormerel.functions.impl.editing.data.fields;

import com.tormerel.core.config.project.EDITLAYER_Config;
import com.tormerel.core.config.project.INPUTFIELD_Config;
import com.tormerel.core.config.project.LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.LOOKUP_DEF_Config;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.Sortalgorithm_List;
import com.tormerel.core.config.project.Sortorder_List;
import com.tormerel.functions.lookup.LookupWrapper;
import com.tormerel.functions.lookup.SortableField;

import java.util.List;

public class ConfigInputField extends SortableField<INPUTFIELD_Config> {

	public ConfigInputField(final INPUTFIELD_Config config) {
		// The lookup is found before the super constructor runs, so findLookupDefinition is static
		// and must accept a null config.
		super(config, LookupWrapper.create(null, findLookupDefinition(config)));
	}

	@Override
	protected String getTechnicalFieldname() {
		return this.getParameter().map(INPUTFIELD_Config::getInputfield).orElse(null);
	}

	@Override
	protected Sortalgorithm_List getSortAlgorithm() {
		return this.getParameter().map(INPUTFIELD_Config::getSortmode).orElse(Sortalgorithm_List.FIELDTYPE);
	}

	@Override
	protected Sortorder_List getSortOrder() {
		return InputFieldUtils.getSortOrderOf(this.getParameter());
	}

	@Override
	protected RESOURCE_BUNDLE getResourceBundle() {
		return this.getParameter().map(INPUTFIELD_Config::getInputfieldalias).orElse(null);
	}

	/**
	 * Returns null when the config, its parent or its edit layer is missing, or when neither
	 * lookup list has an entry for the field. For example, a field with lookups both on its edit
	 * layer and on the layer query gets the edit layer's definition.
	 */
	private static LOOKUP_DEF_Config findLookupDefinition(final INPUTFIELD_Config config) {
		if ((config == null) || (config.getParent() == null)) {
			return null;
		}
		final String field = config.getInputfield();
		final EDITLAYER_Config editLayer = InputFieldUtils.getEditLayerOf(config);
		if (null == editLayer) {
			/* The config file may contain an INPUTFIELD without EDITLAYER */
			return null;
		}
		LOOKUP_DEF_Config definition = LookupWrapper.findDefinition(editLayer.getLOOKUP_LIST(), field);
		if (definition != null) {
			return definition;
		}
		final LAYERID_MAPPING_Config mapping = (LAYERID_MAPPING_Config) editLayer.getRef_Layerid_Mapping();
		final List<LAYER_Config> layers = mapping.getReferers(LAYER_Config.class);
		// Only the first referring layer is consulted; with assertions enabled, more than one
		// referrer fails the assertion.
		if (!layers.isEmpty()) {
			/* only the lookups of the single referer are used */
			assert layers.size() == 1 : "Layers referencing the same " + mapping.toString();
			final QUERY_Config query = layers.get(0).getQUERY();
			if (query != null) {
				return LookupWrapper.findDefinition(query.getLOOKUP_LIST(), field);
			}
		}
		return null;
	}
}
