package com.tormerel.functions.impl.editing.layerconfig;

import com.tormerel.comm.beans.wocomm_cs.RESULTS_Client;
import com.tormerel.core.config.project.LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.functions.selection.LayerSelection;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;

/**
 * Utility class that sets the correct configlayerid to a response
 */
public class LayerIdSetter {

	// Private constructor to hide the utility one.
	private LayerIdSetter() {
	}
	
	/**
	 * Utility method to set the configlayerid to the response, depending on the
	 * editable layer, the layer parameter or the layer id mapping of the selection.
	 * @param selection The selection the layer id is taken from.
	 * @param resp The response the layer id is set to.
	 * 
	 */
	public static void setConfigLayerId(LayerSelection selection, RESULTS_Client resp) {
		// Priority: the editable layer of the selection comes first, then an edit layer found for
		// a LAYER_Config parameter, and last the layer id mapping. If none applies, the response
		// is left unchanged.
		if (null != selection.getEditableLayer()) {
			resp.setConfig_Layer_Id(selection.getEditableLayer().resolveFeatureLayer().toString());
		} else if (null != selection.getParameter() && selection.getParameter() instanceof LAYER_Config) {
			EditLayer<?> resolved = EditLayer.findEditLayer(((LAYER_Config) selection.getParameter()));
			if (null != resolved) {
				resp.setConfig_Layer_Id(String.valueOf(resolved.resolveFeatureLayer().toString()));
			} else {
				// no edit layer found: fall back to the layer id mapping
				if (null != selection.getLayerConfig()) {
					// The cast assumes the reference points to a LAYERID_MAPPING_Config, otherwise
					// it throws ClassCastException.
					LAYERID_MAPPING_Config layerIDMapping = (LAYERID_MAPPING_Config) selection.getLayerConfig().getRef_Layerid_Mapping();
					if (null != layerIDMapping) {
						resp.setConfig_Layer_Id(String.valueOf(layerIDMapping.getId_Layerid_Mapping()));
					}
				}
			}
		}
	}

}
