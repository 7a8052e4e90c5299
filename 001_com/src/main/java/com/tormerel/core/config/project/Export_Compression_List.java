/*
 * Maps export_compression_list to three constants whose XML text is the name. fromValue("LZW")
 * returns LZW, and an unknown name throws IllegalArgumentException.
 */
package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType (name = "export_compression_list")
@XmlEnum
public enum Export_Compression_List
{
  
  
  NONE,
  JPG,
  LZW;
  
  public String value()
  {
    return name();
  }
  
  
  public static Export_Compression_List fromValue(String v)
  {
    return valueOf(v);
  }
  
}
