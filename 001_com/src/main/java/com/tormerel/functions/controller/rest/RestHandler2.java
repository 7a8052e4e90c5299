/*
 * Converts a query string into a locate or raster-plan request, runs it, and returns the image
 * centre of the resulting selection. buildExtcallRequest builds the request and logs progress and
 * its XML into the caller's StringBuilder; fetchImage renders such a request, stores feature
 * locations on the REST bean, and reads the selection from the shared RecordSetManager or
 * MultiLayerRecords map. fetchImage returns null when neither source holds records.
 */
package com.tormerel.functions.controller.rest;

import com.tormerel.comm.beans.wocomm_cs.GET_EXTCALL_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.REST_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.core.connectivity.request.ClientRequestParser;
import com.tormerel.core.connectivity.request.ExtcallRequestParser;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.functions.filter.ImageDimensions;
import com.tormerel.functions.controller.query2.ExtCallWrapperRenderer;
import com.tormerel.functions.controller.action.query.QueryLocationConverter;
import com.tormerel.functions.lookup.MultiLayerRecords;
import com.tormerel.functions.lookup.RecordSetManager;
import com.tormerel.functions.selection2.SelectionContainer;

import java.math.BigInteger;

public class RestHandler2 {

    private RestHandler2() {
    }

    /**
     * Feature locations are set on the REST bean in both branches, with the flag false, even when
     * no centre is produced.
     */
    static Center fetchImage(GET_EXTCALL_RESULTS_Client client,
            ImageDimensions imageDimensions, REST_Client rest, RES_Client response, StringBuilder sb) {
        sb.append("HandlerRest, processing query/queries...").append(FileUtil.LINE_SEPARATOR);
        new ExtCallWrapperRenderer().process(client, response);

        Center center = null;
        SelectionContainer<?> selectionIds = null;

        RecordSetManager recset = RecordSetManager.getInstance();
        recset.setAllRemoved(true);
        if (recset.hasSelectedRecords()) {
            selectionIds = recset.getSelectionIds();
            rest.setFEATURE_LOCATIONS(QueryLocationConverter.toFeatureLocations(recset, false));
        } else {
            MultiLayerRecords multiLayer = MultiLayerRecords.getLayerResultMap();
            multiLayer.setActive(true);
            SelectionContainer<?> selectionIds2 = multiLayer.getSelection();

            rest.setFEATURE_LOCATIONS(QueryLocationConverter.toFeatureLocations(multiLayer, false));

            // The multi-layer selection counts only if it has records; otherwise no centre is
            // computed and null is returned.
            if (selectionIds2.hasRecords()) {
                selectionIds = selectionIds2;
            }
        }

        if (selectionIds != null) {
            // Width and height come from the given dimensions with the select-zoom subaction, and
            // the selection computes its centre from them.
            GET_IMAGE_Client imageParams = new GET_IMAGE_Client();
            imageParams.setWidth_Px(BigInteger.valueOf(imageDimensions.getWidth2()));
            imageParams.setHeight_Px(BigInteger.valueOf(imageDimensions.getHeight2()));
            imageParams.setSubaction(Subaction_List.GET___IMAGE___SELECT___ZOOM);

            center = selectionIds.getImageCenter(imageParams);
            return center;
        }
        return null;
    }

    static GET_EXTCALL_RESULTS_Client buildExtcallRequest(String query, String subAction,
            StringBuilder sb) {
        sb.append("HandlerRest, found attributive query/queries defined, converting to xml request...").append(FileUtil.LINE_SEPARATOR);
        GET_EXTCALL_RESULTS_Client results = ExtcallRequestParser.toExtcallResults(query);
        // Only an exact match with the raster-plan value picks raster plan; any other value, null
        // included, gives feature locate.
        if (Subaction_List.GET___RASTERPLAN.value().equals(subAction)) {
            results.setSubaction(Subaction_List.GET___RASTERPLAN);
        } else {
            results.setSubaction(Subaction_List.GET___EXTCALL___LOCATE___FEATURES);
        }
        sb.append("HandlerRest, got xml...").append(FileUtil.LINE_SEPARATOR);
        // The finished request is serialised to XML into the log after its subaction is set, so
        // the logged XML includes it.
        sb.append(ClientRequestParser.requestToXml(results)).append(FileUtil.LINE_SEPARATOR);
        return results;
    }

}
