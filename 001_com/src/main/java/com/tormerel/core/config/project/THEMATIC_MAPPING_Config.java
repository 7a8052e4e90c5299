/*
 * Holds one THEMATIC_MAPPING configuration element as bound by JAXB. It has a required
 * ANALYSIS_LIST child element and the attributes table, keyfield, soap_url, soap_action and RowID.
 * JAXB fills the fields directly, and every getter returns the stored value with no default, so an
 * attribute missing from the XML reads back as null.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * With FIELD access, JAXB reads and writes the fields without calling the setters, so logic added
 * to a setter would not run during unmarshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "analysis_LIST" })
@XmlRootElement(name = "THEMATIC_MAPPING")
public class THEMATIC_MAPPING_Config
  extends LocalizedConfigParameter
  implements Serializable
{
  // This value is shared by every config class in this package, and changing it makes earlier
  // serialized instances fail to deserialize.
  private static final long serialVersionUID = 44441L;
  // The required flag only marks the schema; nothing in this class rejects a null list.
  @XmlElement(name="ANALYSIS_LIST", required=true)
  protected ANALYSIS_LIST_Config analysis_LIST;
  @XmlAttribute(name="table", required=true)
  protected String table;
  @XmlAttribute(name="keyfield", required=true)
  protected String keyfield;
  @XmlAttribute(name="soap_url", required=true)
  protected String soap_Url;
  @XmlAttribute(name="soap_action")
  protected String soap_Action;
  // This is a class-wide constant, so no instance or setter can change it.
  @XmlAttribute(name="lic")
  public final static String LIC = "WebOffice Advanced";
  @XmlAttribute(name="RowID")
  protected Long rowID;
  
  public ANALYSIS_LIST_Config getANALYSIS_LIST() { return analysis_LIST; }
  
  public void setANALYSIS_LIST(ANALYSIS_LIST_Config value) { analysis_LIST = value; }
  
  public String getTable() { return table; }
  
  public void setTable(String value) { table = value; }
  
  public String getKeyfield() { return keyfield; }
  
  public void setKeyfield(String value) { keyfield = value; }
  
  public String getSoap_Url() { return soap_Url; }
  
  public void setSoap_Url(String value) { soap_Url = value; }
  
  public String getSoap_Action() { return soap_Action; }
  
  public void setSoap_Action(String value) { soap_Action = value; }
  
  public Long getRowID() { return rowID; }
  
  public void setRowID(Long value) { rowID = value; }
}
