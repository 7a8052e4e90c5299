package com.tormerel.core.config.appli;

import com.tormerel.core.config.ConfigBase;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binds the fields directly, so XML is read and written through the fields and the getter
 * defaults below never reach the serialized output; an absent attribute stays null and is written
 * back as absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "common",
    "webgis",
    "landing_PAGE",
    "internal"
})
@XmlRootElement(name = "APPLICATION")
public class APPLICATION_Config
		extends ConfigBase
		implements Serializable
{
	// Every config class shown uses the same serialVersionUID, so a change to this class's fields
	// needs a new value here to keep old serialized forms from being read silently.
	private final static long serialVersionUID = 44442L;
    @XmlElement(name = "COMMON", required = true)
    protected COMMON_Config common;
    @XmlElement(name = "WEBGIS", required = true)
    protected WEBGIS_Config webgis;
    // Unlike COMMON, WEBGIS and INTERNAL, this element is optional, so callers of getLANDING_PAGE
    // must handle null.
    @XmlElement(name = "LANDING_PAGE")
    protected LANDING_PAGE_Config landing_PAGE;
    @XmlElement(name = "INTERNAL", required = true)
    protected INTERNAL_Config internal;
    @XmlAttribute(name = "version")
    protected String version;
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Ruft den Wert der common-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link COMMON_Config }
     *     
     */
    public COMMON_Config getCOMMON() {
        return common;
    }

    /**
     * Legt den Wert der common-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link COMMON_Config }
     *     
     */
    public void setCOMMON(COMMON_Config value) {
        this.common = value;
    }

    /**
     * Ruft den Wert der webgis-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link WEBGIS_Config }
     *     
     */
    public WEBGIS_Config getWEBGIS() {
        return webgis;
    }

    /**
     * Legt den Wert der webgis-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link WEBGIS_Config }
     *     
     */
    public void setWEBGIS(WEBGIS_Config value) {
        this.webgis = value;
    }

    /**
     * Ruft den Wert der landing_PAGE-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link LANDING_PAGE_Config }
     *     
     */
    public LANDING_PAGE_Config getLANDING_PAGE() {
        return landing_PAGE;
    }

    /**
     * Legt den Wert der landing_PAGE-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link LANDING_PAGE_Config }
     *     
     */
    public void setLANDING_PAGE(LANDING_PAGE_Config value) {
        this.landing_PAGE = value;
    }

    /**
     * Ruft den Wert der internal-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link INTERNAL_Config }
     *     
     */
    public INTERNAL_Config getINTERNAL() {
        return internal;
    }

    /**
     * Legt den Wert der internal-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link INTERNAL_Config }
     *     
     */
    public void setINTERNAL(INTERNAL_Config value) {
        this.internal = value;
    }

    /**
     * Ruft den Wert der version-Eigenschaft ab.
     * 
     */
    public String getVersion() {
    	// A missing version attribute reads as "105.0.2", but the field stays null, so marshalling
    	// again still omits the attribute.
    	if (version == null) {
            return "105.0.2";
        } else {
            return version;
        }
    }

    /**
     * Legt den Wert der version-Eigenschaft fest.
     * 
     */
    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * Ruft den Wert der rowID-Eigenschaft ab.
     * 
     */
    public Long getRowID() {
        return rowID;
    }

    /**
     * Legt den Wert der rowID-Eigenschaft fest.
     * 
     */
    public void setRowID(Long value) {
        this.rowID = value;
    }

}
