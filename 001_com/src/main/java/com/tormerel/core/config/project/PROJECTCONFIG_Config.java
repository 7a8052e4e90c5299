/*
 * Maps the PROJECTCONFIG root element to one field per child section: defaults, display, three
 * extents, bookmarks, metadata display, dynamic selection, external modules, quick tools, polling,
 * mobile, map widget, RSS and units. JAXB fills the fields directly and writes them back in the
 * propOrder sequence. Every getter except the one for external modules returns the field as
 * stored, giving null for a missing section, so callers must check before use. The external module
 * list is created eagerly and rebuilt on demand, so callers get a live list to edit.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder lists Java field names, not element names. Renaming a field without updating this list
 * makes JAXB reject the class when it builds the context.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "defaults_WEBGIS", "display", "initial_EXTENT", "full_EXTENT", "center_EXTENT", "geo_BOOKMARKS", "metadata_DISPLAY", "dynamicselection", "external_MODULES", "quicktools", "polling", "mobile", "mapwidget", "rss", "units" })
@XmlRootElement(name = "PROJECTCONFIG")
public class PROJECTCONFIG_Config extends LocalizedConfigParameter implements Serializable {

private static final long serialVersionUID = 44441L;
// Marked required together with DISPLAY, yet the getter does no check, so a document without this
// element leaves the field null.
@XmlElement(name = "DEFAULTS_WEBGIS", required = true)
protected DEFAULTS_WEBGIS_Config defaults_WEBGIS;
@XmlElement(name = "DISPLAY", required = true)
protected DISPLAY_Config display;
// The initial, full and center extents share the Extent type and are stored separately. None of
// them is derived from another.
@XmlElement(name = "INITIAL_EXTENT")
protected Extent initial_EXTENT;
@XmlElement(name = "FULL_EXTENT")
protected Extent full_EXTENT;
@XmlElement(name = "CENTER_EXTENT")
protected Extent center_EXTENT;
@XmlElement(name = "GEO_BOOKMARKS")
protected GEO_BOOKMARKS_Config geo_BOOKMARKS;
// nillable lets the XML carry an explicit nil element. Both a nil element and an absent one show
// up here as null.
@XmlElement(name = "METADATA_DISPLAY", nillable = true)
protected METADATA_DISPLAY metadata_DISPLAY;
@XmlElement(name = "DYNAMICSELECTION")
protected DYNAMICSELECTION_Config dynamicselection;
// Holds one entry per repeated EXTERNAL_MODULE element, in document order. There is no setter, so
// edits go through the list that getEXTERNAL_MODULES returns.
@XmlElement(name = "EXTERNAL_MODULE")
protected List<EXTERNAL_MODULE_Config> external_MODULES = new FixedList<EXTERNAL_MODULE_Config>();
@XmlElement(name = "QUICKTOOLS")
protected QUICKTOOLS_Config quicktools;
@XmlElement(name = "POLLING")
protected POLLING_Config polling;
@XmlElement(name = "MOBILE")
protected MOBILE_Config mobile;
@XmlElement(name = "MAPWIDGET")
protected MAPWIDGET_Config mapwidget;
@XmlElement(name = "RSS")
protected RSS_Config rss;
@XmlElement(name = "UNITS")
protected UNITS_Config units;
@XmlAttribute(name = "lic")
public static final String LIC = "WebOffice Basic";
// RowID has no default and is null when the attribute is absent.
@XmlAttribute(name = "RowID")
protected Long rowID; 


public DEFAULTS_WEBGIS_Config getDEFAULTS_WEBGIS() {
    return defaults_WEBGIS;
}


public void setDEFAULTS_WEBGIS(DEFAULTS_WEBGIS_Config value) {
    this.defaults_WEBGIS = value;
}


public DISPLAY_Config getDISPLAY() {
    return display;
}


public void setDISPLAY(DISPLAY_Config value) {
    this.display = value;
}


/**
 * Gets the value of the initial_EXTENT property.
 * 
 * @return
 *     possible object is
 *     {@link Extent }
 *     
 */
public Extent getINITIAL_EXTENT() {
    return initial_EXTENT;
}


public void setINITIAL_EXTENT(Extent value) {
    this.initial_EXTENT = value;
}


public Extent getFULL_EXTENT() {
    return full_EXTENT;
}


public void setFULL_EXTENT(Extent value) {
    this.full_EXTENT = value;
}


public Extent getCENTER_EXTENT() {
    return center_EXTENT;
}


public void setCENTER_EXTENT(Extent value) {
    this.center_EXTENT = value;
}


public GEO_BOOKMARKS_Config getGEO_BOOKMARKS() {
    return geo_BOOKMARKS;
}


public void setGEO_BOOKMARKS(GEO_BOOKMARKS_Config value) {
    this.geo_BOOKMARKS = value;
}


public METADATA_DISPLAY getMETADATA_DISPLAY() {
    return metadata_DISPLAY;
}


public void setMETADATA_DISPLAY(METADATA_DISPLAY value) {
    this.metadata_DISPLAY = value;
}


public DYNAMICSELECTION_Config getDYNAMICSELECTION() {
    return dynamicselection;
}


public void setDYNAMICSELECTION(DYNAMICSELECTION_Config value) {
    this.dynamicselection = value;
}


// Rebuilds the list if the field was set to null, so this getter never returns null.
public List<EXTERNAL_MODULE_Config> getEXTERNAL_MODULES() {
    if (external_MODULES == null) {
        external_MODULES = new FixedList<EXTERNAL_MODULE_Config>();
    }
    return this.external_MODULES;
}


public QUICKTOOLS_Config getQUICKTOOLS() {
    return quicktools;
}


public void setQUICKTOOLS(QUICKTOOLS_Config value) {
    this.quicktools = value;
}


public POLLING_Config getPOLLING() {
    return polling;
}


public void setPOLLING(POLLING_Config value) {
    this.polling = value;
}


public MOBILE_Config getMOBILE() {
    return mobile;
}


public void setMOBILE(MOBILE_Config value) {
    this.mobile = value;
}


public MAPWIDGET_Config getMAPWIDGET() {
    return mapwidget;
}


public void setMAPWIDGET(MAPWIDGET_Config value) {
    this.mapwidget = value;
}


public RSS_Config getRSS() {
    return rss;
}


public void setRSS(RSS_Config value) {
    this.rss = value;
}


public UNITS_Config getUNITS() {
    return units;
}


public void setUNITS(UNITS_Config value) {
    this.units = value;
}


public Long getRowID() {
    return rowID;
}


public void setRowID(Long value) {
    this.rowID = value;
}

}
