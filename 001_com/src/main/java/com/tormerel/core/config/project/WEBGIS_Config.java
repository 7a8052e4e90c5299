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
 * The root WEBGIS element. propOrder fixes the order in which child elements are written, with
 * MAPELEMENTS first and LAYERCONFIG last.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "mapelements",
    "projectconfig",
    "ribbons",
    "toolbar",
    "tools",
    "layerconfig"
})
@XmlRootElement(name = "WEBGIS")
public class WEBGIS_Config extends LocalizedConfigParameter implements Serializable{

	private static final long serialVersionUID = 44441L;
	
	// MAPELEMENTS, PROJECTCONFIG and TOOLS are required. RIBBONS, TOOLBAR and LAYERCONFIG are
	// optional and stay null when absent.
	@XmlElement(name = "MAPELEMENTS", required = true)
    protected MAPELEMENTS_Config mapelements;
    @XmlElement(name = "PROJECTCONFIG", required = true)
    protected PROJECTCONFIG_Config projectconfig;
    @XmlElement(name = "RIBBONS")
    protected RIBBONS_Config ribbons;
    @XmlElement(name = "TOOLBAR")
    protected TOOLBAR_Config toolbar;
    @XmlElement(name = "TOOLS", required = true)
    protected TOOLS_Config tools;
    @XmlElement(name = "LAYERCONFIG")
    protected LAYERCONFIG_Config layerconfig;
    // Unlike most classes here, this value is "WebOffice Basic". It is a static constant, so each
    // instance has no value of its own.
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Basic";
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the mapelements property.
     * 
     * @return
     *     possible object is
     *     {@link MAPELEMENTS_Config }
     *     
     */
    public MAPELEMENTS_Config getMAPELEMENTS() {
        return mapelements;
    }

    /**
     * Sets the value of the mapelements property.
     * 
     * @param value
     *     allowed object is
     *     {@link MAPELEMENTS_Config }
     *     
     */
    public void setMAPELEMENTS(MAPELEMENTS_Config value) {
        this.mapelements = value;
    }

    /**
     * Gets the value of the projectconfig property.
     * 
     * @return
     *     possible object is
     *     {@link PROJECTCONFIG_Config }
     *     
     */
    public PROJECTCONFIG_Config getPROJECTCONFIG() {
        return projectconfig;
    }

    /**
     * Sets the value of the projectconfig property.
     * 
     * @param value
     *     allowed object is
     *     {@link PROJECTCONFIG_Config }
     *     
     */
    public void setPROJECTCONFIG(PROJECTCONFIG_Config value) {
        this.projectconfig = value;
    }

    /**
     * Gets the value of the ribbons property.
     * 
     * @return
     *     possible object is
     *     {@link RIBBONS_Config }
     *     
     */
    public RIBBONS_Config getRIBBONS() {
        return ribbons;
    }

    /**
     * Sets the value of the ribbons property.
     * 
     * @param value
     *     allowed object is
     *     {@link RIBBONS_Config }
     *     
     */
    public void setRIBBONS(RIBBONS_Config value) {
        this.ribbons = value;
    }

    /**
     * Gets the value of the toolbar property.
     * 
     * @return
     *     possible object is
     *     {@link TOOLBAR_Config }
     *     
     */
    public TOOLBAR_Config getTOOLBAR() {
        return toolbar;
    }

    /**
     * Sets the value of the toolbar property.
     * 
     * @param value
     *     allowed object is
     *     {@link TOOLBAR_Config }
     *     
     */
    public void setTOOLBAR(TOOLBAR_Config value) {
        this.toolbar = value;
    }

    /**
     * Gets the value of the tools property.
     * 
     * @return
     *     possible object is
     *     {@link TOOLS_Config }
     *     
     */
    public TOOLS_Config getTOOLS() {
        return tools;
    }

    /**
     * Sets the value of the tools property.
     * 
     * @param value
     *     allowed object is
     *     {@link TOOLS_Config }
     *     
     */
    public void setTOOLS(TOOLS_Config value) {
        this.tools = value;
    }

    /**
     * Gets the value of the layerconfig property.
     * 
     * @return
     *     possible object is
     *     {@link LAYERCONFIG_Config }
     *     
     */
    public LAYERCONFIG_Config getLAYERCONFIG() {
        return layerconfig;
    }

    /**
     * Sets the value of the layerconfig property.
     * 
     * @param value
     *     allowed object is
     *     {@link LAYERCONFIG_Config }
     *     
     */
    public void setLAYERCONFIG(LAYERCONFIG_Config value) {
        this.layerconfig = value;
    }

    /**
     * Gets the value of the rowID property.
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
     * Sets the value of the rowID property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setRowID(Long value) {
        this.rowID = value;
    }

}
