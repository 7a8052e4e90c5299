/*
 * Builds an overlay image request: the generic image base is built from the parameters, all its
 * image properties are copied across, and the basemap model id is then added.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GET_OVERLAY_IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.Get_Image_Base;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

public class OverlayImageMapper {

  private OverlayImageMapper() {
  }

  static GET_OVERLAY_IMAGE_Client createOverlayImage(final ParameterList pl) {
    final GET_OVERLAY_IMAGE_Client root = new GET_OVERLAY_IMAGE_Client();

    final Get_Image_Base genericRoot = ImageBaseHelper.createImageBase(pl);
    ImageBaseHelper.copyAllImageProperties(genericRoot, root);

    // Only the first id_basemap_model parameter is used; the loop stops there.
    for (final Parameter2 p : pl) {
      if (!"id_basemap_model".equals(p.getName())) {
        continue;
      }
      root.setId_Basemap_Model(p.getValue());
      break;
    }
    return root;
  }
}
