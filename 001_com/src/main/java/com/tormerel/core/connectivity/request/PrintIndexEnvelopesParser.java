/*
 * Turns a print-index-envelopes request's name/value parameters into a
 * GET_PRINT_INDEXENVELOPES_Client action. The parameters are scanned once into local strings. Each
 * value is then copied onto the action only when it is present and non-blank, so absent fields
 * stay unset on the returned object.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.GET_PRINT_INDEXENVELOPES_Client;
import com.tormerel.comm.beans.wocomm_cs.Geometry_Type_List;
import com.tormerel.comm.beans.wocomm_cs.INDEX_GEOMETRY_Client;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

import org.apache.commons.lang3.StringUtils;

public class PrintIndexEnvelopesParser {

    private PrintIndexEnvelopesParser() {
    }

    static GET_PRINT_INDEXENVELOPES_Client parsePrintIndexEnvelopes(final ParameterList parameters) {
        GET_PRINT_INDEXENVELOPES_Client action = new GET_PRINT_INDEXENVELOPES_Client();
        String printpage_id = null;
        String index_geometry = null;
        String scale = null;

        /* Parse Parameters */
        for (Parameter2 param : parameters) {
            // Each match overwrites the local, so for a repeated name the last occurrence wins;
            // unrecognised names are ignored.
            if ("printpage_id".equals(param.getName())) {
                printpage_id = param.getValue();
            } else if ("index_geometry".equals(param.getName())) {
                index_geometry = param.getValue();
            } else if ("scale".equals(param.getName())) {
                scale = param.getValue();
            }

        }

        /* Build Action */
        if (StringUtils.isNotBlank(printpage_id)) {
            action.setPrintpage_Id(printpage_id);
        }

        // The index geometry is built only when both values are non-blank, so one without the
        // other is dropped. Double.parseDouble throws NumberFormatException for a non-numeric
        // scale such as "1:500".
        if (StringUtils.isNotBlank(index_geometry) && StringUtils.isNotBlank(scale)) {
            INDEX_GEOMETRY_Client geometry = new INDEX_GEOMETRY_Client();
            GEOMETRY g = new GEOMETRY();
            // The geometry text is always tagged as LINE; no other type is ever chosen here.
            g.setType(Geometry_Type_List.LINE);
            g.setGeometry(index_geometry);
            geometry.setGEOMETRY(g);
            geometry.setScale(Double.parseDouble(scale));
            action.setINDEX_GEOMETRY(geometry);
        }

        return action;
    }
}
