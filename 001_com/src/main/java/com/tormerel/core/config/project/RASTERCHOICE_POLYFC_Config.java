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
 * <p>Java class for rasterchoice_polyfc complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "key_SOURCE",
    "key_TARGET_RASTER"
})
@XmlRootElement(name = "RASTERCHOICE_POLYFC")
@SuppressWarnings("all")
public class RASTERCHOICE_POLYFC_Config extends LocalizedConfigParameter implements Serializable {
    // The serialVersionUID must stay fixed while serialized instances may still be read back.
    private final static long serialVersionUID = 44441L;
    // Both keys are marked required, but this is not enforced on unmarshal, so either getter may
    // return null. KEY_SOURCE is written before KEY_TARGET_RASTER, following propOrder.
    @XmlElement(name = "KEY_SOURCE", required = true)
    protected Key key_SOURCE;
    @XmlElement(name = "KEY_TARGET_RASTER", required = true)
    protected Key_Target key_TARGET_RASTER;
    // Static and final, so JAXB does not bind it; the value comes from this declaration, not from
    // any document.
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Standard";
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the key_SOURCE property.
     * 
     * @return
     *     possible object is
     *     {@link Key }
     *     
     */
    public Key getKEY_SOURCE() {
        return key_SOURCE;
    }

    /**
     * Sets the value of the key_SOURCE property.
     * 
     * @param value
     *     allowed object is
     *     {@link Key }
     *     
     */
    public void setKEY_SOURCE(Key value) {
        this.key_SOURCE = value;
    }

    /**
     * Gets the value of the key_TARGET_RASTER property.
     * 
     * @return
     *     possible object is
     *     {@link Key_Target }
     *     
     */
    public Key_Target getKEY_TARGET_RASTER() {
        return key_TARGET_RASTER;
    }

    /**
     * Sets the value of the key_TARGET_RASTER property.
     * 
     * @param value
     *     allowed object is
     *     {@link Key_Target }
     *     
     */
    public void setKEY_TARGET_RASTER(Key_Target value) {
        this.key_TARGET_RASTER = value;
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
