/*
 * Maps a REST request's parameters onto a GET_REST_Client, using one setter per recognised name.
 * Unrecognised names are ignored, and a repeated name leaves its last value in place.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GET_REST_Client;
import com.tormerel.comm.beans.wocomm_cs.Synservice_Format;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.connectivity.ViewerAction;

public class RestParser {

    private RestParser() {
    }

    static GET_REST_Client parseRest(ParameterList parameters) {
        GET_REST_Client action = new GET_REST_Client();

        /* parse the parameters */
        for (Parameter2 param : parameters) {
            if ("action".equals(param.getName())) {
                // The value is resolved through ViewerAction.fromName and stored as the resolved
                // constant's name() rather than as the raw text.
                action.setAction(ViewerAction.fromName(param.getValue()).name());
            }
            // This chain starts a fresh if, so an "action" parameter is also tested against the
            // names below. None of them match it, so it has no further effect.
            if ("format".equals(param.getName())) {
                action.setFormat(Synservice_Format.fromValue(param.getValue()));
            } else if ("callback".equals(param.getName())) {
                action.setCallback(param.getValue());
            } else if ("metainfo".equals(param.getName())) {
                action.setMetainfo(param.getValue());
            } else if ("projectinfo".equals(param.getName())) {
                action.setProjectinfo(param.getValue());
            } else if ("snap_profile_id".equals(param.getName())) {
                action.setSnap_Profile_Id(param.getValue());
            } else if ("query_fts_mw".equals(param.getName())) {
                action.setQuery_Fts_Mw(param.getValue());
            } else if ("suggId_fts_mw".equals(param.getName())) {
                action.setSuggId_Fts_Mw(param.getValue());
            } else if ("bm_ext_call_id".equals(param.getName())) {
                // The request name bm_ext_call_id maps to the Bm_Model_Ext_Call_Id field.
                action.setBm_Model_Ext_Call_Id(param.getValue());
            }
        }

        return action;
    }
}
