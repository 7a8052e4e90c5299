/*
 * Turns a layer configuration or a selection client into a TextIdentifier through
 * IdentifierFactory.ofText. A blank id therefore yields null rather than an exception. A null
 * argument, however, fails at once with a NullPointerException.
 */
package com.tormerel.functions.geoserver.agsrest.layers;

import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.core.config.project.LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.IdentifierFactory;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.TextIdentifier;

import java.util.Objects;

public class LayerIdentifierResolver {

	private LayerIdentifierResolver() {
	}


	public static TextIdentifier fromLayerConfig(final LAYER_Config layerConfig) {
		Objects.requireNonNull(layerConfig, "Layer mapping identifier cannot be resolved - layerConfig is null");

		final Object ref = layerConfig.getRef_Layerid_Mapping();
		// A null reference also fails this instanceof test, so a missing mapping throws here as
		// well.
		if (!(ref instanceof LAYERID_MAPPING_Config)) {
			throw ThrowableUtil.create("Layer mapping identifier " + layerConfig +
					" cannot be resolved, ref_Layerid_Mapping is not a LAYERID_MAPPING_Config", null);
		} else {
			// The cast throws ClassCastException if the mapping id is not a String.
			final String textId = (String) ((LAYERID_MAPPING_Config) ref).getId_Layerid_Mapping();
			return IdentifierFactory.ofText(textId);
		}
	}


	public static TextIdentifier fromSelectionClient(final SELECTION_Client selectionClient) {
		Objects.requireNonNull(selectionClient, "Layer mapping identifier cannot be resolved - selectionClient is null");

		// A blank layer id gives null.
		return IdentifierFactory.ofText(selectionClient.getLayerid());
	}

}
