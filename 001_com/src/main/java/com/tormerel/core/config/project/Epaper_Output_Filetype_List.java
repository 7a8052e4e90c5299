/*
 * Maps epaper_output_filetype_list to six constants whose XML text is the constant name itself, so
 * value and fromValue rely on name() and valueOf().
 */
package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType (name = "epaper_output_filetype_list")
@XmlEnum
public enum Epaper_Output_Filetype_List
{
  
  
  PDF,
  XLSX,
  DOCX,
  RTF,
  ODT,
  HTML;
  
  public String value()
  {
    return name();
  }
  
  
  public static Epaper_Output_Filetype_List fromValue(String v)
  {
    return valueOf(v);
  }
  
}
