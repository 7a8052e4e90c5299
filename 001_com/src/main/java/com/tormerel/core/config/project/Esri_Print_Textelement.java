package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for esri_print_textelement complex type.
 * 
 */
@XmlAccessorType (XmlAccessType.FIELD)
@XmlType (name = "esri_print_textelement", propOrder = { "textelement_Caption", "textelement_Field" })
@XmlSeeAlso ( { ESRI_PRINT_TITLE_Config.class, ESRI_PRINT_COPYRIGHT_Config.class, ESRI_PRINT_AUTHOR_Config.class })
public class Esri_Print_Textelement extends LocalizedConfigParameter implements Serializable
{
  private static final long serialVersionUID = 44441L;
  // propOrder fixes caption before field when marshalling, so renaming either Java field requires
  // updating propOrder too.
  @XmlElement (name = "textelement_caption")
  protected Textelement_Caption_Config textelement_Caption;
  // Optional element; the field is null when "textelement_field" is absent.
  @XmlElement (name = "textelement_field")
  protected Textelement_Field_Config   textelement_Field;
  // An attribute, so it is not part of propOrder; absent in the XML means null.
  @XmlAttribute (name = "RowID")
  protected Long                      rowID;
  
  
  /**
   * Gets the value of the textelement_Caption property.
   * 
   * @return possible object is {@link Textelement_Caption_Config }
   * 
   */
  public Textelement_Caption_Config getTextelement_Caption()
  {
    return textelement_Caption;
  }
  
  
  /**
   * Sets the value of the textelement_Caption property.
   * 
   * @param value
   *          allowed object is {@link Textelement_Caption_Config }
   * 
   */
  public void setTextelement_Caption(Textelement_Caption_Config value)
  {
    this.textelement_Caption = value;
  }
  
  
  /**
   * Gets the value of the textelement_Field property.
   * 
   * @return possible object is {@link Textelement_Field_Config }
   * 
   */
  public Textelement_Field_Config getTextelement_Field()
  {
    return textelement_Field;
  }
  
  
  /**
   * Sets the value of the textelement_Field property.
   * 
   * @param value
   *          allowed object is {@link Textelement_Field_Config }
   * 
   */
  public void setTextelement_Field(Textelement_Field_Config value)
  {
    this.textelement_Field = value;
  }
  
  
  /**
   * Gets the value of the rowID property.
   * 
   * @return possible object is {@link Long }
   * 
   */
  public Long getRowID()
  {
    return rowID;
  }
  
  
  /**
   * Sets the value of the rowID property.
   * 
   * @param value
   *          allowed object is {@link Long }
   * 
   */
  public void setRowID(Long value)
  {
    this.rowID = value;
  }
  
}
