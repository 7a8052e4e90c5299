/*
 * Builds a multilingual legend request that carries the service_id parameter.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GET_MULTILANG_LEGEND_Client;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

public class MultilangLegendMapper {

  private MultilangLegendMapper() {
  }

  static GET_MULTILANG_LEGEND_Client createMultilangLegend(final ParameterList pl) {
    final GET_MULTILANG_LEGEND_Client root = new GET_MULTILANG_LEGEND_Client();
    // Other parameters are ignored. With several service_id entries the last one wins; with none,
    // the field stays unset.
    for (final Parameter2 p : pl) {
      if ("service_id".equals(p.getName())) {
        root.setService_Id(p.getValue());
      }
    }
    return root;
  }
}
