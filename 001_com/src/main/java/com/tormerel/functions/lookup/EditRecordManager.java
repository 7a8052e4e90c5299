/*
 * Per-subsession holder of edit state: the current feature editor, the geometry overlays being
 * edited, and per-layer parameter lists remembered from create-feature requests. getInstance
 * creates the manager lazily and stores it as a subsession attribute. clearSession drops it, so
 * the next getInstance starts from a fresh one. storeDefaultParameters fills the per-layer map,
 * which reset leaves in place, so the remembered values outlive a single edit.
 */
package com.tormerel.functions.lookup;

import com.tormerel.comm.beans.wocomm_cs.EDIT_CREATE_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.PARAMETER_Client;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.project.EDITLAYER_Config;
import com.tormerel.core.config.project.INPUTFIELD_Config;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.SessionValue;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.IdentifierFactory;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.TextIdentifier;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayerAccess;
import com.tormerel.functions.impl.editing.data.editor.FeatureEdit;
import com.tormerel.functions.impl.editing.data.fields.InputFieldUtils;
import com.tormerel.functions.impl.symbology.GeometryOverlay;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class EditRecordManager implements SessionValue, RecordSource {

	private List<GeometryOverlay> records;

	private FeatureEdit<?> currentEditor;
	private Hashtable<TextIdentifier, List<PARAMETER_Client>> defaultParameters;

	public static EditRecordManager getInstance() {
		// The first call in a subsession stores a new manager, and later calls return that same
		// stored instance.
		if (!Subsessions.hasAttribute(SessionAttribute.ID.EDIT_RECORDS)) {
			Subsessions.setAttribute(SessionAttribute.ID.EDIT_RECORDS, new EditRecordManager());
		}
		return (EditRecordManager) Subsessions.getAttributeValue(SessionAttribute.ID.EDIT_RECORDS);
	}

	public EditRecordManager() {
		super();
		this.records = new ArrayList<>();
		this.defaultParameters = new Hashtable<>();
	}

	public void setCurrentEditor(final FeatureEdit<?> currentEditor) {
		this.currentEditor = currentEditor;
	}

	public FeatureEdit<?> getCurrentEditor() {
		return this.currentEditor;
	}

	public void storeDefaultParameters(final EDIT_CREATE_FEATURE_Client feature) {
		final TextIdentifier identifier = IdentifierFactory.ofObject(feature.getSELECTION().getLayerid());
		final List<PARAMETER_Client> list = feature.getPARAMETERS();

		// If the layer id cannot be turned into an identifier, or no parameters are sent, nothing
		// is stored and any earlier defaults for that layer remain.
		if (identifier != null && !Objects.isVoid(list)) {
			final EDITLAYER_Config editConfig = EditLayerAccess.findEditLayerConfig(identifier);

			boolean hasDefault = false;
			final List<PARAMETER_Client> selected = new ArrayList<>();

			// For every input field flagged to take its previous value as default, each parameter
			// with a matching name is collected. For example, with fields A (flagged) and B (not
			// flagged) and parameters A=1 and B=2, only [A=1] is kept.
			for (final INPUTFIELD_Config field : InputFieldUtils
					.getAllInputFields(editConfig.getINPUTFIELDLIST())) {
				if (field.isDefault_Value_Previous()) {
					for (final PARAMETER_Client param : list) {
						final String paramName = param.getName();
						if (field.getInputfield().equals(paramName)) {
							hasDefault = true;
							selected.add(param);
						}
					}
				}
			}

			// The stored list is replaced only when at least one parameter matched; otherwise the
			// previous defaults for the layer survive. The identifier is non-null here, which
			// Hashtable requires of its keys.
			if (hasDefault) {
				this.defaultParameters.put(identifier, selected);
			}
		}
	}

	public List<PARAMETER_Client> getDefaultParameters(final TextIdentifier identifier) {
		// Returns null for a layer that has never stored defaults.
		return this.defaultParameters.get(identifier);
	}

	public static void clearSession() {
		Subsessions.removeAttribute(SessionAttribute.ID.EDIT_RECORDS);
	}

	/**
	 * The default parameters are left untouched, so they carry over to the next edit of the same
	 * layer.
	 */
	public void reset() {
		this.currentEditor = null;
		// records may be the very list passed to setRecords, so clearing it also empties the
		// caller's list.
		this.records.clear();
	}

	public void setRecords(final List<GeometryOverlay> records) {
		// A null or empty list is ignored and the current records stay; reset is the way to empty
		// them.
		if (CollectionUtils.isNotEmpty(records)) {
			this.records = records;
		}
	}

	@Override
	public List<GeometryOverlay> getRecords() {
		return this.records;
	}
}
