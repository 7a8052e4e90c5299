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
 * Root project element; the propOrder writes COMMON, WEBGIS and INTERNAL in that order, and all
 * three are required in the schema.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { 
    "common",
    "webgis",
    "internal"
})
@XmlRootElement(name = "SYNXML")
public class SYNXML_Config 
      extends LocalizedConfigParameter
      implements Serializable
{

    private static final long serialVersionUID = 44441L;
    @XmlElement(name = "COMMON", required = true)
    protected COMMON_Config common;
    @XmlElement(name = "WEBGIS", required = true)
    protected WEBGIS_Config webgis;
    @XmlElement(name = "INTERNAL", required = true)
    protected INTERNAL_Config internal;
    @XmlAttribute(name = "version")
    protected String version;
    // Required in the schema but not enforced here, so getProjecttype can return null.
    @XmlAttribute(name = "projecttype", required = true)
    protected Gui_View_List projecttype;
    @XmlAttribute(name = "disable_flex_client")
    protected Boolean disable_Flex_Client;
    @XmlAttribute(name = "disable_mobile_client")
    protected Boolean disable_Mobile_Client;
    @XmlAttribute(name = "disable_mapwidget_client")
    protected Boolean disable_Mapwidget_Client;
    @XmlAttribute(name = "disable_mobileplus_client")
    protected Boolean disable_Mobileplus_Client;
    @XmlAttribute(name = "default_desktop_client")
    protected Client_List default_Desktop_Client;
    @XmlAttribute(name = "default_flex_client")
    protected Flex_Client_List default_Flex_Client;
    // A static final field is not part of instance state, so this constant is always false and no
    // setter can change it.
    @XmlAttribute(name = "show_nyi")
    public static final boolean SHOW___NYI = false;
    @XmlAttribute(name = "webauthor_lic")
    protected String webauthor_Lic;
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the common property.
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
     * Sets the value of the common property.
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
     * Gets the value of the webgis property.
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
     * Sets the value of the webgis property.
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
     * Gets the value of the internal property.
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
     * Sets the value of the internal property.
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
     * Gets the value of the version property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersion() {
        // When the attribute is absent, the getter reports this fixed default instead of null, so
        // a document without a version reads as that value.
        if (version == null) {
            return "105.0.1";
        } else {
            return version;
        }
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * Gets the value of the projecttype property.
     * 
     * @return
     *     possible object is
     *     {@link Gui_View_List }
     *     
     */
    public Gui_View_List getProjecttype() {
        return projecttype;
    }

    /**
     * Sets the value of the projecttype property.
     * 
     * @param value
     *     allowed object is
     *     {@link Gui_View_List }
     *     
     */
    public void setProjecttype(Gui_View_List value) {
        this.projecttype = value;
    }

    /**
     * Gets the value of the disable_Flex_Client property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isDisable_Flex_Client() {
        // The disable flags default to false when absent, which means every client stays enabled
        // unless it is explicitly disabled.
        if (disable_Flex_Client == null) {
            return false;
        } else {
            return disable_Flex_Client;
        }
    }

    /**
     * Sets the value of the disable_Flex_Client property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setDisable_Flex_Client(Boolean value) {
        this.disable_Flex_Client = value;
    }

    /**
     * Gets the value of the disable_Mobile_Client property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isDisable_Mobile_Client() {
        if (disable_Mobile_Client == null) {
            return false;
        } else {
            return disable_Mobile_Client;
        }
    }

    /**
     * Sets the value of the disable_Mobile_Client property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setDisable_Mobile_Client(Boolean value) {
        this.disable_Mobile_Client = value;
    }

    /**
     * Gets the value of the disable_Mapwidget_Client property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isDisable_Mapwidget_Client() {
        if (disable_Mapwidget_Client == null) {
            return false;
        } else {
            return disable_Mapwidget_Client;
        }
    }

    /**
     * Sets the value of the disable_Mapwidget_Client property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setDisable_Mapwidget_Client(Boolean value) {
        this.disable_Mapwidget_Client = value;
    }

    /**
     * Gets the value of the disable_Mobileplus_Client property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isDisable_Mobileplus_Client() {
        if (disable_Mobileplus_Client == null) {
            return false;
        } else {
            return disable_Mobileplus_Client;
        }
    }

    /**
     * Sets the value of the disable_Mobileplus_Client property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setDisable_Mobileplus_Client(Boolean value) {
        this.disable_Mobileplus_Client = value;
    }

    /**
     * Gets the value of the default_Desktop_Client property.
     * 
     * @return
     *     possible object is
     *     {@link Client_List }
     *     
     */
    public Client_List getDefault_Desktop_Client() {
        // An absent attribute falls back to CORE, so this getter never returns null.
        if (default_Desktop_Client == null) {
            return Client_List.CORE;
        } else {
            return default_Desktop_Client;
        }
    }

    /**
     * Sets the value of the default_Desktop_Client property.
     * 
     * @param value
     *     allowed object is
     *     {@link Client_List }
     *     
     */
    public void setDefault_Desktop_Client(Client_List value) {
        this.default_Desktop_Client = value;
    }

    /**
     * Gets the value of the default_Flex_Client property.
     * 
     * @return
     *     possible object is
     *     {@link Flex_Client_List }
     *     
     */
    public Flex_Client_List getDefault_Flex_Client() {
        // An absent attribute falls back to ADOBE___FLASH, so this getter never returns null.
        if (default_Flex_Client == null) {
            return Flex_Client_List.ADOBE___FLASH;
        } else {
            return default_Flex_Client;
        }
    }

    /**
     * Sets the value of the default_Flex_Client property.
     * 
     * @param value
     *     allowed object is
     *     {@link Flex_Client_List }
     *     
     */
    public void setDefault_Flex_Client(Flex_Client_List value) {
        this.default_Flex_Client = value;
    }

    /**
     * Gets the value of the webauthor_Lic property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getWebauthor_Lic() {
        return webauthor_Lic;
    }

    /**
     * Sets the value of the webauthor_Lic property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setWebauthor_Lic(String value) {
        this.webauthor_Lic = value;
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
