package com.tormerel.custom.events;

import com.tormerel.custom.util.SynCustomLegendDynConfig;

import java.util.List;

/**
 * Supplies values to print templates.
 */
public interface OnPrint {
  /**
   * @param fieldName The name of a print template field.
   * @return The value printed into the field, or null when the extension has none.
   */
  public String getPrintFieldValue(String fieldName);

  /**
   * @return The dynamic legend entries to print, or null when the extension has none.
   */
  public List<SynCustomLegendDynConfig> getPrintFieldLegendDynConfigList();
}
