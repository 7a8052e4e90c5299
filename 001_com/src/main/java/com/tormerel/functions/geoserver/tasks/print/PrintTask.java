/*
 * Binds ElementSpec to PlotPrintJob and adds page height and width as ints.
 */
package com.tormerel.functions.geoserver.tasks.print;

import com.tormerel.functions.geoserver.tasks.ElementSpec;
import com.tormerel.functions.impl.print.elements.PlotPrintJob;

public interface PrintTask extends ElementSpec<PlotPrintJob> {

  int getPageHeight();

  int getPageWidth();
}
