/*
 * Maps the editaction_list schema type to twelve constants, each storing the exact text given in
 * its XmlEnumValue. value returns that text, and fromValue reverses it with a linear scan over
 * values() in declaration order.
 */
package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType (name = "editaction_list")
@XmlEnum
public enum Editaction_List
{
  
  
  @XmlEnumValue ("Create")
  CREATE                   ("Create"),
  @XmlEnumValue ("Edit")
  EDIT                     ("Edit"),
  @XmlEnumValue ("Copy")
  COPY                     ("Copy"),
  @XmlEnumValue ("Delete")
  DELETE                   ("Delete"),
  @XmlEnumValue ("Split")
  SPLIT                    ("Split"),
  @XmlEnumValue ("Merge")
  MERGE                    ("Merge"),
  @XmlEnumValue ("CopyFrom")
  // copy-tools
  COPY_FROM                ("CopyFrom"),
  @XmlEnumValue ("CopyFromTemplate")
  COPY_FROM_TEMPLATE       ("CopyFromTemplate"),
  @XmlEnumValue ("Cut_MultiPart")
  CUT___MULTI_PART         ("Cut_MultiPart"),
  @XmlEnumValue ("Merge_MultiPart")
  MERGE___MULTI_PART       ("Merge_MultiPart"),
  @XmlEnumValue ("Explode_MultiPart")
  EXPLODE___MULTI_PART     ("Explode_MultiPart"),
  @XmlEnumValue ("Assign")
  ASSIGN                   ("Assign");
  
  // Set once by the constructor and compared case-sensitively in fromValue. It equals the
  // XmlEnumValue text of its constant.
  private final String value;
  
  
  Editaction_List(String v)
  {
    value = v;
  }
  
  
  public String value()
  {
    return value;
  }
  
  
  public static Editaction_List fromValue(String v)
  {
    for (Editaction_List c : Editaction_List.values())
    {
      // Only exact matches count: fromValue("CopyFrom") returns COPY_FROM, while "copyfrom" or
      // null falls through to the exception.
      if (c.value.equals(v))
      {
        return c;
      }
    }
    throw new IllegalArgumentException(v);
  }
  
}
