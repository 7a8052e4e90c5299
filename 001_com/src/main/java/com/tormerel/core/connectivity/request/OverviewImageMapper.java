/*
 * Builds an overview image request carrying only the generic image properties from the base that
 * ImageBaseHelper builds: size, extent or centre point, and repmodel id.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GET_OVERVIEW_IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.Get_Image_Base;
import com.tormerel.core.connectivity.ParameterList;

public class OverviewImageMapper {

  private OverviewImageMapper() {
  }

  static GET_OVERVIEW_IMAGE_Client createOverviewImage(final ParameterList pl) {
    final GET_OVERVIEW_IMAGE_Client root = new GET_OVERVIEW_IMAGE_Client();

    final Get_Image_Base genericRoot = ImageBaseHelper.createImageBase(pl);
    ImageBaseHelper.copyAllImageProperties(genericRoot, root);

    return root;
  }
}
