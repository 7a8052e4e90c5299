/*
 * Maps the esri_print_unit_list schema type to three units, each keeping its capitalized XML text.
 * fromValue is the reverse lookup and scans values() for an exact match.
 */
package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType (name = "esri_print_unit_list")
@XmlEnum
public enum Esri_Print_Unit_List
{
  
  
  @XmlEnumValue ("Centimeters")
  CENTIMETERS  ("Centimeters"),
  @XmlEnumValue ("Inches")
  INCHES       ("Inches"),
  @XmlEnumValue ("Points")
  POINTS       ("Points");
  
  private final String value;
  
  
  Esri_Print_Unit_List(String v)
  {
    value = v;
  }
  
  
  public String value()
  {
    return value;
  }
  
  
  public static Esri_Print_Unit_List fromValue(String v)
  {
    for (Esri_Print_Unit_List c : Esri_Print_Unit_List.values())
    {
      // Case-sensitive: "Inches" returns INCHES, while "INCHES" or null ends in the exception.
      if (c.value.equals(v))
      {
        return c;
      }
    }
    throw new IllegalArgumentException(v);
  }
  
}
