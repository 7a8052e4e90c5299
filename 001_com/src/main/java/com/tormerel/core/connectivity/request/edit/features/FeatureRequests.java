/*
 * Builds request beans for the feature-fetching edit operations from a ParameterList. Each public
 * method creates a fresh client and scans the parameters for the names it needs. Where
 * requireParameter is called, it runs before the selection is attached, so a missing value throws
 * an UncheckedException and no bean is returned. The rectangle and copy-from paths derive their
 * selection through EditSelectionRequests, while the two template paths build a NEW selection
 * directly without reading selection parameters.
 */
package com.tormerel.core.connectivity.request.edit.features;

import com.tormerel.comm.beans.wocomm_cs.EDIT_GET_COPYFROMFEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_GET_FEATURES_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_GET_FEATURES_FROM_LAYER_WITH_TEMPLATES_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES_Client;
import com.tormerel.comm.beans.wocomm_cs.Geometry_Type_List;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.Selection_Type_List;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.connectivity.request.edit.EditSelectionRequests;
import com.tormerel.core.connectivity.request.SubactionMapper;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;

import org.apache.commons.lang3.StringUtils;

public class FeatureRequests {

	private FeatureRequests() {

	}

	public static EDIT_GET_FEATURES_Client featuresByRectangle(ParameterList parameters) {
		EDIT_GET_FEATURES_Client client = new EDIT_GET_FEATURES_Client();
		// The selection is built with the RECTANGLE geometry type, and the subaction settings are
		// then applied from the same parameters.
		client.setSELECTION(EditSelectionRequests.createSelection(parameters, Geometry_Type_List.RECTANGLE));
		SubactionMapper.applyParameters(parameters, client);
		return client;
	}

	public static EDIT_GET_COPYFROMFEATURE_Client copyFromFeature(ParameterList parameters) {
		EDIT_GET_COPYFROMFEATURE_Client client = new EDIT_GET_COPYFROMFEATURE_Client();

		// There is no break, so with duplicate copyfrom_layerid entries the last one wins.
		for (Parameter2 p : parameters) {
			if ("copyfrom_layerid".equals(p.getName())) {
				client.setCopyfrom_Layerid(p.getValue());
			}
		}
		// Checked before the selection is built, so a missing or empty id fails fast without
		// calling createSelection.
		requireParameter("copyfrom_layerid", client.getCopyfrom_Layerid());
		client.setSELECTION(EditSelectionRequests.createSelection(parameters, Geometry_Type_List.RECTANGLE));
		// The subaction is fixed here rather than read from the parameters, as featuresByRectangle
		// does through SubactionMapper.
		client.setSubaction(Subaction_List.COPYFROM___FEATURE);
		return client;
	}

	public static EDIT_GET_FEATURES_FROM_LAYER_WITH_TEMPLATES_Client featuresFromLayerWithTemplates(ParameterList parameters) {
		EDIT_GET_FEATURES_FROM_LAYER_WITH_TEMPLATES_Client client = new EDIT_GET_FEATURES_FROM_LAYER_WITH_TEMPLATES_Client();

		for (Parameter2 p : parameters) {
			if ("layerid".equals(p.getName())) {
				client.setLayerid(p.getValue());
			} else if ("copyfrom_layerid".equals(p.getName())) {
				client.setCopyfrom_Layerid(p.getValue());
			}
		}

		// The checks run in this order, so when both ids are missing the exception names layerid.
		requireParameter("layerid", client.getLayerid());
		requireParameter("copyfrom_layerid", client.getCopyfrom_Layerid());

		SELECTION_Client selection = new SELECTION_Client();
		selection.setSelection_Type(Selection_Type_List.NEW);
		client.setSELECTION(selection);

		return client;
	}

	public static EDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES_Client featureFromLayerWithTemplates(ParameterList parameters) {
		EDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES_Client client = new EDIT_GET_FEATURE_FROM_LAYER_WITH_TEMPLATES_Client();

		for (Parameter2 p : parameters) {
			if ("layerid".equals(p.getName())) {
				client.setLayerid(p.getValue());
			} else if ("copyfrom_layerid".equals(p.getName())) {
				client.setCopyfrom_Layerid(p.getValue());
			} else if ("fidset".equals(p.getName())) {
				client.setFidset(p.getValue());
			}
		}

		requireParameter("layerid", client.getLayerid());
		requireParameter("copyfrom_layerid", client.getCopyfrom_Layerid());
		requireParameter("fidset", client.getFidset());
		SELECTION_Client selection = new SELECTION_Client();
		selection.setSelection_Type(Selection_Type_List.NEW);
		// The fidset is carried on both the client and its selection, and it is known to be
		// non-empty here because requireParameter ran above.
		selection.setFidset(client.getFidset());
		client.setSELECTION(selection);

		return client;
	}

	/**
	 * Throws for a null or empty value, carrying QUERYSTRING_PARAMETER_IS_MISSING and the
	 * parameter name so the caller can report which one is absent; a value of only spaces passes,
	 * since isEmpty does not trim.
	 */
	private static void requireParameter(String paramName, String param) {
		if (StringUtils.isEmpty(param)) {
			throw new UncheckedException(paramName + " parameter is missing", null, LOG_ERROR_CODE.QUERYSTRING_PARAMETER_IS_MISSING, paramName);
		}
	}
}
