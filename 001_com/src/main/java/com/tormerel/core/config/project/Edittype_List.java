/*
 * Maps the edittype_list schema type to five constants whose XML text is free wording with spaces,
 * plus signs and parentheses. fromValue resolves that text to a constant by scanning values() in
 * declaration order.
 */
package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType (name = "edittype_list")
@XmlEnum
public enum Edittype_List
{
  
  
  @XmlEnumValue ("Attributes")
  ATTRIBUTES                                                                                  ("Attributes"),
  @XmlEnumValue ("Geometry")
  GEOMETRY                                                                                    ("Geometry"),
  @XmlEnumValue ("Attributes + Geometry")
  ATTRIBUTES_____GEOMETRY                                                                     ("Attributes + Geometry"),
  @XmlEnumValue ("Attributes + limited Geometry (Split, Multipart explode, Multipart merge)")
  ATTRIBUTES_____LIMITED___GEOMETRY____SPLIT____MULTIPART___EXPLODE____MULTIPART___MERGE__   ("Attributes + limited Geometry (Split, Multipart explode, Multipart merge)"),
  @XmlEnumValue ("Defined By Feature")
  DEFINED___BY___FEATURE                                                                      ("Defined By Feature");
  
  private final String value;
  
  
  Edittype_List(String v)
  {
    value = v;
  }
  
  
  public String value()
  {
    return value;
  }
  
  
  public static Edittype_List fromValue(String v)
  {
    for (Edittype_List c : Edittype_List.values())
    {
      // The whole string must match character for character. "Attributes + Geometry" returns
      // ATTRIBUTES_____GEOMETRY and "Attributes" alone returns ATTRIBUTES, while
      // "Attributes+Geometry" without spaces throws below.
      if (c.value.equals(v))
      {
        return c;
      }
    }
    // null also lands here, because equals(null) is false for every stored value.
    throw new IllegalArgumentException(v);
  }
  
}
