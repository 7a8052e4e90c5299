package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.Get_Image_Base;
import com.tormerel.core.connectivity.ConnectivityParams;

public class ImageBaseRequestBuilder {
    private ImageBaseRequestBuilder() {
    }

    /**
     * Extract an image request model from the parameters
     */
    public static Get_Image_Base createImageBase(ConnectivityParams params) {
        Get_Image_Base imageBase = new Get_Image_Base();
        PixelSettingsFactory.applyImageParameters(params, imageBase);
        // A scale of 0 means no centerpoint scale was given. The scale is dropped and the extent
        // is built from the parameters instead. getCENTERPOINT_SCALE() is dereferenced directly,
        // so it must be non-null after applyImageParameters.
        if (imageBase.getCENTERPOINT_SCALE().getScale() == 0) {
            imageBase.setCENTERPOINT_SCALE(null);
            imageBase.setEXTENT(ExtentFactory.createExtent(params));
        }
        return imageBase;
    }

    /**
     * Copy all settings that relate to pixel size from imageBase to the image
     */
    public static <T extends Get_Image_Base> void copyPixelSettings(Get_Image_Base imageBase, T image) {
        image.setWidth_Px(imageBase.getWidth_Px());
        image.setHeight_Px(imageBase.getHeight_Px());
        image.setWidth_Px_Visible(imageBase.getWidth_Px_Visible());
        image.setHeight_Px_Visible(imageBase.getHeight_Px_Visible());
        image.setOffset_X_Px_Visible(imageBase.getOffset_X_Px_Visible());
        image.setOffset_Y_Px_Visible(imageBase.getOffset_Y_Px_Visible());
    }

    /**
     * Copy the image EXTENT and the centerpoint scale from imageBase to the image
     */
    public static <T extends Get_Image_Base> void copyExtentAndScale(Get_Image_Base imageBase, T image) {
        // If createImageBase found a zero scale, the copied centerpoint scale is null and the
        // extent alone describes the area. The two are copied together so the image never mixes
        // them from different sources.
        image.setEXTENT(imageBase.getEXTENT());
        image.setCENTERPOINT_SCALE(imageBase.getCENTERPOINT_SCALE());
    }

    /**
     * Copy the repmodel id from imageBase to the image
     */
    public static <T extends Get_Image_Base> void copyRepmodelId(Get_Image_Base imageBase, T image) {
        image.setId_Repmodel(imageBase.getId_Repmodel());
    }

    /**
     * Copy all settings from imageBase to the image
     */
    public static <T extends Get_Image_Base> void copyAllSettings(Get_Image_Base imageBase, T image) {
        // The three copies touch disjoint fields, so their order does not matter.
        copyPixelSettings(imageBase, image);
        copyExtentAndScale(imageBase, image);
        copyRepmodelId(imageBase, image);
    }
}
