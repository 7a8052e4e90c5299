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
 * JAXB writes the child elements in the propOrder listed below. Every entry must exactly match a
 * Java field name, not the XML element name. Adding or renaming a tool field therefore needs a
 * matching change to this list, or creating the JAXB context fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "tool_PAN",
    "tool_ZOOMIN",
    "tool_ZOOMOUT",
    "tool_SELECT_RECTANGLE",
    "tool_SELECT_CLEAR",
    "tool_IDENTIFY_LAYER",
    "tool_MEASURE_LINE",
    "tool_MARKUP",
    "tool_PRINT",
    "tool_EMAILMAP",
    "tool_EDIT",
    "tool_HELP",
    "tool_LOGOUT",
    "tool_IDENTIFY_MAPTIP",
    "tool_LANGUAGE"
})
@XmlRootElement(name = "DEFAULT_PRIO_TOOLS")
public class DEFAULT_PRIO_TOOLS_Config extends LocalizedConfigParameter implements Serializable
{

  // Every configuration class shown here uses the same serialVersionUID. Changing the fields
  // without changing this value can break deserialization of objects that were stored earlier.
  private static final long serialVersionUID = 44441L;
  // The XML element names are the upper-case forms given in each annotation. Changing one changes
  // which element is read, so existing configuration files would no longer fill that field.
  @XmlElement(name = "TOOL_PAN")
  protected Tool_Base_Basic tool_PAN;
  @XmlElement(name = "TOOL_ZOOMIN")
  protected Tool_Base_Basic tool_ZOOMIN;
  @XmlElement(name = "TOOL_ZOOMOUT")
  protected Tool_Base_Basic tool_ZOOMOUT;
  @XmlElement(name = "TOOL_SELECT_RECTANGLE")
  protected TOOL_SELECT_RECTANGLE_Config tool_SELECT_RECTANGLE;
  @XmlElement(name = "TOOL_SELECT_CLEAR")
  protected Tool_Base_Basic tool_SELECT_CLEAR;
  @XmlElement(name = "TOOL_IDENTIFY_LAYER")
  protected TOOL_IDENTIFY_LAYER_Config tool_IDENTIFY_LAYER;
  @XmlElement(name = "TOOL_MEASURE_LINE")
  protected TOOL_MEASURE_LINE_Config tool_MEASURE_LINE;
  @XmlElement(name = "TOOL_MARKUP")
  protected TOOL_MARKUP_Config tool_MARKUP;
  @XmlElement(name = "TOOL_PRINT")
  protected TOOL_PRINT_Config tool_PRINT;
  @XmlElement(name = "TOOL_EMAILMAP")
  protected Tool_Base_Basic tool_EMAILMAP;
  @XmlElement(name = "TOOL_EDIT")
  protected TOOL_EDIT_Config tool_EDIT;
  @XmlElement(name = "TOOL_HELP")
  protected TOOL_HELP_Config tool_HELP;
  @XmlElement(name = "TOOL_LOGOUT")
  protected TOOL_LOGOUT_Config tool_LOGOUT;
  @XmlElement(name = "TOOL_IDENTIFY_MAPTIP")
  protected TOOL_IDENTIFY_MAPTIP_Config tool_IDENTIFY_MAPTIP;
  @XmlElement(name = "TOOL_LANGUAGE")
  protected TOOL_LANGUAGE_Config tool_LANGUAGE;
  // RowID is an XML attribute rather than a child element, which is why it is not listed in
  // propOrder.
  @XmlAttribute(name = "RowID")
  protected Long rowID;

    /**
   * Ruft den Wert der tOOLPAN-Eigenschaft ab.
   * 
   * @return
   *     possible object is
   *     {@link Tool_Base_Basic }
   *     
   */
  public Tool_Base_Basic getTOOL_PAN() {
      // All tool getters in this class return null when the matching element is absent. There is
      // no default, so callers must handle null.
      return tool_PAN;
  }

  /**
   * Legt den Wert der tOOLPAN-Eigenschaft fest.
   * 
   * @param tool_PAN
   *     allowed object is
   *     {@link Tool_Base_Basic }
   *     
   */
  public void setTOOL_PAN(Tool_Base_Basic tool_PAN) {
      this.tool_PAN = tool_PAN;
  }

  /**
   * Ruft den Wert der tOOLZOOMIN-Eigenschaft ab.
   * 
   * @return
   *     possible object is
   *     {@link Tool_Base_Basic }
   *     
   */
  public Tool_Base_Basic getTOOL_ZOOMIN() {
      return tool_ZOOMIN;
  }

  /**
   * Legt den Wert der tOOLZOOMIN-Eigenschaft fest.
   * 
   * @param tool_ZOOMIN
   *     allowed object is
   *     {@link Tool_Base_Basic }
   *     
   */
  public void setTOOL_ZOOMIN(Tool_Base_Basic tool_ZOOMIN) {
      this.tool_ZOOMIN = tool_ZOOMIN;
  }

  /**
   * Ruft den Wert der tOOLZOOMOUT-Eigenschaft ab.
   * 
   * @return
   *     possible object is
   *     {@link Tool_Base_Basic }
   *     
   */
  public Tool_Base_Basic getTOOL_ZOOMOUT() {
      return tool_ZOOMOUT;
  }

  /**
   * Legt den Wert der tOOLZOOMOUT-Eigenschaft fest.
   * 
   * @param tool_ZOOMOUT
   *     allowed object is
   *     {@link Tool_Base_Basic }
   *     
   */
  public void setTOOL_ZOOMOUT(Tool_Base_Basic tool_ZOOMOUT) {
      this.tool_ZOOMOUT = tool_ZOOMOUT;
  }

  /**
   * Ruft den Wert der tOOLSELECTRECTANGLE-Eigenschaft ab.
   * 
   * @return
   *     possible object is
   *     {@link TOOL_SELECT_RECTANGLE_Config }
   *     
   */
  public TOOL_SELECT_RECTANGLE_Config getTOOL_SELECT_RECTANGLE() {
      return tool_SELECT_RECTANGLE;
  }

  /**
   * Legt den Wert der tOOLSELECTRECTANGLE-Eigenschaft fest.
   * 
   * @param tool_SELECT_RECTANGLE
   *     allowed object is
   *     {@link TOOL_SELECT_RECTANGLE_Config }
   *     
   */
  public void setTOOL_SELECT_RECTANGLE(TOOL_SELECT_RECTANGLE_Config tool_SELECT_RECTANGLE) {
      this.tool_SELECT_RECTANGLE = tool_SELECT_RECTANGLE;
  }

  /**
   * Ruft den Wert der tOOLSELECTCLEAR-Eigenschaft ab.
   * 
   * @return
   *     possible object is
   *     {@link Tool_Base_Basic }
   *     
   */
  public Tool_Base_Basic getTOOL_SELECT_CLEAR() {
      return tool_SELECT_CLEAR;
  }

  /**
   * Legt den Wert der tOOLSELECTCLEAR-Eigenschaft fest.
   * 
   * @param tool_SELECT_CLEAR
   *     allowed object is
   *     {@link Tool_Base_Basic }
   *     
   */
  public void setTOOL_SELECT_CLEAR(Tool_Base_Basic tool_SELECT_CLEAR) {
      this.tool_SELECT_CLEAR = tool_SELECT_CLEAR;
  }

  /**
   * Ruft den Wert der tOOLIDENTIFYLAYER-Eigenschaft ab.
   * 
   * @return
   *     possible object is
   *     {@link TOOL_IDENTIFY_LAYER_Config }
   *     
   */
  public TOOL_IDENTIFY_LAYER_Config getTOOL_IDENTIFY_LAYER() {
      return tool_IDENTIFY_LAYER;
  }

  /**
   * Legt den Wert der tOOLIDENTIFYLAYER-Eigenschaft fest.
   * 
   * @param tool_IDENTIFY_LAYER
   *     allowed object is
   *     {@link TOOL_IDENTIFY_LAYER_Config }
   */
  public void setTOOL_IDENTIFY_LAYER(TOOL_IDENTIFY_LAYER_Config tool_IDENTIFY_LAYER) {
      this.tool_IDENTIFY_LAYER = tool_IDENTIFY_LAYER;
  }

  /**
   * Ruft den Wert der tOOLMEASURELINE-Eigenschaft ab.
   * 
   * @return
   *     possible object is
   *     {@link TOOL_MEASURE_LINE_Config }
   *     
   */
  public TOOL_MEASURE_LINE_Config getTOOL_MEASURE_LINE() {
      return tool_MEASURE_LINE;
  }

  /**
   * Legt den Wert der tOOLMEASURELINE-Eigenschaft fest.
   * 
   * @param tool_MEASURE_LINE
   *     allowed object is
   *     {@link TOOL_MEASURE_LINE_Config }
   *     
   */
  public void setTOOL_MEASURE_LINE(TOOL_MEASURE_LINE_Config tool_MEASURE_LINE) {
      this.tool_MEASURE_LINE = tool_MEASURE_LINE;
  }

  /**
   * Ruft den Wert der tOOLMARKUP-Eigenschaft ab.
   * 
   * @return
   *     possible object is
   *     {@link TOOL_MARKUP_Config }
   *     
   */
  public TOOL_MARKUP_Config getTOOL_MARKUP() {
      return tool_MARKUP;
  }

  /**
   * Legt den Wert der tOOLMARKUP-Eigenschaft fest.
   * 
   * @param tool_MARKUP
   *     allowed object is
   *     {@link TOOL_MARKUP_Config }
   *     
   */
  public void setTOOL_MARKUP(TOOL_MARKUP_Config tool_MARKUP) {
      this.tool_MARKUP = tool_MARKUP;
  }

  /**
   * Ruft den Wert der tOOLPRINT-Eigenschaft ab.
   * 
   * @return
   *     possible object is
   *     {@link TOOL_PRINT_Config }
   *     
   */
  public TOOL_PRINT_Config getTOOL_PRINT() {
      return tool_PRINT;
  }

  /**
   * Legt den Wert der tOOLPRINT-Eigenschaft fest.
   * 
   * @param tool_PRINT
   *     allowed object is
   *     {@link TOOL_PRINT_Config }
   *     
   */
  public void setTOOL_PRINT(TOOL_PRINT_Config tool_PRINT) {
      this.tool_PRINT = tool_PRINT;
  }

  /**
   * Ruft den Wert der tOOLEMAILMAP-Eigenschaft ab.
   * 
   * @return
   *     possible object is
   *     {@link Tool_Base_Basic }
   *     
   */
  public Tool_Base_Basic getTOOL_EMAILMAP() {
      return tool_EMAILMAP;
  }

  /**
   * Legt den Wert der tOOLEMAILMAP-Eigenschaft fest.
   * 
   * @param tool_EMAILMAP
   *     allowed object is
   *     {@link Tool_Base_Basic }
   *     
   */
  public void setTOOL_EMAILMAP(Tool_Base_Basic tool_EMAILMAP) {
      this.tool_EMAILMAP = tool_EMAILMAP;
  }

  /**
   * Ruft den Wert der tOOLEDIT-Eigenschaft ab.
   * 
   * @return
   *     possible object is
   *     {@link TOOL_EDIT_Config }
   *     
   */
  public TOOL_EDIT_Config getTOOL_EDIT() {
      return tool_EDIT;
  }

  /**
   * Legt den Wert der tOOLEDIT-Eigenschaft fest.
   * 
   * @param tool_EDIT
   *     allowed object is
   *     {@link TOOL_EDIT_Config }
   *     
   */
  public void setTOOL_EDIT(TOOL_EDIT_Config tool_EDIT) {
      this.tool_EDIT = tool_EDIT;
  }

  /**
   * Ruft den Wert der tOOLHELP-Eigenschaft ab.
   * 
   * @return
   *     possible object is
   *     {@link TOOL_HELP_Config }
   *     
   */
  public TOOL_HELP_Config getTOOL_HELP() {
      return tool_HELP;
  }

  /**
   * Legt den Wert der tOOLHELP-Eigenschaft fest.
   * 
   * @param tool_HELP
   *     allowed object is
   *     {@link TOOL_HELP_Config }
   *     
   */
  public void setTOOL_HELP(TOOL_HELP_Config tool_HELP) {
      this.tool_HELP = tool_HELP;
  }

  /**
   * Ruft den Wert der tOOLLOGOUT-Eigenschaft ab.
   * 
   * @return
   *     possible object is
   *     {@link TOOL_LOGOUT_Config }
   *     
   */
  public TOOL_LOGOUT_Config getTOOL_LOGOUT() {
      return tool_LOGOUT;
  }

  /**
   * Legt den Wert der tOOLLOGOUT-Eigenschaft fest.
   * 
   * @param tool_LOGOUT
   *     allowed object is
   *     {@link TOOL_LOGOUT_Config }
   *     
   */
  public void setTOOL_LOGOUT(TOOL_LOGOUT_Config tool_LOGOUT) {
      this.tool_LOGOUT = tool_LOGOUT;
  }

  /**
   * Ruft den Wert der tOOLIDENTIFYMAPTIP-Eigenschaft ab.
   * 
   * @return
   *     possible object is
   *     {@link TOOL_IDENTIFY_MAPTIP_Config }
   *     
   */
  public TOOL_IDENTIFY_MAPTIP_Config getTOOL_IDENTIFY_MAPTIP() {
      return tool_IDENTIFY_MAPTIP;
  }

  /**
   * Legt den Wert der tOOLIDENTIFYMAPTIP-Eigenschaft fest.
   * 
   * @param tool_IDENTIFY_MAPTIP
   *     allowed object is
   *     {@link TOOL_IDENTIFY_MAPTIP_Config }
   *     
   */
  public void setTOOL_IDENTIFY_MAPTIP(TOOL_IDENTIFY_MAPTIP_Config tool_IDENTIFY_MAPTIP) {
      this.tool_IDENTIFY_MAPTIP = tool_IDENTIFY_MAPTIP;
  }

  /**
   * Ruft den Wert der tOOLLANGUAGE-Eigenschaft ab.
   * 
   * @return
   *     possible object is
   *     {@link TOOL_LANGUAGE_Config }
   *     
   */
  public TOOL_LANGUAGE_Config getTOOL_LANGUAGE() {
      return tool_LANGUAGE;
  }

  /**
   * Legt den Wert der tOOLLANGUAGE-Eigenschaft fest.
   * 
   * @param tool_LANGUAGE
   *     allowed object is
   *     {@link TOOL_LANGUAGE_Config }
   *     
   */
  public void setTOOL_LANGUAGE(TOOL_LANGUAGE_Config tool_LANGUAGE) {
      this.tool_LANGUAGE = tool_LANGUAGE;
  }

  /**
   * Ruft den Wert der rowID-Eigenschaft ab.
   * 
   * @return
   *     possible object is
   *     {@link Long }
   *     
   */
  public Long getRowID() {
      return rowID;
  }

  /**
   * Legt den Wert der rowID-Eigenschaft fest.
   * 
   * @param rowID
   *     allowed object is
   *     {@link Long }
   *     
   */
  public void setRowID(Long rowID) {
      this.rowID = rowID;
  }
}
