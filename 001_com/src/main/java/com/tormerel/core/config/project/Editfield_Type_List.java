/*
 * Maps the editfield_type_list schema type to eight constants whose XML text is lowercase and may
 * contain spaces. value gives that text, and fromValue finds the constant with equal text or
 * throws IllegalArgumentException.
 */
package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType (name = "editfield_type_list")
@XmlEnum
public enum Editfield_Type_List
{
  
  
  @XmlEnumValue ("text input")
  TEXT___INPUT             ("text input"),
  @XmlEnumValue ("multiline text input")
  MULTILINE___TEXT___INPUT ("multiline text input"),
  @XmlEnumValue ("value list")
  VALUE___LIST             ("value list"),
  @XmlEnumValue ("checkbox")
  CHECKBOX                 ("checkbox"),
  @XmlEnumValue ("slider")
  SLIDER                   ("slider"),
  @XmlEnumValue ("file name")
  FILE___NAME              ("file name"),
  @XmlEnumValue ("file path")
  FILE___PATH              ("file path"),
  @XmlEnumValue ("file upload")
  FILE___UPLOAD            ("file upload");
  
  private final String value;
  
  
  Editfield_Type_List(String v)
  {
    value = v;
  }
  
  
  public String value()
  {
    return value;
  }
  
  
  public static Editfield_Type_List fromValue(String v)
  {
    for (Editfield_Type_List c : Editfield_Type_List.values())
    {
      // The text must match including spaces and case: "text input" yields TEXT___INPUT, while
      // "text_input" or "Text input" matches nothing.
      if (c.value.equals(v))
      {
        return c;
      }
    }
    // The exception message carries the rejected text.
    throw new IllegalArgumentException(v);
  }
  
}
