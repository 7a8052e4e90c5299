/*
 * Represents the LAYERLIST element, which holds the ordered LAYER children of the configuration,
 * several search-header color attributes and a RowID. The layer list can only be changed through
 * the live list from getLAYERS. Each color attribute has a plain getter and setter that pass null
 * through when the attribute is absent.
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
 * Liste der Layer der Konfiguration
 */
//<xsd:element name = "LAYERLIST">
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"layers"})
@XmlRootElement(name = "LAYERLIST")
public class LAYERLIST_Config extends LocalizedConfigParameter implements Serializable
{
    private static final long serialVersionUID = 44441L;
    
    //Attribute
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Basic";
    
    // A boxed Long, so a missing RowID stays null instead of becoming 0.
    @XmlAttribute(name = "RowID")
    protected Long rowID;
    
    //Elemente
    @XmlElement(name = "LAYER", required = true)
    protected List<LAYER_Config> layers = new FixedList();
    
    // The colors are kept as raw strings, and nothing here checks or parses them, so whatever text
    // the XML holds reaches the caller unchanged.
    @XmlAttribute(name = "search_header_bgcolor_from")
    protected String search_Header_Bgcolor_From;
    
    @XmlAttribute(name = "search_header_bgcolor_to")
    protected String search_Header_Bgcolor_To;
    
    /** Schriftfarbe Header innerhalb von Fokusierten Elementen (zb. Suche)*/
    @XmlAttribute(name = "search_header_color")
    protected String search_Header_Color;
    
    @XmlAttribute(name = "search_header_hovercolor")
    protected String search_Header_Hovercolor;
    
    //Getter/Setter
    
    public List<LAYER_Config> getLAYERS() {
        // Guarantees a non-null list even if the field was cleared, so loops over getLAYERS need
        // no null check.
        if (this.layers == null) {
            this.layers = new FixedList();
        }
        return this.layers;
    }
    // Returns null, not a default color, when the attribute was missing. Callers must supply their
    // own fallback.
    public String getSearch_Header_Bgcolor_From() {
             return this.search_Header_Bgcolor_From;
    }    
    public void setSearch_Header_Bgcolor_From(String value) {
             this.search_Header_Bgcolor_From = value;
    }    
    public String getSearch_Header_Bgcolor_To() {
             return this.search_Header_Bgcolor_To;
    }    
    public void setSearch_Header_Bgcolor_To(String value) {
             this.search_Header_Bgcolor_To = value;
    }    
    public String getSearch_Header_Color() {
             return this.search_Header_Color;
    }    
    public void setSearch_Header_Color(String value) {
             this.search_Header_Color = value;
    }    
    public String getSearch_Header_Hovercolor() {
             return this.search_Header_Hovercolor;
    }    
    public void setSearch_Header_Hovercolor(String value) {
             this.search_Header_Hovercolor = value;
    }    
    public Long getRowID() {
             return this.rowID;
    }    
    public void setRowID(Long value) {
             this.rowID = value;
    }    
}
