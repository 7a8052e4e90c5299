package com.tormerel.core.connectivity.request.webmap;

import com.tormerel.comm.beans.wocomm_cs.SAVEAS_AGOL_WEBMAP_Client;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

/**
 * Builds the request that saves the current map as a web map in an ArcGIS portal from the
 * parameters of the call, named as the attributes of SAVEAS_AGOL_WEBMAP.
 */
public class WebmapSaveRequests {
    /**
     * Only the static build method is offered.
     */
    private WebmapSaveRequests() {
    }

    public static SAVEAS_AGOL_WEBMAP_Client build(final ParameterList parameters) {
        final SAVEAS_AGOL_WEBMAP_Client request = new SAVEAS_AGOL_WEBMAP_Client();

        // A repeated name overwrites the earlier value.
        for (final Parameter2 parameter : parameters) {
            final String value = parameter.getValue();
            // Names must match exactly, including case, and any other name is ignored. A null name
            // throws NullPointerException in the switch.
            switch (parameter.getName()) {
                case "folder":
                    request.setFolder(value);
                    break;
                case "portal_password":
                    request.setPortal_Password(value);
                    break;
                case "portal_url":
                    request.setPortal_Url(value);
                    break;
                case "portal_username":
                    request.setPortal_Username(value);
                    break;
                case "summary":
                    request.setSummary(value);
                    break;
                case "tags":
                    request.setTags(value);
                    break;
                case "title":
                    request.setTitle(value);
                    break;
                default:
                    break;
            }
        }
        // Attributes with no matching parameter are never set here.
        return request;
    }
}
