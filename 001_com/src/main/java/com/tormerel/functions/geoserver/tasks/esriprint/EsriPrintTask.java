package com.tormerel.functions.geoserver.tasks.esriprint;

import com.tormerel.functions.geoserver.tasks.ElementSpec;
import com.tormerel.functions.impl.esriprint.EsriPrintExport;

/**
 * Task element spec producing EsriPrintExport elements.
 */
public interface EsriPrintTask extends ElementSpec<EsriPrintExport> {

  /**
   * Width of the layout element, -1 when the layout gives none.
   */
  int getWidth();

  /**
   * Height of the layout element, -1 when the layout gives none.
   */
  int getHeight();
}
