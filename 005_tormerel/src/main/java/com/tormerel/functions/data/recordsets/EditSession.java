/*
 * Holds per-subsession editing state under the EDIT_RECORDS attribute: the record being edited,
 * the overlay graphics drawn for it, and, per layer, the last submitted parameters of input fields
 * flagged to default to their previous value. getInstance creates the session lazily and
 * removeInstance drops it entirely. reset clears only the record and the overlays and keeps the
 * remembered parameters.
 */
package com.tormerel.functions.data.recordsets;

import com.tormerel.comm.beans.wocomm_cs.EDIT_CREATE_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.PARAMETER_Client;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.project.EDITLAYER_Config;
import com.tormerel.core.config.project.INPUTFIELD_Config;
import com.tormerel.core.sessionmanagement.subsession.AttributeStatus;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.functions.geoserver.agsrest.layer.LayerMappingResolver;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.TextIdentifier;
import com.tormerel.functions.impl.editing.data.EditLayers;
import com.tormerel.functions.impl.editing.data.records.EditRecord;
import com.tormerel.functions.impl.editing.data.fields.InputFieldConfigs;
import com.tormerel.functions.impl.overlay.BufferOutput;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Session-scoped edit properties started on the client.
 *
 */
public class EditSession implements AttributeStatus, OverlayGraphicsHolder {

	private List<BufferOutput> overlayGraphics = new ArrayList<>();

	/** Data tab columns of the feature to be edited */
	private EditRecord<?> values;
	/** The last submitted parameters for each layer for remembering values option */
	private Hashtable<TextIdentifier, List<PARAMETER_Client>> layerParameters = new Hashtable<>();

	/**
	 * Returns the EditSession instance of the user's session. If no EditSession object is found in
	 * session, a new instance is created and added to session.
	 */
	public static EditSession getInstance() {
		// The first call in a subsession creates and stores the instance; later calls return the
		// stored one.
		if (!SubsessionManager.hasAttribute(SessionAttribute.ID.EDIT_RECORDS)) {
			SubsessionManager.setAttribute(SessionAttribute.ID.EDIT_RECORDS, new EditSession());
		}
		return (EditSession) SubsessionManager.getAttribute(SessionAttribute.ID.EDIT_RECORDS);
	}

	/**
	 * Sets the values.
	 *
	 * @param values
	 *            the new values
	 */
	public void setValues(EditRecord<?> values) {
		this.values = values;
	}

	/**
	 * Returns the columns of a certain feature.
	 *
	 * @return
	 */
	public EditRecord<?> getValues() {
		return values;
	}

	public void rememberParameters(EDIT_CREATE_FEATURE_Client feature) {
		TextIdentifier layerIdentifier = LayerMappingResolver.resolve(feature.getSELECTION());
		List<PARAMETER_Client> params = feature.getPARAMETERS();
		// Nothing is stored when the selection maps to no layer or no parameters were sent.
		if (layerIdentifier == null || Objects.isVoid(params)) {
			return;
		}
		EDITLAYER_Config editLayer = (EDITLAYER_Config) EditLayers.resolveLayer(layerIdentifier).getConfig();
		List<PARAMETER_Client> save = new ArrayList<>();
		boolean atLeastOne = false;
		List<INPUTFIELD_Config> allInputFields = InputFieldConfigs.getAllInputFields(editLayer.getINPUTFIELDLIST());
		// Only parameters whose name equals an input field flagged isDefault_Value_Previous are
		// kept. Example: fields A (flagged) and B (not) with parameters A, B and C save just [A].
		for (INPUTFIELD_Config field : allInputFields) {
			if (field.isDefault_Value_Previous()) {
				for (PARAMETER_Client param : params) {
					String name = param.getName();
					if (field.getInputfield().equals(name)) {
						atLeastOne = true;
						save.add(param);
					}
				}
			}
		}
		// If no parameter matched, the list saved by an earlier submit for this layer stays in
		// place.
		if (atLeastOne) {
			layerParameters.put(layerIdentifier, save);
		}
	}

	public List<PARAMETER_Client> getRememberedParameters(TextIdentifier layer) {
		// Null when nothing was ever remembered for the layer.
		return layerParameters.get(layer);
	}

	/**
	 * Removes the instance.
	 */
	public static void removeInstance() {
		SubsessionManager.removeAttribute(SessionAttribute.ID.EDIT_RECORDS);
	}

	public void reset() {
		this.values = null;
		// Clears the list in place; after setOverlayGraphics this is the list the caller passed
		// in.
		this.overlayGraphics.clear();
	}

	public void setOverlayGraphics(List<BufferOutput> overlayGraphics) {
		// A null or empty list is ignored, so existing graphics can only be cleared through reset.
		if (CollectionUtils.isNotEmpty(overlayGraphics)) {
			this.overlayGraphics = overlayGraphics;
		}
	}

	@Override
	public List<BufferOutput> getOverlayGraphics() {
		return overlayGraphics;
	}

	
	@Override
	public String toString() {
		ToStringBuilder toStringBuilder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		toStringBuilder.append("overlay graphics #", overlayGraphics.size());
		// Reports only whether a record is set, not its contents.
		toStringBuilder.append("values", this.values == null ?
				"N/A" : "X");
		return toStringBuilder.toString();
	}
}
