/*
 * Builds a map export request. Markup is parsed from the whole parameter list, then centre x, y,
 * scale and pixel size are taken from named parameters.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GET_MAP_EXPORT_Client;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.connectivity.e.markup.MarkupParser;

public class MapExportMapper {

  private MapExportMapper() {
  }

  static GET_MAP_EXPORT_Client createMapExport(final ParameterList pl) {
    final GET_MAP_EXPORT_Client root = new GET_MAP_EXPORT_Client();
    // Markup is set only when the parser finds some.
    MarkupParser.parse(pl).ifPresent(root::setMARKUP);

    for (final Parameter2 p : pl) {
      if ("x".equals(p.getName())) {
        // Coordinates and scale are parsed and re-rendered as strings, so "5" is sent as "5.0". A
        // non-numeric value throws NumberFormatException.
        root.setX(String.valueOf(Double.parseDouble(p.getValue())));
      } else if ("y".equals(p.getName())) {
        root.setY(String.valueOf(Double.parseDouble(p.getValue())));
      } else if ("scale".equals(p.getName())) {
        root.setScale(String.valueOf(Double.parseDouble(p.getValue())));
      } else if ("width_px".equals(p.getName())) {
        root.setWidth_Px(IntegerParser.parseIntegerParameter(p));
      } else if ("height_px".equals(p.getName())) {
        root.setHeight_Px(IntegerParser.parseIntegerParameter(p));
      }
    }

    return root;
  }
}
