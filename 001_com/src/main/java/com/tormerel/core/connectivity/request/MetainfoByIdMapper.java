/*
 * Builds a metainfo-by-id request by copying the id_metainfo, metadata_shortinfo and
 * metadata_target parameters into the matching fields.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GET_METAINFO_BY_ID_Client;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

public class MetainfoByIdMapper {

  private MetainfoByIdMapper() {
  }

  static GET_METAINFO_BY_ID_Client createMetainfoById(final ParameterList pl) {
    final GET_METAINFO_BY_ID_Client root = new GET_METAINFO_BY_ID_Client();

    // Unknown names are ignored, repeated names keep their last value, and values are passed on as
    // unparsed strings.
    for (final Parameter2 p : pl) {
      if ("id_metainfo".equals(p.getName())) {
        root.setId_Metainfo(p.getValue());
      } else if ("metadata_shortinfo".equals(p.getName())) {
        root.setMetadata_Shortinfo(p.getValue());
      } else if ("metadata_target".equals(p.getName())) {
        root.setMetadata_Target(p.getValue());
      }
    }

    return root;
  }
}
