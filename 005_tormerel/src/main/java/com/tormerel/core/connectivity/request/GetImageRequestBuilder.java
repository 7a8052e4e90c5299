/*
 * Builds a GET_IMAGE_Client from connectivity parameters. Pixel sizes come from the base request
 * made by ImageBaseRequestBuilder. Each parameter is then offered to RequestParameterFactory, and
 * force_update is read only from parameters it did not take. A request without a subaction gets
 * the base extent and centerpoint scale, while one with a subaction gets a full field selection
 * instead.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GET_IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.Get_Image_Base;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.connectivity.ConnectivityParams;
import com.tormerel.core.connectivity.NameValuePair2;
import com.tormerel.core.util.logging.Logs;

import org.apache.log4j.Logger;

public class GetImageRequestBuilder {
    private static Logger logger = Logs.CONTROLLER;

    private GetImageRequestBuilder() {
    }

    static GET_IMAGE_Client createGetImageRequest(ConnectivityParams params) {
        final Get_Image_Base imageBase = ImageBaseRequestBuilder.createImageBase(params);
        final GET_IMAGE_Client image = new GET_IMAGE_Client();
        ImageBaseRequestBuilder.copyPixelSettings(imageBase, image);
        for (NameValuePair2 param : params) {
            if (RequestParameterFactory.applyParameter(param, image)) {
                continue;
            }
            if ("force_update".equals(param.getName())) {
                // Boolean.valueOf yields true only for "true" in any letter case; any other value,
                // and null, gives false.
                image.setForceUpdate(Boolean.valueOf(param.getValue()));
            }
        }
        final Subaction_List subaction = image.getSubaction();
        if (logger.isTraceEnabled()) {
            logger.trace("GET IMAGE - subaction: " + subaction);
        }
        if (subaction == null) {
            ImageBaseRequestBuilder.copyExtentAndScale(imageBase, image);
        } else {
            image.setSELECTION(FieldSelectionFactory.createSelection(params, SelectionMode.MODE_ALL));
        }
        return image;
    }
}
