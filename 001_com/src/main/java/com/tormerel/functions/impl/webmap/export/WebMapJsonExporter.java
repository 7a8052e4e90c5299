/*
 * Serializes a print or export web map built from a WebMapContext supplied by the caller. Map
 * options, operational layers, a tiled base map, export options and layout options are each built
 * from that same context, so every setter on the context feeds these builders.
 */
package com.tormerel.functions.impl.webmap.export;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.esri_agol.Type_Gp_Value_Webmap;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.impl.webmap.export.basemap.TileBaseMapBuilder;
import com.tormerel.functions.impl.b.b.b.b.a.layers.LayerListBuilder;
import com.tormerel.functions.impl.export.options.ExportOptionsBuilder;
import com.tormerel.functions.impl.export.options.LayoutOptionsBuilder;
import com.tormerel.functions.impl.export.options.MapOptionsBuilder;

public class WebMapJsonExporter {

  private final WebMapContext context;

  public WebMapJsonExporter(WebMapContext context) {
    this.context = context;
  }

  public String toJson() {
    String s = "";
    Type_Gp_Value_Webmap webmap = buildWebMap();
    try {
      // A serialization failure goes to ErrorHandler2 and leaves the result empty; exceptions
      // thrown inside buildWebMap are not caught.
      s += AJAXBBean.unbindJO(RestContext.getInstance(), webmap);
    } catch (Throwable e) {
      ErrorHandler2.handleThrowable(e);
    }
    return s;
  }

  private Type_Gp_Value_Webmap buildWebMap() {
    Type_Gp_Value_Webmap webmap = new Type_Gp_Value_Webmap();
    webmap.setMapOptions(new MapOptionsBuilder(context).build());
    webmap.getOperationalLayers().addAll(new LayerListBuilder(context).getLayers());
    webmap.setBaseMap(new TileBaseMapBuilder(context).build());
    webmap.setExportOptions(new ExportOptionsBuilder(context).build());
    webmap.setLayoutOptions(new LayoutOptionsBuilder(context).build());
    return webmap;
  }

}
