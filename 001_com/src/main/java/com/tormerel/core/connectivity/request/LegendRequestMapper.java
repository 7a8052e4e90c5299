/*
 * Builds a legend request whose layer identifier comes from the layerid parameter.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GET_LEGEND_Client;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

public class LegendRequestMapper {

  private LegendRequestMapper() {
  }

  public static GET_LEGEND_Client createLegend(final ParameterList pl) {
    final GET_LEGEND_Client root = new GET_LEGEND_Client();
    String value;
    // Each layerid parameter overwrites the previous one, so the last one wins. Without one, the
    // identifier stays unset.
    for (final Parameter2 p : pl) {
      if (!"layerid".equals(p.getName())) {
        continue;
      }
      value = p.getValue();
      root.setLayer_Identifier(value);
    }
    return root;
  }
}
