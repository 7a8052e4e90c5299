package com.tormerel.custom.events;

import com.tormerel.core.connectivity.tibco.Data_GUI;

/**
 * Called with the data of the print tool before the print template is sent; the extension may
 * change it.
 */
public interface OnHandlerToolPrint {
  /**
   * @param data_GUI The print template data.
   */
  public void processPrintTemplateData(Data_GUI data_GUI);
}
