/*
 * Builds a repmodel request whose image fields, subaction parameters and MODE_ALL selection all
 * come from the same parameter list.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.Extent;
import com.tormerel.comm.beans.wocomm_cs.GET_REPMODEL_Client;
import com.tormerel.core.connectivity.ParameterList;

public class RepmodelMapper {

  private RepmodelMapper() {
  }

  static GET_REPMODEL_Client createRepmodel(final ParameterList pl) {
    final GET_REPMODEL_Client root = new GET_REPMODEL_Client();

    ImageRequestBuilder.fillImageRequest(pl, root);
    SubactionMapper.applyParameters(pl, root);
    root.setSELECTION(SelectionBuilder.buildSelection(pl, SelectionMode.MODE_ALL));

    final Extent e = ExtentMapper.toExtent(pl);
    // An extent is attached only when ExtentMapper does not report it as empty.
    if (!ExtentMapper.isEmpty(e)) {
      root.setEXTENT(e);
    }

    return root;
  }
}
