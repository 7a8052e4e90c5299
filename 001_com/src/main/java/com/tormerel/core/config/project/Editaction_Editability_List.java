/*
 * Maps the schema type editaction_editability_list to three constants. Each constant holds the
 * exact text that JAXB reads and writes, and fromValue turns that text back into its constant.
 */
package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType (name = "editaction_editability_list")
@XmlEnum
public enum Editaction_Editability_List
{
  
  
  @XmlEnumValue ("Create")
  CREATE ("Create"),
  @XmlEnumValue ("Edit")
  EDIT   ("Edit"),
  @XmlEnumValue ("Copy")
  COPY   ("Copy");
  
  private final String value;
  
  
  Editaction_Editability_List(String v)
  {
    value = v;
  }
  
  
  public String value()
  {
    return value;
  }
  
  
  public static Editaction_Editability_List fromValue(String v)
  {
    for (Editaction_Editability_List c : Editaction_Editability_List.values())
    {
      if (c.value.equals(v))
      {
        return c;
      }
    }
    // Reached when no constant's text equals v, which includes null or a change of case such as
    // "edit".
    throw new IllegalArgumentException(v);
  }
  
}
