/*
 * Service template whose content is an Esri print layout, and which also reports page width and
 * height as integers.
 */
package com.tormerel.functions.geoserver.esriprint;

import com.tormerel.functions.geoserver.template.ServiceTemplate;
import com.tormerel.functions.impl.plot.esriprint.EsriPrintLayout;

public interface EsriPrintOptions extends ServiceTemplate<EsriPrintLayout> {

     int getPageWidth();

     int getPageHeight();
}
