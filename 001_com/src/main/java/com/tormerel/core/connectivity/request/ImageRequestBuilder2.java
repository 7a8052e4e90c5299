/*
 * Builds an image request in two parts. The size comes from a Get_Image_Base that ImageBaseHelper
 * creates from the parameters, and the rest depends on whether a subaction was set. Without one,
 * the request copies extent and center from the base; with one, it gets a MODE_ALL selection
 * instead, never both.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GET_IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.Get_Image_Base;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.util.logging.Logs;

import org.apache.log4j.Logger;

public class ImageRequestBuilder2 {
    private static Logger logger = Logs.CONTROLLER;

    private ImageRequestBuilder2() {
    }

    static GET_IMAGE_Client buildImageRequest(final ParameterList parameters) {
        final Get_Image_Base base = ImageBaseHelper.createImageBase(parameters);

        final GET_IMAGE_Client request = new GET_IMAGE_Client();
        ImageBaseHelper.copySizeProperties(base, request);

        for (final Parameter2 parameter : parameters) {
            // Parameters that SubactionMapper accepts are not checked further, so force_update is
            // only read when the mapper returns false for it.
            if (SubactionMapper.applyParameter(parameter, request)) {
                continue;
            }

            if ("force_update".equals(parameter.getName())) {
                // Boolean.valueOf maps null or any text other than "true" in any case to false.
                request.setForceUpdate(Boolean.valueOf(parameter.getValue()));
            }
        }

        final Subaction_List subaction = request.getSubaction();
        // The guard avoids building the trace string when trace logging is off.
        if (logger.isTraceEnabled()) {
            logger.trace("GET IMAGE - subaction: " + subaction);
        }

        if (subaction == null) {
            ImageBaseHelper.copyExtentAndCenter(base, request);
        } else {
            request.setSELECTION(SelectionBuilder.buildSelection(parameters, SelectionMode.MODE_ALL));
        }

        return request;
    }
}
