package com.tormerel.functions.geoserver.tasks.esriprint;

import com.tormerel.functions.geoserver.tasks.ElementSpec;
import com.tormerel.functions.impl.esriprint.EsriPrintExport;

/**
 * Task element spec producing EsriPrintExport elements.
 */
public interface EsriPrintTask extends ElementSpec<EsriPrintExport> {

  int getOutputContents();

  int getCopyrightConfigs();
}
