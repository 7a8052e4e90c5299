package com.tormerel.core.config.project;

import com.tormerel.core.config.ProjectConfigParameter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;

/**
 * Shared base for display modes. XmlSeeAlso registers the popup and iframe subtypes with the JAXB
 * context, so they can be bound wherever this base type appears.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "display_mode_base")
@XmlSeeAlso({
    Display_Mode_Popup.class,
    Display_Mode_Iframe.class
})
public class Display_Mode_Base extends ProjectConfigParameter implements Serializable {

    private static final long serialVersionUID = 44441L;
    
	// Null when the target attribute is absent; this getter supplies no default, unlike the
	// subclass getters.
	@XmlAttribute(name = "target")
    protected String target;
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the target property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTarget() {
        return target;
    }

    /**
     * Sets the value of the target property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTarget(String value) {
        this.target = value;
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
