/*
 * Builds the shared image-request base from request parameters and copies its size, extent/centre
 * and repmodel fields onto a concrete image request. This lets specific mappers build the base
 * once and then transfer it.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.Get_Image_Base;
import com.tormerel.core.connectivity.ParameterList;

public class ImageBaseHelper {

  private ImageBaseHelper() {
  }

  public static Get_Image_Base createImageBase(final ParameterList params) {
    final Get_Image_Base root = new Get_Image_Base();

    ImageRequestBuilder.fillImageRequest(params, root);
    // A scale of exactly 0 means there is no usable centre point. The centre point is then dropped
    // and an extent from the parameters is sent instead, so the request carries one or the other.
    if (root.getCENTERPOINT_SCALE().getScale() == 0D) {
      root.setCENTERPOINT_SCALE(null);
      root.setEXTENT(ExtentMapper.toExtent(params));
    }
    return root;
  }

  /**
   * Copies the pixel size together with the visible area's size and offset.
   */
  public static <T extends Get_Image_Base> void copySizeProperties(final Get_Image_Base from, final T to) {
    to.setWidth_Px(from.getWidth_Px());
    to.setHeight_Px(from.getHeight_Px());
    to.setWidth_Px_Visible(from.getWidth_Px_Visible());
    to.setHeight_Px_Visible(from.getHeight_Px_Visible());
    to.setOffset_X_Px_Visible(from.getOffset_X_Px_Visible());
    to.setOffset_Y_Px_Visible(from.getOffset_Y_Px_Visible());
  }

  public static <T extends Get_Image_Base> void copyExtentAndCenter(final Get_Image_Base from, final T to) {
    to.setEXTENT(from.getEXTENT());
    to.setCENTERPOINT_SCALE(from.getCENTERPOINT_SCALE());
  }

  public static <T extends Get_Image_Base> void copyRepmodelId(final Get_Image_Base from, final T to) {
    to.setId_Repmodel(from.getId_Repmodel());
  }

  /**
   * Applies the three copy steps in turn: size fields, then extent and centre point, then the
   * repmodel id.
   */
  public static <T extends Get_Image_Base> void copyAllImageProperties(final Get_Image_Base from, final T to) {
    copySizeProperties(from, to);
    copyExtentAndCenter(from, to);
    copyRepmodelId(from, to);
  }
}
