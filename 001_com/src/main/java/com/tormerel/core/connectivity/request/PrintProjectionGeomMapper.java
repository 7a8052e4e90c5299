/*
 * Builds a print projection geometry request. A centre point and scale come from the whole
 * parameter list, and page id, rotation and projection id come from named parameters.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GET_PRINT_PROJECTIONGEOM_Client;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

public class PrintProjectionGeomMapper {

  private PrintProjectionGeomMapper() {
  }

  static GET_PRINT_PROJECTIONGEOM_Client createPrintProjectionGeom(final ParameterList pl) {
    final GET_PRINT_PROJECTIONGEOM_Client root = new GET_PRINT_PROJECTIONGEOM_Client();
    root.setCENTERPOINT_SCALE(CenterPointScaleBuilder.buildCenterPointScale(pl));

    for (final Parameter2 p : pl) {
      if ("printpage_id".equals(p.getName())) {
        root.setPrintpage_Id(p.getValue());
      } else if ("plot_rotation".equals(p.getName())) {
        // The rotation is negated before sending, so 30 becomes -30.0. A non-numeric value throws
        // NumberFormatException.
        root.setPlot_Rotation(-Double.parseDouble(p.getValue()));
      } else if ("id_projection".equals(p.getName())) {
        root.setId_Projection(p.getValue());
      }
    }

    return root;
  }
}
