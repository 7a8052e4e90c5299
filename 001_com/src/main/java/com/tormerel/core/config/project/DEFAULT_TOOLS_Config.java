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
 * This propOrder lists seventeen tools, a superset of the prioritized tool list apart from edit,
 * logout, maptip and language. Each entry must exactly match a field name declared below.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "tool_PAN",
    "tool_ZOOMIN",
    "tool_ZOOMOUT",
    "tool_ZOOMLAST",
    "tool_ZOOMFULL",
    "tool_SELECT_RECTANGLE",
    "tool_SELECT_CLEAR",
    "tool_IDENTIFY_LAYER",
    "tool_MEASURE_POINT",
    "tool_MEASURE_LINE",
    "tool_MEASURE_AREA",
    "tool_MARKUP",
    "tool_PRINT",
    "tool_MAPEXPORT",
    "tool_FAVORITES",
    "tool_EMAILMAP",
    "tool_HELP"
})
@XmlRootElement(name = "DEFAULT_TOOLS")
public class DEFAULT_TOOLS_Config extends LocalizedConfigParameter implements Serializable
{

  private static final long serialVersionUID = 44441L;
  // XML element names come from these annotations, not from the field names. Renaming a field also
  // requires renaming its propOrder entry, while the annotation keeps the XML format stable.
  @XmlElement(name = "TOOL_PAN")
  protected Tool_Base_Basic tool_PAN;
  @XmlElement(name = "TOOL_ZOOMIN")
  protected Tool_Base_Basic tool_ZOOMIN;
  @XmlElement(name = "TOOL_ZOOMOUT")
  protected Tool_Base_Basic tool_ZOOMOUT;
  // ZOOMLAST and ZOOMFULL use Tool_Base_Basic, meaning they carry no tool-specific settings in
  // this configuration.
  @XmlElement(name = "TOOL_ZOOMLAST")
  protected Tool_Base_Basic tool_ZOOMLAST;
  @XmlElement(name = "TOOL_ZOOMFULL")
  protected Tool_Base_Basic tool_ZOOMFULL;
  @XmlElement(name = "TOOL_SELECT_RECTANGLE")
  protected TOOL_SELECT_RECTANGLE_Config tool_SELECT_RECTANGLE;
  @XmlElement(name = "TOOL_SELECT_CLEAR")
  protected Tool_Base_Basic tool_SELECT_CLEAR;
  @XmlElement(name = "TOOL_IDENTIFY_LAYER")
  protected TOOL_IDENTIFY_LAYER_Config tool_IDENTIFY_LAYER;
  @XmlElement(name = "TOOL_MEASURE_POINT")
  protected TOOL_MEASURE_POINT_Config tool_MEASURE_POINT;
  @XmlElement(name = "TOOL_MEASURE_LINE")
  protected TOOL_MEASURE_LINE_Config tool_MEASURE_LINE;
  @XmlElement(name = "TOOL_MEASURE_AREA")
  protected TOOL_MEASURE_AREA_Config tool_MEASURE_AREA;
  @XmlElement(name = "TOOL_MARKUP")
  protected TOOL_MARKUP_Config tool_MARKUP;
  @XmlElement(name = "TOOL_PRINT")
  protected TOOL_PRINT_Config tool_PRINT;
  @XmlElement(name = "TOOL_MAPEXPORT")
  protected TOOL_MAPEXPORT_Config tool_MAPEXPORT;
  @XmlElement(name = "TOOL_FAVORITES")
  protected TOOL_FAVORITES_Config tool_FAVORITES;
  @XmlElement(name = "TOOL_EMAILMAP")
  protected Tool_Base_Basic tool_EMAILMAP;
  @XmlElement(name = "TOOL_HELP")
  protected TOOL_HELP_Config tool_HELP;
  // RowID is bound as an attribute and so stays out of propOrder.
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
      // Each getter returns the stored instance itself, or null when the element was absent. There
      // is no defaulting here, unlike the display settings.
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
   * Ruft den Wert der tOOLZOOMLAST-Eigenschaft ab.
   * 
   * @return
   *     possible object is
   *     {@link Tool_Base_Basic }
   *     
   */
  public Tool_Base_Basic getTOOL_ZOOMLAST() {
      return tool_ZOOMLAST;
  }

  /**
   * Legt den Wert der tOOLZOOMLAST-Eigenschaft fest.
   * 
   * @param tool_ZOOMLAST
   *     allowed object is
   *     {@link Tool_Base_Basic }
   *     
   */
  public void setTOOL_ZOOMLAST(Tool_Base_Basic tool_ZOOMLAST) {
      this.tool_ZOOMLAST = tool_ZOOMLAST;
  }

  /**
   * Ruft den Wert der tOOLZOOMFULL-Eigenschaft ab.
   * 
   * @return
   *     possible object is
   *     {@link Tool_Base_Basic }
   *     
   */
  public Tool_Base_Basic getTOOL_ZOOMFULL() {
      return tool_ZOOMFULL;
  }

  /**
   * Legt den Wert der tOOLZOOMFULL-Eigenschaft fest.
   * 
   * @param tool_ZOOMFULL
   *     allowed object is
   *     {@link Tool_Base_Basic }
   *     
   */
  public void setTOOL_ZOOMFULL(Tool_Base_Basic tool_ZOOMFULL) {
      this.tool_ZOOMFULL = tool_ZOOMFULL;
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
   * Ruft den Wert der tOOLMEASUREPOINT-Eigenschaft ab.
   * 
   * @return
   *     possible object is
   *     {@link TOOL_MEASURE_POINT_Config }
   *     
   */
  public TOOL_MEASURE_POINT_Config getTOOL_MEASURE_POINT() {
      return tool_MEASURE_POINT;
  }

  /**
   * Legt den Wert der tOOLMEASUREPOINT-Eigenschaft fest.
   * 
   * @param tool_MEASURE_POINT
   *     allowed object is
   *     {@link TOOL_MEASURE_POINT_Config }
   *     
   */
  public void setTOOL_MEASURE_POINT(TOOL_MEASURE_POINT_Config tool_MEASURE_POINT) {
      this.tool_MEASURE_POINT = tool_MEASURE_POINT;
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
   * Ruft den Wert der tOOLMEASUREAREA-Eigenschaft ab.
   * 
   * @return
   *     possible object is
   *     {@link TOOL_MEASURE_AREA_Config }
   *     
   */
  public TOOL_MEASURE_AREA_Config getTOOL_MEASURE_AREA() {
      return tool_MEASURE_AREA;
  }

  /**
   * Legt den Wert der tOOLMEASUREAREA-Eigenschaft fest.
   * 
   * @param tool_MEASURE_AREA
   *     allowed object is
   *     {@link TOOL_MEASURE_AREA_Config }
   *     
   */
  public void setTOOL_MEASURE_AREA(TOOL_MEASURE_AREA_Config tool_MEASURE_AREA) {
      this.tool_MEASURE_AREA = tool_MEASURE_AREA;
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
   * Ruft den Wert der tOOLMAPEXPORT-Eigenschaft ab.
   * 
   * @return
   *     possible object is
   *     {@link TOOL_MAPEXPORT_Config }
   *     
   */
  public TOOL_MAPEXPORT_Config getTOOL_MAPEXPORT() {
      return tool_MAPEXPORT;
  }

  /**
   * Legt den Wert der tOOLMAPEXPORT-Eigenschaft fest.
   * 
   * @param tool_MAPEXPORT
   *     allowed object is
   *     {@link TOOL_MAPEXPORT_Config }
   */
  public void setTOOL_MAPEXPORT(TOOL_MAPEXPORT_Config tool_MAPEXPORT) {
      this.tool_MAPEXPORT = tool_MAPEXPORT;
  }

  /**
   * Ruft den Wert der tOOLFAVORITES-Eigenschaft ab.
   * 
   * @return
   *     possible object is
   *     {@link TOOL_FAVORITES_Config }
   *     
   */
  public TOOL_FAVORITES_Config getTOOL_FAVORITES() {
      return tool_FAVORITES;
  }

  /**
   * Legt den Wert der tOOLFAVORITES-Eigenschaft fest.
   * 
   * @param tool_FAVORITES
   *     allowed object is
   *     {@link TOOL_FAVORITES_Config }
   *     
   */
  public void setTOOL_FAVORITES(TOOL_FAVORITES_Config tool_FAVORITES) {
      this.tool_FAVORITES = tool_FAVORITES;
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
