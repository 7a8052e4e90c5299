/*
 * Holds the LAYERCONFIG section of a project configuration as a JAXB-bound object. It has a RowID
 * attribute and up to ten optional child elements, each bound to its own *_Config type. With FIELD
 * access, JAXB fills and reads the protected fields directly, so the getters and setters serve
 * only Java callers and their upper-case names have no effect on the XML. propOrder sets the
 * output order of the child elements and must name the fields exactly, so renaming a field also
 * means updating that list. A child element missing from the XML stays null, and its getter
 * returns that null unchanged.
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
 * Einstellungen für die Darstellung der einzelnen Kartendienste auf der Karte
 */
//<xsd:element name = "LAYERCONFIG">
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "layerlist",
    "toc_CONFIG",
    "repmodels",
    "basemap_MODELS",
    "three_DIMENSIONAL_VIEWS",
    "snaplayers",
    "terrainlayers",
    "editlayers",
    "filter_FUNCTION",
    "trackview"
})
@XmlRootElement(name = "LAYERCONFIG")
public class LAYERCONFIG_Config extends LocalizedConfigParameter implements Serializable
{
    // Kept fixed so that instances serialized earlier still deserialize. The other classes here
    // reuse the same number, which is allowed because Java checks the UID per class.
    private static final long serialVersionUID = 44441L;
    
    //Attribute
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Basic";

    // A boxed Long, so a missing RowID attribute shows up as null rather than 0, and getRowID
    // passes that null through.
    @XmlAttribute(name = "RowID")
    protected Long rowID;
    
    //Elemente
    @XmlElement(name = "LAYERLIST")
    protected LAYERLIST_Config layerlist;
    @XmlElement(name = "TOC_CONFIG")
    protected TOC_CONFIG_Config toc_CONFIG;
    @XmlElement(name = "REPMODELS")
    protected REPMODELS_Config repmodels;
    @XmlElement(name = "BASEMAP_MODELS")
    protected BASEMAP_MODELS_Config basemap_MODELS;
    @XmlElement(name = "THREE_DIMENSIONAL_VIEWS")
    protected THREE_DIMENSIONAL_VIEWS_Config three_DIMENSIONAL_VIEWS;
    @XmlElement(name = "SNAPLAYERS")
    protected SNAPLAYERS_Config snaplayers;
    @XmlElement(name = "TERRAINLAYERS")
    protected TERRAINLAYERS_Config terrainlayers;
    @XmlElement(name = "EDITLAYERS")
    protected EDITLAYERS_Config editlayers;
    @XmlElement(name = "FILTER_FUNCTION")
    protected FILTER_FUNCTION_Config filter_FUNCTION;
    @XmlElement(name = "TRACKVIEW")
    protected TRACKVIEW_Config trackview;
   
// getters and setters    
    public LAYERLIST_Config getLAYERLIST() {
        // Returns null when the XML had no LAYERLIST element. There is no lazy default here,
        // unlike the list getters in the related classes, so callers must check for null before
        // walking into the subtree.
        return layerlist;
    }
    // A setter replaces the whole child subtree at once. Passing null leaves the field empty, and
    // JAXB writes no element for a null field on the next marshal.
    public void setLAYERLIST(LAYERLIST_Config value) {
        this.layerlist = value;
    }
    public TOC_CONFIG_Config getTOC_CONFIG() {
        return toc_CONFIG;
    }
    public void setTOC_CONFIG(TOC_CONFIG_Config value) {
        this.toc_CONFIG = value;
    }
    public REPMODELS_Config getREPMODELS() {
        return repmodels;
    }
    public void setREPMODELS(REPMODELS_Config value) {
        this.repmodels = value;
    }
    public BASEMAP_MODELS_Config getBASEMAP_MODELS() {
        return basemap_MODELS;
    }
    public void setBASEMAP_MODELS(BASEMAP_MODELS_Config value) {
        this.basemap_MODELS = value;
    }
    public THREE_DIMENSIONAL_VIEWS_Config getTHREE_DIMENSIONAL_VIEWS() {
        return three_DIMENSIONAL_VIEWS;
    }
    public void setTHREE_DIMENSIONAL_VIEWS(THREE_DIMENSIONAL_VIEWS_Config value) {
        this.three_DIMENSIONAL_VIEWS = value;
    }
    public SNAPLAYERS_Config getSNAPLAYERS() {
        return snaplayers;
    }
    public void setSNAPLAYERS(SNAPLAYERS_Config value) {
        this.snaplayers = value;
    }
    public TERRAINLAYERS_Config getTERRAINLAYERS() {
        return terrainlayers;
    }
    public void setTERRAINLAYERS(TERRAINLAYERS_Config value) {
        this.terrainlayers = value;
    }
    public EDITLAYERS_Config getEDITLAYERS() {
        return editlayers;
    }
    public void setEDITLAYERS(EDITLAYERS_Config value) {
        this.editlayers = value;
    }
    public FILTER_FUNCTION_Config getFILTER_FUNCTION() {
        return filter_FUNCTION;
    }
    public void setFILTER_FUNCTION(FILTER_FUNCTION_Config value) {
        this.filter_FUNCTION = value;
    }
    public TRACKVIEW_Config getTRACKVIEW() {
        return trackview;
    }
    public void setTRACKVIEW(TRACKVIEW_Config value) {
        this.trackview = value;
    }
    public Long getRowID() {
             return rowID;
    }    
    public void setRowID(Long value) {
             this.rowID = value;
    }    
}
