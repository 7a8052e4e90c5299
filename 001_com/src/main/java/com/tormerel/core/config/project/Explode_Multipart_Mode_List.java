/*
 * Maps explode_multipart_mode_list to three modes whose XML text uses single underscores and mixed
 * case. value and fromValue convert between that text and the constant.
 */
package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType (name = "explode_multipart_mode_list")
@XmlEnum
public enum Explode_Multipart_Mode_List
{
  
  
  @XmlEnumValue ("All_Parts_to_Features")
  ALL___PARTS___TO___FEATURES ("All_Parts_to_Features"),
  @XmlEnumValue ("Keep_only_Outlines")
  KEEP___ONLY___OUTLINES      ("Keep_only_Outlines"),
  @XmlEnumValue ("Keep_Holes_as_Holes")
  KEEP___HOLES___AS___HOLES   ("Keep_Holes_as_Holes");
  
  private final String value;
  
  
  Explode_Multipart_Mode_List(String v)
  {
    value = v;
  }
  
  
  public String value()
  {
    return value;
  }
  
  
  public static Explode_Multipart_Mode_List fromValue(String v)
  {
    for (Explode_Multipart_Mode_List c : Explode_Multipart_Mode_List.values())
    {
      // "Keep_only_Outlines" returns KEEP___ONLY___OUTLINES, while the constant name itself or
      // "keep_only_outlines" matches nothing and throws.
      if (c.value.equals(v))
      {
        return c;
      }
    }
    throw new IllegalArgumentException(v);
  }
  
}
