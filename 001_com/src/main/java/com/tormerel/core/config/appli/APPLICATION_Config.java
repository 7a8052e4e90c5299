package com.tormerel.core.config.appli;

import com.tormerel.core.config.NamedParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java klass for APPLICATION complex type
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="APPLICATION">
 *   &lt;complexContent>
 *     &lt;extension base="NamedParameter">
 *       &lt;sequence>
 *         &lt;element name="COMMON" type="COMMON"/>
 *         &lt;element name="WEBGIS" type="WEBGIS"/>
 *         &lt;element name="LANDING_PAGE" type=
 *         "LANDING_PAGE" minOccurs="0"/>
 *         &lt;element name="INTERNAL" type="INTERNAL"/>
 *       &lt;/sequence>
 *       &lt;attribute name="version" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="RowID" type=
 *       "{http://www.w3.org/2001/XMLSchema}decimal"
 *       />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "common",
        "webgis",
        "landing_PAGE",
        "internal"
})
@XmlRootElement(name = "APPLICATION")
public class APPLICATION_Config extends NamedParameter implements Serializable {

    private static final long serialVersion = 44442;

    // Elements are written in propOrder: COMMON, WEBGIS, LANDING_PAGE, INTERNAL.
    @XmlElement(name = "COMMON", required = true)
    protected COMMON_Config common;

    @XmlElement(name = "WEBGIS", required = true)
    protected WEBGIS_Config webgis;

    // Optional in the schema, so callers must allow null.
    @XmlElement(name = "LANDING_PAGE")
    protected LANDING_PAGE_Config landing_PAGE;

    @XmlElement(name = "INTERNAL", required = true)
    protected INTERNAL_Config internal;

    // Kept as read; null stays null when marshalled, and only the getter supplies a default.
    @XmlAttribute(name = "version")
    protected String version;

    // Declared decimal in the schema but held as Long.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the common property.
     *
     * @return possible object is {@link COMMON_Config }
     */
    public COMMON_Config getCOMMON() {
        // May return null when the element is absent.
        return common;
    }

    /**
     * Sets the value of the common property.
     *
     * @param value allowed object is {@link COMMON_Config }
     */
    public void setCOMMON(COMMON_Config value) {
        this.common = value;
    }

    /**
     * Gets the value of the webgis property.
     *
     * @return possible object is {@link WEBGIS_Config }
     */
    public WEBGIS_Config getWEBGIS() {
        return webgis;
    }

    /**
     * Sets the value of the webgis property.
     *
     * @param value allowed object is {@link WEBGIS_Config }
     */
    public void setWEBGIS(WEBGIS_Config value) {
        this.webgis = value;
    }

    /**
     * Gets the value of the landing_PAGE property.
     *
     * @return possible object is {@link LANDING_PAGE_Config }
     */
    public LANDING_PAGE_Config getLANDING_PAGE() {
        // Null when the optional landing page is not configured.
        return landing_PAGE;
    }

    /**
     * Sets the value of the landing_PAGE property.
     *
     * @param value allowed object is {@link LANDING_PAGE_Config }
     */
    public void setLANDING_PAGE(LANDING_PAGE_Config value) {
        this.landing_PAGE = value;
    }

    /**
     * Gets the value of the internal property.
     *
     * @return possible object is {@link INTERNAL_Config }
     */
    public INTERNAL_Config getINTERNAL() {
        return internal;
    }

    /**
     * Sets the value of the internal property.
     *
     * @param value allowed object is {@link INTERNAL_Config }
     */
    public void setINTERNAL(INTERNAL_Config value) {
        this.internal = value;
    }

    /**
     * can be empty in case of very old configurations
     *
     * @return the version parameter or the default
     */
    public String getVersion() {
        // A missing version attribute is reported as 105.0.1, which older configurations without
        // the attribute then get.
        return version == null ? "105.0.1" : version;
    }

    /**
     * Sets the value of the version property.
     *
     * @param value allowed object is {@link String }
     */
    public void setVersion(String value) {
        // Setting null makes getVersion fall back to the default again.
        this.version = value;
    }

    /**
     * Gets the value of the rowID property.
     *
     * @return possible object is {@link Long }
     */
    public Long getRowID() {
        // Null when the attribute is absent.
        return rowID;
    }

    /**
     * Sets the value of the rowID property.
     *
     * @param value allowed object is {@link Long }
     */
    public void setRowID(Long value) {
        this.rowID = value;
    }

}
