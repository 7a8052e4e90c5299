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
 * Binds the PRINT_DYNAMIC_LEGEND element. Only instance fields are marshalled, since field access
 * is chosen, so the static LIC constant carries an annotation that binding does not act on.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "legend_DYNAMIC_SETTINGS"
})
@XmlRootElement(name = "PRINT_DYNAMIC_LEGEND")
public class PRINT_DYNAMIC_LEGEND_Config
        extends LocalizedConfigParameter
    implements Serializable{

	// Every config class here shares this serialVersionUID, so a change in one class's fields is
	// not caught by a version mismatch when deserializing.
	private static final long serialVersionUID = 44441L;
	// Optional child element. The getter returns null when the element is absent, so callers must
	// check for it.
	@XmlElement(name = "LEGEND_DYNAMIC_SETTINGS")
    protected LEGEND_DYNAMIC_SETTINGS_Config legend_DYNAMIC_SETTINGS;
    @XmlAttribute(name = "allow_minimal_modification")
    protected Boolean allow_Minimal_Modification;
    @XmlAttribute(name = "allow_legend_modification")
    protected Boolean allow_Legend_Modification;
    @XmlAttribute(name = "modifiable_legend_on")
    protected Boolean modifiable_Legend_On;
    // This static final constant is not an instance field, so field-based JAXB access neither
    // reads nor writes it as an attribute.
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Basic";
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Ruft den Wert der legend_DYNAMIC_SETTINGS-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link LEGEND_DYNAMIC_SETTINGS_Config }
     *     
     */
    public LEGEND_DYNAMIC_SETTINGS_Config getLEGEND_DYNAMIC_SETTINGS() {
        return legend_DYNAMIC_SETTINGS;
    }

    /**
     * Legt den Wert der legend_DYNAMIC_SETTINGS-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link LEGEND_DYNAMIC_SETTINGS_Config }
     *     
     */
    public void setLEGEND_DYNAMIC_SETTINGS(LEGEND_DYNAMIC_SETTINGS_Config value) {
        this.legend_DYNAMIC_SETTINGS = value;
    }

    /**
     * Ruft den Wert der allow_Minimal_Modification-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isAllow_Minimal_Modification() {
        // A missing attribute means minimal modification is not allowed.
        if (allow_Minimal_Modification == null) {
            return false;
        } else {
            return allow_Minimal_Modification;
        }
    }

    /**
     * Legt den Wert der allow_Minimal_Modification-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setAllow_Minimal_Modification(Boolean value) {
        this.allow_Minimal_Modification = value;
    }

    /**
     * Ruft den Wert der allow_Legend_Modification-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isAllow_Legend_Modification() {
        // A missing attribute means legend modification is not allowed.
        if (allow_Legend_Modification == null) {
            return false;
        } else {
            return allow_Legend_Modification;
        }
    }

    /**
     * Legt den Wert der allow_Legend_Modification-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setAllow_Legend_Modification(Boolean value) {
        this.allow_Legend_Modification = value;
    }

    /**
     * Ruft den Wert der modifiable_Legend_On-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isModifiable_Legend_On() {
        // Unlike the two allow flags, a missing attribute here defaults to true. So the modifiable
        // legend is on unless it is explicitly set to false.
        if (modifiable_Legend_On == null) {
            return true;
        } else {
            return modifiable_Legend_On;
        }
    }

    /**
     * Legt den Wert der modifiable_Legend_On-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setModifiable_Legend_On(Boolean value) {
        this.modifiable_Legend_On = value;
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
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setRowID(Long value) {
        this.rowID = value;
    }

}
