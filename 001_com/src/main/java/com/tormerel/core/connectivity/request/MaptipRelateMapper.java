/*
 * Builds a map tip relate request from the feature_identifier and relate_id parameters.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GET_MAPTIP_RELATE_Client;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

public class MaptipRelateMapper {

  private MaptipRelateMapper() {
  }

  static GET_MAPTIP_RELATE_Client createMaptipRelate(final ParameterList pl) {
    // A null list is rejected with IllegalArgumentException; an empty list yields a request with
    // neither field set.
    if (pl == null) {
      throw new IllegalArgumentException("Parameters are missing");
    }
    final GET_MAPTIP_RELATE_Client root = new GET_MAPTIP_RELATE_Client();
    // A repeated name keeps its last value.
    for (final Parameter2 p : pl) {
      if ("feature_identifier".equals(p.getName())) {
        root.setFeature_Identifier(p.getValue());
      }
      if ("relate_id".equals(p.getName())) {
        root.setRelate_Id(p.getValue());
      }
    }
    return root;
  }
}
