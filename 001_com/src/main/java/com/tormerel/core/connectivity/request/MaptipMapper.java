/*
 * Builds a map tip request. The centre point/scale and a MODE_ALL selection are first derived from
 * the full parameter list. Each parameter is then offered to SubactionMapper before the
 * map-tip-specific names are matched.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GET_MAPTIP_Client;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

public class MaptipMapper {

  private MaptipMapper() {
  }

  static GET_MAPTIP_Client createMaptip(final ParameterList pl) {
    final GET_MAPTIP_Client root = new GET_MAPTIP_Client();

    root.setCENTERPOINT_SCALE(CenterPointScaleBuilder.buildCenterPointScale(pl));
    root.setSELECTION(SelectionBuilder.buildSelection(pl, SelectionMode.MODE_ALL));

    for (final Parameter2 p : pl) {
      // A parameter that SubactionMapper accepts (it returns true) is not examined further.
      if (SubactionMapper.applyParameter(p, root)) {
        continue;
      }

      if ("layerid".equals(p.getName())) {
        root.setLayerid(p.getValue());
      } else if ("multilayer_select".equals(p.getName())) {
        root.setMultilayer_Select(Boolean.valueOf(p.getValue()));
      } else if ("maptip_index".equals(p.getName())) {
        // An invalid number throws NumberFormatException. multilayer_select is true only for the
        // text "true", in any letter case.
        root.setMaptip_Index(Long.parseLong(p.getValue()));
      } else if ("width_px".equals(p.getName())) {
        root.setWidth_Px(IntegerParser.parseIntegerParameter(p));
      } else if ("height_px".equals(p.getName())) {
        root.setHeight_Px(IntegerParser.parseIntegerParameter(p));
      }
    }

    return root;
  }
}
