/*
 * Builds the four copy edit requests from connectivity parameters. The copy and copy-from requests
 * start from a field selection and put featureid into it. The copy-from-template and copyfromm
 * requests instead take layerid and a raw geometry string. All four end by appending PARAMETERS
 * from keyname/keyvalue pairs, so an unpaired keyname makes any of them throw.
 */
package com.tormerel.core.connectivity.request.edit.copy;

import com.tormerel.comm.beans.wocomm_cs.EDIT_COPYFROMM_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_COPYFROMTEMPLATE_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_COPYFROM_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_COPY_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.core.connectivity.ConnectivityParams;
import com.tormerel.core.connectivity.NameValuePair2;
import com.tormerel.core.connectivity.request.edit.SelectionFactory;

public class FeatureCopyBuilder {
    private FeatureCopyBuilder() {
    }

    public static EDIT_COPYFROM_FEATURE_Client createCopyFromFeature(ConnectivityParams params) {
        EDIT_COPYFROM_FEATURE_Client copyfromFeature = new EDIT_COPYFROM_FEATURE_Client();
        copyfromFeature.setSELECTION(SelectionFactory.selectionWithGeometryType(params, null));
        // Runs after setSELECTION so the fidset lands on the selection built from the parameters,
        // or on a new one if none could be built.
        SelectionFactory.applyFeatureId(params, copyfromFeature);
        for (NameValuePair2 param : params) {
            // When copyfrom_layerid repeats, the last value wins.
            if ("copyfrom_layerid".equals(param.getName())) {
                copyfromFeature.setCopyfrom_Layerid(param.getValue());
            }
        }
        copyfromFeature.getPARAMETERS().addAll(SelectionFactory.toParameterList(params));
        return copyfromFeature;
    }

    public static EDIT_COPYFROMTEMPLATE_FEATURE_Client createCopyFromTemplateFeature(ConnectivityParams params) {
        EDIT_COPYFROMTEMPLATE_FEATURE_Client template = new EDIT_COPYFROMTEMPLATE_FEATURE_Client();
        for (NameValuePair2 param : params) {
            if ("layerid".equals(param.getName())) {
                template.setLayerid(param.getValue());
            } else if ("geometry".equals(param.getName())) {
                GEOMETRY geometry = new GEOMETRY();
                geometry.setGeometry(param.getValue());
                template.setGEOMETRY(geometry);
            }
        }
        template.getPARAMETERS().addAll(SelectionFactory.toParameterList(params));
        return template;
    }

    public static EDIT_COPY_FEATURE_Client createCopyFeature(ConnectivityParams params) {
        final EDIT_COPY_FEATURE_Client copyFeature = new EDIT_COPY_FEATURE_Client();
        copyFeature.setSELECTION(SelectionFactory.selectionWithGeometryType(params, null));
        SelectionFactory.applyFeatureId(params, copyFeature);
        copyFeature.getPARAMETERS().addAll(SelectionFactory.toParameterList(params));
        return copyFeature;
    }

    public static EDIT_COPYFROMM_FEATURE_Client createCopyFromMFeature(ConnectivityParams params) {
        final EDIT_COPYFROMM_FEATURE_Client copyfromFeature = new EDIT_COPYFROMM_FEATURE_Client();
        for (NameValuePair2 param : params) {
            // The target layerid, the source copyfrom_layerid and the geometry are all read in one
            // loop; a repeated name keeps its last value.
            if ("layerid".equals(param.getName())) {
                copyfromFeature.setLayerid(param.getValue());
            } else if ("copyfrom_layerid".equals(param.getName())) {
                copyfromFeature.setCopyfrom_Layerid(param.getValue());
            } else if ("geometry".equals(param.getName())) {
                GEOMETRY geometry = new GEOMETRY();
                geometry.setGeometry(param.getValue());
                copyfromFeature.setGEOMETRY(geometry);
            }
        }
        copyfromFeature.getPARAMETERS().addAll(SelectionFactory.toParameterList(params));
        return copyfromFeature;
    }
}
