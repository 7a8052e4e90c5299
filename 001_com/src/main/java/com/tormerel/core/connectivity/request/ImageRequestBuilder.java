/*
 * Fills caller-supplied image request beans in place rather than creating them, so the caller owns
 * the objects and fields not named here keep their prior values. fillImageRequest copies pixel
 * sizes, visible-area offsets and id_repmodel, then attaches a center point and scale built from
 * the same list; fillBasemapImageRequest sets only the basemap model id.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.Request_Basemap_Image;
import com.tormerel.comm.beans.wocomm_cs.Request_Image;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

public class ImageRequestBuilder {

    private ImageRequestBuilder() {
    }

    public static void fillImageRequest(ParameterList parameterList, Request_Image requestImage) {
        for (Parameter2 parameter : parameterList) {
            if ("width_px".equals(parameter.getName())) {
                // Integer sizes go through IntegerParser, while the two offsets use Double.valueOf
                // directly, so a non-numeric offset throws NumberFormatException.
                requestImage.setWidth_Px(IntegerParser.parseIntegerParameter(parameter));
            } else if ("height_px".equals(parameter.getName())) {
                requestImage.setHeight_Px(IntegerParser.parseIntegerParameter(parameter));
            } else if ("height_px_visible".equals(parameter.getName())) {
                requestImage.setHeight_Px_Visible(IntegerParser.parseIntegerParameter(parameter));
            } else if ("width_px_visible".equals(parameter.getName())) {
                requestImage.setWidth_Px_Visible(IntegerParser.parseIntegerParameter(parameter));
            } else if ("offset_x_px_visible".equals(parameter.getName())) {
                requestImage.setOffset_X_Px_Visible(Double.valueOf(parameter.getValue()));
            } else if ("offset_y_px_visible".equals(parameter.getName())) {
                requestImage.setOffset_Y_Px_Visible(Double.valueOf(parameter.getValue()));
            } else if ("id_repmodel".equals(parameter.getName())) {
                requestImage.setId_Repmodel(parameter.getValue());
            }
        }
        // The center point is always replaced with a fresh bean, even when the list holds no x, y
        // or scale entries.
        requestImage.setCENTERPOINT_SCALE(CenterPointScaleBuilder.buildCenterPointScale(parameterList));
    }

    public static void fillBasemapImageRequest(ParameterList parameterList, Request_Basemap_Image requestBasemapImage) {
        for (Parameter2 parameter : parameterList) {
            if ("id_basemap_model".equals(parameter.getName())) {
                requestBasemapImage.setId_Basemap_Model(parameter.getValue());
            }
        }
    }

}
