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
 * All three child elements are required in the schema and are written in the order NAMESPACES,
 * WFS_SERVICE_LIST, FEATURE_TYPES.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "namespaces",
    "wfs_SERVICE_LIST",
    "feature_TYPES"
})
@XmlRootElement(name = "WFS_SERVICES")
public class WFS_SERVICES_Config extends LocalizedConfigParameter implements Serializable{

	private static final long serialVersionUID = 44441L;
	
	// Marked required, but that is enforced only when the schema is validated. The getters may
	// still return null.
	@XmlElement(name = "NAMESPACES", required = true)
    protected NAMESPACES_Config namespaces;
    @XmlElement(name = "WFS_SERVICE_LIST", required = true)
    protected WFS_SERVICE_LIST_Config wfs_SERVICE_LIST;
    @XmlElement(name = "FEATURE_TYPES", required = true)
    protected FEATURE_TYPES_Config feature_TYPES;
    // A static constant with the Basic level. Instances cannot change it.
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Basic";
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the namespaces property.
     * 
     * @return
     *     possible object is
     *     {@link NAMESPACES_Config }
     *     
     */
    public NAMESPACES_Config getNAMESPACES() {
        return namespaces;
    }

    /**
     * Sets the value of the namespaces property.
     * 
     * @param value
     *     allowed object is
     *     {@link NAMESPACES_Config }
     *     
     */
    public void setNAMESPACES(NAMESPACES_Config value) {
        this.namespaces = value;
    }

    /**
     * Gets the value of the wfs_SERVICE_LIST property.
     * 
     * @return
     *     possible object is
     *     {@link WFS_SERVICE_LIST_Config }
     *     
     */
    public WFS_SERVICE_LIST_Config getWFS_SERVICE_LIST() {
        return wfs_SERVICE_LIST;
    }

    /**
     * Sets the value of the wfs_SERVICE_LIST property.
     * 
     * @param value
     *     allowed object is
     *     {@link WFS_SERVICE_LIST_Config }
     *     
     */
    public void setWFS_SERVICE_LIST(WFS_SERVICE_LIST_Config value) {
        this.wfs_SERVICE_LIST = value;
    }

    /**
     * Gets the value of the feature_TYPES property.
     * 
     * @return
     *     possible object is
     *     {@link FEATURE_TYPES_Config }
     *     
     */
    public FEATURE_TYPES_Config getFEATURE_TYPES() {
        return feature_TYPES;
    }

    /**
     * Sets the value of the feature_TYPES property.
     * 
     * @param value
     *     allowed object is
     *     {@link FEATURE_TYPES_Config }
     *     
     */
    public void setFEATURE_TYPES(FEATURE_TYPES_Config value) {
        this.feature_TYPES = value;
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
