/*
 * Static helpers that copy information about a selection's editable layer onto client result
 * beans: whether multi-edit is possible, which feature layer is edited directly, and which layers
 * feed object assignment. Each helper does nothing, or returns null, when the selection has no
 * editable layer.
 */
package com.tormerel.functions.impl.editing.layers;

import com.tormerel.comm.beans.wocomm_cs.ASSIGNMENT_LAYER_Client;
import com.tormerel.comm.beans.wocomm_cs.OBJECT_ASSIGNMENT_Client;
import com.tormerel.comm.beans.wocomm_cs.RESULTS_Client;
import com.tormerel.core.config.project.LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.OBJECT_ASSIGNMENT_LAYER_Config;
import com.tormerel.functions.selection.LayerSelection;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;

public class AssignmentLayerMapper {
    private AssignmentLayerMapper() {
        // Utility class
    }

    /**
     * Without an editable layer the bean's multi-edit flag is left as it was.
     */
    public static void applyCanMultiedit(final LayerSelection layerSelection, final RESULTS_Client oRESULTS_Client) {
        if (layerSelection.getEditableLayer() == null) {
            return;
        }
        oRESULTS_Client.setCan_Multiedit(layerSelection.getEditableLayer().isMultiEdit());
    }

    /**
     * The direct edit layer is sent as the string form of the resolved feature layer; without an
     * editable layer nothing is set.
     */
    public static void applyDirectEditLayer(final LayerSelection layerSelection, final RESULTS_Client oRESULTS_Client) {
        if (layerSelection.getEditableLayer() == null) {
            return;
        }
        oRESULTS_Client.setDirect_Edit_Layer(layerSelection.getEditableLayer().resolveFeatureLayer().toString());
    }

    /**
     * Returns null when the selection is null, has no records, has no editable layer, or its edit
     * config has no object-assignment layers. Otherwise it returns the target layer id plus one
     * source entry per configured assignment layer.
     */
    public static OBJECT_ASSIGNMENT_Client buildObjectAssignment(final LayerSelection layerSelection) {
        if (null == layerSelection) {
            return null;
        }
        if (!layerSelection.hasRecords()) {
            return null;
        }
        final EditLayer<?> layer = layerSelection.getEditableLayer();
        if (layer == null) {
            return null;
        }
        if (layer.getEditLayerConfig() == null || layer.getEditLayerConfig().getOBJECT_ASSIGNMENT_LAYERS() == null) {
            return null;
        }
        final OBJECT_ASSIGNMENT_Client oOBJECT_ASSIGNMENT_Client = new OBJECT_ASSIGNMENT_Client();
        // The selection's parameter must be a LAYER_Config whose layer-id mapping is a
        // LAYERID_MAPPING_Config, otherwise the casts throw ClassCastException.
        oOBJECT_ASSIGNMENT_Client.setTarget_Layerid(String.valueOf(((LAYERID_MAPPING_Config) ((LAYER_Config) layerSelection.getParameter()).getRef_Layerid_Mapping()).getId_Layerid_Mapping()));
        for (final OBJECT_ASSIGNMENT_LAYER_Config oOBJECT_ASSIGNMENT_LAYER_Config : layer.getEditLayerConfig().getOBJECT_ASSIGNMENT_LAYERS().getOBJECT_ASSIGNMENT_LAYERS()) {
            final ASSIGNMENT_LAYER_Client assignmentLayer = new ASSIGNMENT_LAYER_Client();
            // Each source layer id comes from the same kind of mapping cast on the assignment
            // layer's config.
            assignmentLayer.setSource_Layerid(String.valueOf(((LAYERID_MAPPING_Config) oOBJECT_ASSIGNMENT_LAYER_Config.getRef_Layerid_Mapping()).getId_Layerid_Mapping()));
            oOBJECT_ASSIGNMENT_Client.getASSIGNMENT_LAYERS().add(assignmentLayer);
        }
        return oOBJECT_ASSIGNMENT_Client;
    }
}
