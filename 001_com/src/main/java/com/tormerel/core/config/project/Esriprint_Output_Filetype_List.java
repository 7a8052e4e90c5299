/*
 * Maps esriprint_output_filetype_list to eight output types. value keeps each type's XML text, and
 * fromValue scans back from that text to the constant.
 */
package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType (name = "esriprint_output_filetype_list")
@XmlEnum
public enum Esriprint_Output_Filetype_List
{
  
  
  // Constants without XmlEnumValue, such as PDF, use their name as XML text under the JAXB
  // default, which matches their value. PNG_32 and PNG_8 read as "PNG32" and "PNG8".
  PDF        ("PDF"),
  @XmlEnumValue ("PNG32")
  PNG_32     ("PNG32"),
  @XmlEnumValue ("PNG8")
  PNG_8      ("PNG8"),
  JPG        ("JPG"),
  GIF        ("GIF"),
  EPS        ("EPS"),
  SVG        ("SVG"),
  SVGZ       ("SVGZ");
  
  private final String value;
  
  
  Esriprint_Output_Filetype_List(String v)
  {
    value = v;
  }
  
  
  public String value()
  {
    return value;
  }
  
  
  public static Esriprint_Output_Filetype_List fromValue(String v)
  {
    for (Esriprint_Output_Filetype_List c : Esriprint_Output_Filetype_List.values())
    {
      if (c.value.equals(v))
      {
        return c;
      }
    }
    throw new IllegalArgumentException(v);
  }
  
}
