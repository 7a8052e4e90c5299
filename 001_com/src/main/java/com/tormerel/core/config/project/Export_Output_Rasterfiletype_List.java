/*
 * Maps export_output_rasterfiletype_list to its single constant, GEOTIFF. fromValue accepts only
 * the exact text "GEOTIFF" and throws IllegalArgumentException on any other non-null text.
 */
package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType (name = "export_output_rasterfiletype_list")
@XmlEnum
public enum Export_Output_Rasterfiletype_List
{
  
  
  GEOTIFF;
  
  public String value()
  {
    return name();
  }
  
  
  public static Export_Output_Rasterfiletype_List fromValue(String v)
  {
    return valueOf(v);
  }
  
}
