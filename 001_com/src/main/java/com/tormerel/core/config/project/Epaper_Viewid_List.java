/*
 * Maps the epaper_viewid_list schema type to six view identifiers. Their XML text drops the
 * underscores of the constant names, so value returns the stored text and fromValue scans for an
 * equal one.
 */
package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType (name = "epaper_viewid_list")
@XmlEnum
public enum Epaper_Viewid_List
{
  
  
  @XmlEnumValue ("MapView1")
  MAP_VIEW_1 ("MapView1"),
  @XmlEnumValue ("MapView2")
  MAP_VIEW_2 ("MapView2"),
  @XmlEnumValue ("MapView3")
  MAP_VIEW_3 ("MapView3"),
  @XmlEnumValue ("MapView4")
  MAP_VIEW_4 ("MapView4"),
  @XmlEnumValue ("MapView5")
  MAP_VIEW_5 ("MapView5"),
  @XmlEnumValue ("MapView6")
  MAP_VIEW_6 ("MapView6");
  
  private final String value;
  
  
  Epaper_Viewid_List(String v)
  {
    value = v;
  }
  
  
  public String value()
  {
    return value;
  }
  
  
  public static Epaper_Viewid_List fromValue(String v)
  {
    for (Epaper_Viewid_List c : Epaper_Viewid_List.values())
    {
      // "MapView3" returns MAP_VIEW_3, but the constant name "MAP_VIEW_3" or "mapview3" throws
      // below.
      if (c.value.equals(v))
      {
        return c;
      }
    }
    throw new IllegalArgumentException(v);
  }
  
}
